/*
 * Channel flow that pairs a suspend block with an upstream flow d. j collects by running an
 * Nc.m_2, built from this flow and the collector, through Jc.D_2.i with the caller's continuation.
 * g builds a new instance with the same block and upstream but a new context, capacity and
 * overflow.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProducerChannelFlow extends Nc.h_2 {
    @NotNull
    public final kotlin.coroutines.jvm.internal.SuspendLambda block;

    public ProducerChannelFlow(@NotNull zc.q_2 block, @NotNull kotlinx.coroutines.flow.Flow flow, @NotNull kotlin.coroutines.CoroutineContext context, int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow) {
        super(capacity, overflow, flow, context);
        // The block is stored as a SuspendLambda, so a zc.q_2 that is not a SuspendLambda throws
        // ClassCastException here.
        this.block = (kotlin.coroutines.jvm.internal.SuspendLambda) block;
    }

    @Override
    @NotNull
    public Nc.f_2 g(@NotNull kotlin.coroutines.CoroutineContext context, int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow) {
        // g casts the stored lambda back to zc.q_2 to reuse the same block in the copy.
        return new ProducerChannelFlow((zc.q_2) this.block, this.d, context, capacity, overflow);
    }

    @Override
    @Nullable
    public Object j(@NotNull kotlinx.coroutines.flow.FlowCollector collector, @NotNull kotlin.coroutines.Continuation continuation) {
        // The Nc.m_2 receives a null continuation; Jc.D_2.i is passed the caller's continuation.
        Object coroutineScope = Jc.D_2.i(new Nc.m_2(this, collector, null), continuation);
        // A suspension marker is returned as is; any other result becomes kotlin.Unit.INSTANCE.
        return coroutineScope == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : kotlin.Unit.INSTANCE;
    }
}
