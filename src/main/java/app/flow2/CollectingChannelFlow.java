package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectingChannelFlow extends Nc.h_2 {
    // Set bits in defaults select the default value of the matching argument.
    public CollectingChannelFlow(@NotNull Mc.k_2 flow, @NotNull Jc.x_2 context, int capacity, @NotNull Lc.a_2 overflow, int defaults) {
        // Example: defaults = 6 sets bits 2 and 4, so the context becomes oc.j.a and the capacity
        // -3, while overflow stays as given.
        super((defaults & 4) != 0 ? -3 : capacity, (defaults & 8) != 0 ? Lc.a_2.SUSPEND : overflow, flow, (defaults & 2) != 0 ? oc.j.a : context);
    }

    /**
     * Argument order differs from the other constructor: capacity and overflow come first.
     */
    public CollectingChannelFlow(int capacity, @NotNull Lc.a_2 overflow, @NotNull Mc.k_2 flow, @NotNull oc.i context) {
        super(capacity, overflow, flow, context);
    }

    @Override
    @NotNull
    public Mc.k_2 h() {
        return this.d;
    }

    @Override
    @Nullable
    public Object j(@NotNull Mc.l_2 collector, @NotNull oc.d_2 continuation) {
        Object collect = this.d.collect(collector, continuation);
        // A suspension marker is returned as is; a completed collect becomes kc.m_2.a.
        return collect == pc.a_2.COROUTINE_SUSPENDED ? collect : kc.m_2.a;
    }

    @Override
    @NotNull
    public Nc.f_2 g(@NotNull oc.i context, int capacity, @NotNull Lc.a_2 overflow) {
        // Keeps the same upstream flow and only replaces context, capacity and overflow.
        return new CollectingChannelFlow(capacity, overflow, this.d, context);
    }
}
