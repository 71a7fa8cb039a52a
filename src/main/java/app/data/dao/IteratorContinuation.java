/*
 * Saved state for a suspended walk over an iterator for a FlipsDao owner. Resuming stores the
 * value, sets stateBits' sign bit and passes itself back to the static entry method.
 */
package app.data.dao;

import java.util.Iterator;

import continuation.Continuation;
import app.coroutines2.InterceptingContinuation;

public final class IteratorContinuation extends InterceptingContinuation {
    public Iterator iterator;
    public FlipsDao owner;
    public Object result;
    public int stateBits;

    public IteratorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resume) {
        result = resume;
        stateBits |= Integer.MIN_VALUE;
        return com.bumptech.glide.d_2.B(null, null, this);
    }
}
