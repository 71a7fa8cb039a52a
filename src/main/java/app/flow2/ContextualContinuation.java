/*
 * Lets a continuation be resumed under a different CoroutineContext than its own. Results still
 * reach the original delegate. It also joins the coroutine stack-frame chain by naming the
 * delegate as its caller when the delegate is itself a frame.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Reports the given context and hands results on to the wrapped continuation.
public final class ContextualContinuation implements kotlin.coroutines.Continuation, kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    @NotNull
    public final kotlin.coroutines.Continuation delegate;
    @NotNull
    public final kotlin.coroutines.CoroutineContext context;

    public ContextualContinuation(@NotNull kotlin.coroutines.Continuation continuation, @NotNull kotlin.coroutines.CoroutineContext context) {
        this.delegate = continuation;
        this.context = context;
    }

    @Override
    @NotNull
    public kotlin.coroutines.CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(@NotNull Object obj) {
        // resumeWith forwards the result to the delegate, which then runs under its own context,
        // not the one held here.
        this.delegate.resumeWith(obj);
    }

    @Override
    @Nullable
    public kotlin.coroutines.jvm.internal.CoroutineStackFrame getCallerFrame() {
        kotlin.coroutines.Continuation continuation = this.delegate;
        // If the delegate is not a CoroutineStackFrame, null is returned, which ends the frame
        // chain at this wrapper.
        if (continuation instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame) {
            return (kotlin.coroutines.jvm.internal.CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    @Nullable
    public StackTraceElement getStackTraceElement() {
        // This wrapper has no stack trace element of its own, so it adds no line to debug traces.
        return null;
    }
}
