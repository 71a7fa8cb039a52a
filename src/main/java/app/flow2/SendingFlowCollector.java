package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendingFlowCollector implements Mc.l_2 {
    @NotNull
    public final Lc.t_2 scope;

    public SendingFlowCollector(@NotNull Lc.t_2 scope) {
        this.scope = scope;
    }

    @Override
    @Nullable
    public Object emit(Object obj, @NotNull oc.d_2 continuation) {
        Object result = ((Lc.s_2) this.scope).d.h(obj, continuation);
        // The suspension marker is passed through unchanged; any other result becomes kc.m_2.a.
        return result == pc.a_2.COROUTINE_SUSPENDED ? result : kc.m_2.a;
    }
}
