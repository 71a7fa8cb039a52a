package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Reports the given context and hands results on to the wrapped continuation.
public final class ContextualContinuation implements oc.d_2, qc.d_2 {
    @NotNull
    public final oc.d_2 delegate;
    @NotNull
    public final oc.i context;

    public ContextualContinuation(@NotNull oc.d_2 continuation, @NotNull oc.i context) {
        this.delegate = continuation;
        this.context = context;
    }

    @Override
    @NotNull
    public oc.i getContext() {
        // Returns the stored context rather than the delegate's, so code resumed through this
        // object sees it.
        return this.context;
    }

    @Override
    public void resumeWith(@NotNull Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override
    @Nullable
    public qc.d_2 getCallerFrame() {
        oc.d_2 continuation = this.delegate;
        // The frame chain goes on through the delegate only when it is itself a frame; otherwise
        // it ends here.
        if (continuation instanceof qc.d_2) {
            return (qc.d_2) continuation;
        }
        return null;
    }
}
