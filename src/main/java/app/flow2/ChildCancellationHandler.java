/*
 * Subclass of r_2 that keeps its constructor arguments unchanged and overrides only y. A
 * ChildCancelledException cause makes y return true without u being called.
 */
package app.flow2;

import Oc.r_2;
import kotlinx.coroutines.flow.internal.ChildCancelledException;

import org.jetbrains.annotations.NotNull;

public final class ChildCancellationHandler extends r_2 {
    // A ChildCancelledException counts as handled; anything else goes the usual way.
    @Override
    public final boolean y(@NotNull Throwable cause) {
        return cause instanceof ChildCancelledException ? true : u(cause);
    }

    public ChildCancellationHandler(@NotNull kotlin.coroutines.Continuation continuation, @NotNull kotlin.coroutines.CoroutineContext context) {
        // Both arguments pass straight to r_2 in the same order.
        super(continuation, context);
    }
}
