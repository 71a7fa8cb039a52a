/*
 * Channel flow over a collection of source flows. f launches one coroutine per source inside the
 * producer scope, and each one collects into a single SendingFlowCollector built on that scope. i
 * builds the channel and producer coroutine that run Nc.e_2 with this flow. g makes a copy with a
 * new context, capacity and overflow but the same flows.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IterableFlow extends Nc.f_2 {
    public final Iterable flows;
    /**
     * The overflow is kept here because i reads it when it builds the channel.
     */
    private final kotlinx.coroutines.channels.BufferOverflow overflow;

    public IterableFlow(@NotNull Iterable flows, @NotNull kotlin.coroutines.CoroutineContext context, int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow) {
        super(context, capacity, overflow);
        this.flows = flows;
        this.overflow = overflow;
    }

    // Each source flow is collected in its own coroutine, all sending into the same channel.
    @Override
    @Nullable
    public Object f(@NotNull Lc.t_2 scope, @NotNull kotlin.coroutines.Continuation continuation) {
        SendingFlowCollector sendingFlowCollector = new SendingFlowCollector(scope);
        // Each element is cast to Flow, so an element of another type throws ClassCastException.
        for (kotlinx.coroutines.flow.Flow flow : (Iterable<kotlinx.coroutines.flow.Flow>) this.flows) {
            // The coroutines are launched with EmptyCoroutineContext, so they take the scope's
            // context and are children of that scope. f returns kotlin.Unit.INSTANCE right after
            // launching them, without waiting for any of them.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Nc.o_2(flow, sendingFlowCollector, null));
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Nc.f_2 g(@NotNull kotlin.coroutines.CoroutineContext context, int capacity, @NotNull kotlinx.coroutines.channels.BufferOverflow overflow) {
        // The flows Iterable is shared with the copy, not duplicated.
        return new IterableFlow(this.flows, context, capacity, overflow);
    }

    @Override
    @NotNull
    public Lc.v_2 i(@NotNull kotlinx.coroutines.CoroutineScope scope) {
        Nc.e_2 block = new Nc.e_2(this, null);
        kotlinx.coroutines.channels.BufferOverflow overflow = this.overflow;
        Jc.B_2 start = Jc.B_2.DEFAULT;
        // The channel is built from this.b with the overflow this flow was given.
        Lc.h_2 channel = android.support.v4.media.session.g_2.b(this.b, 4, overflow);
        kotlin.coroutines.CoroutineContext context = Jc.D_2.v(scope, this.a);
        // The producer is given the combined context and the channel, and it is returned as the
        // Lc.v_2 result after c0 has been called with start DEFAULT and the block.
        Lc.s_2 producer = new Lc.s_2(context, channel);
        producer.c0(start, producer, block);
        return producer;
    }
}
