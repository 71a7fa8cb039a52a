/*
 * FlowCollector that sends every emitted value into a producer's channel. emit casts scope to
 * Lc.s_2 and calls h on its d field with the value and continuation.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendingFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Only an Lc.s_2 works as the scope; any other Lc.t_2 makes emit throw ClassCastException.
     */
    @NotNull
    public final Lc.t_2 scope;

    public SendingFlowCollector(@NotNull Lc.t_2 scope) {
        this.scope = scope;
    }

    @Override
    @Nullable
    public Object emit(Object obj, @NotNull kotlin.coroutines.Continuation continuation) {
        Object result = ((Lc.s_2) this.scope).d.h(obj, continuation);
        // The suspension marker is passed through unchanged; any other result becomes kotlin.Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
