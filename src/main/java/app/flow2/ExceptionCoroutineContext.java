package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Delegates every operation to the wrapped context and carries the given cause.
public final class ExceptionCoroutineContext implements kotlin.coroutines.CoroutineContext {
    @NotNull
    public final kotlin.coroutines.CoroutineContext context;
    /**
     * Only stored; no context operation reads it, so lookups see only the wrapped context.
     */
    @NotNull
    public final Throwable cause;

    public ExceptionCoroutineContext(@NotNull Throwable cause, @NotNull kotlin.coroutines.CoroutineContext coroutineContext) {
        this.cause = cause;
        this.context = coroutineContext;
    }

    @Override
    @Nullable
    public oc.g_2 s(@NotNull oc.h_2 key) {
        return this.context.s(key);
    }

    @Override
    @NotNull
    public kotlin.coroutines.CoroutineContext A(@NotNull oc.h_2 key) {
        return this.context.A(key);
    }

    @Override
    @NotNull
    public kotlin.coroutines.CoroutineContext e(@NotNull kotlin.coroutines.CoroutineContext coroutineContext) {
        // Returns the wrapped context's result, so this wrapper and its cause are not part of the
        // combined context.
        return this.context.e(coroutineContext);
    }

    @Override
    public Object m(Object initial, kotlin.jvm.functions.Function2 operation) {
        return this.context.m(initial, operation);
    }
}
