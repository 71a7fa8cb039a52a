package app.flow2;

import Lc.a_2;
import Mc.k_2;

import org.jetbrains.annotations.NotNull;

public interface FusibleFlow extends k_2 {
    /**
     * Gives a flow for the given context, capacity and overflow.
     */
    @NotNull
    k_2 fuse(@NotNull oc.i context, int capacity, @NotNull a_2 overflow);
}
