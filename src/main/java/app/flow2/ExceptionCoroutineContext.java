/*
 * Wraps another CoroutineContext together with a Throwable stored in the public cause field.
 * Lookups, key removal, addition and folding go straight to the wrapped context, so for those
 * operations it behaves exactly like that context.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Delegates every operation to the wrapped context and carries the given cause.
public final class ExceptionCoroutineContext implements kotlin.coroutines.CoroutineContext {
    @NotNull
    public final kotlin.coroutines.CoroutineContext context;
    @NotNull
    public final Throwable cause;

    public ExceptionCoroutineContext(@NotNull Throwable cause, @NotNull kotlin.coroutines.CoroutineContext coroutineContext) {
        this.cause = cause;
        this.context = coroutineContext;
    }

    @Override
    @Nullable
    public <E extends kotlin.coroutines.CoroutineContext.Element> E get(@NotNull kotlin.coroutines.CoroutineContext.Key<E> key) {
        // This class is not an Element itself, so cause can never be found through get; it can
        // only be read from the field.
        return this.context.get(key);
    }

    @Override
    @NotNull
    public kotlin.coroutines.CoroutineContext minusKey(@NotNull kotlin.coroutines.CoroutineContext.Key<?> key) {
        // minusKey and plus return the wrapped context's result, not a new
        // ExceptionCoroutineContext, so cause is not carried into the returned context.
        return this.context.minusKey(key);
    }

    @Override
    @NotNull
    public kotlin.coroutines.CoroutineContext plus(@NotNull kotlin.coroutines.CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }

    @Override
    public <R> R fold(R initial, @NotNull kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
        // Folding visits only the wrapped context's elements.
        return this.context.fold(initial, operation);
    }
}
