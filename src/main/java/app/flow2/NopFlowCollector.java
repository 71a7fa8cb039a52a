package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NopFlowCollector implements Mc.l_2 {
    @NotNull
    public static final NopFlowCollector INSTANCE = new NopFlowCollector();

    @Override
    @Nullable
    public Object emit(Object obj, @NotNull oc.d_2 continuation) {
        // Drops the value and returns at once; it never suspends.
        return kc.m_2.a;
    }
}
