/*
 * Saved state for a suspended call that holds a flag, a key and a FlipsDao owner. On resume it
 * stores the value, sets labelState's sign bit and passes itself to the static entry method.
 */
package app.data.dao;

import continuation.Continuation;
import app.coroutines2.InterceptingContinuation;

public final class FlagContinuation extends InterceptingContinuation {
    public boolean flag;
    public String key;
    public FlipsDao owner;
    public Object result;
    public int labelState;

    public FlagContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resume) {
        // Keeps the resumed value so the entry method can read it from this object.
        result = resume;
        labelState |= Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.P(null, null, false, this);
    }
}
