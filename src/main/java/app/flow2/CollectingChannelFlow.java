package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectingChannelFlow extends Nc.h_2 {
    // Set bits in defaults select the default value of the matching argument.
    public CollectingChannelFlow(@NotNull kotlinx.coroutines.flow.Flow flow, @NotNull kotlinx.coroutines.CoroutineDispatcher context, int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow, int defaults) {
        // Example: defaults = 6 sets bits 2 and 4, so the context becomes kotlin.coroutines.EmptyCoroutineContext.INSTANCE and the capacity
        // -3, while overflow stays as given.
        super((defaults & 4) != 0 ? -3 : capacity, (defaults & 8) != 0 ? kotlinx.coroutines.channels.BufferOverflow.SUSPEND : overflow, flow, (defaults & 2) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context);
    }

    /**
     * Argument order differs from the other constructor: capacity and overflow come first.
     */
    public CollectingChannelFlow(int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow, @NotNull kotlinx.coroutines.flow.Flow flow, @NotNull kotlin.coroutines.CoroutineContext context) {
        super(capacity, overflow, flow, context);
    }

    @Override
    @NotNull
    public kotlinx.coroutines.flow.Flow h() {
        return this.d;
    }

    @Override
    @Nullable
    public Object j(@NotNull kotlinx.coroutines.flow.FlowCollector collector, @NotNull kotlin.coroutines.Continuation continuation) {
        Object collect = this.d.collect(collector, continuation);
        // A suspension marker is returned as is; a completed collect becomes kotlin.Unit.INSTANCE.
        return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Nc.f_2 g(@NotNull kotlin.coroutines.CoroutineContext context, int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow) {
        // Keeps the same upstream flow and only replaces context, capacity and overflow.
        return new CollectingChannelFlow(capacity, overflow, this.d, context);
    }
}
