/*
 * Base continuation for coroutines whose context must be EmptyCoroutineContext. The constructor
 * rejects a completion callback that carries any other context, and getContext is fixed to the
 * empty context. A subclass therefore cannot report a context that the constructor check would
 * have refused.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
public abstract class RestrictedSuspensionContinuation extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {

    public RestrictedSuspensionContinuation(Continuation completeCallback) {
        super(completeCallback);
        // getContext always returns EmptyCoroutineContext.INSTANCE, so a non-null callback with any other context is rejected
        // at construction.
        if (completeCallback != null && completeCallback.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException(
                    "Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    /**
     * Final, so no subclass can return a context other than the one the constructor check compares
     * against.
     */
    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
