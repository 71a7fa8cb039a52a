package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProducerChannelFlow extends Nc.h_2 {
    @NotNull
    public final qc.i block;

    public ProducerChannelFlow(@NotNull zc.q_2 block, @NotNull Mc.k_2 flow, @NotNull oc.i context, int capacity, @NotNull Lc.a_2 overflow) {
        super(capacity, overflow, flow, context);
        // Stored under the narrower type; g casts it back so every copy runs the same block.
        this.block = (qc.i) block;
    }

    @Override
    @NotNull
    public Nc.f_2 g(@NotNull oc.i context, int capacity, @NotNull Lc.a_2 overflow) {
        // The copy shares the block and upstream flow, and only context, capacity and overflow
        // change.
        return new ProducerChannelFlow((zc.q_2) this.block, this.d, context, capacity, overflow);
    }

    @Override
    @Nullable
    public Object j(@NotNull Mc.l_2 collector, @NotNull oc.d_2 continuation) {
        Object coroutineScope = Jc.D_2.i(new Nc.m_2(this, collector, null), continuation);
        // A suspension marker is returned as is; any other result becomes kc.m_2.a.
        return coroutineScope == pc.a_2.COROUTINE_SUSPENDED ? coroutineScope : kc.m_2.a;
    }
}
