/*
 * Shared FlowCollector whose emit drops every value and returns kotlin.Unit.INSTANCE at once, so
 * it never suspends.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NopFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    @NotNull
    public static final NopFlowCollector INSTANCE = new NopFlowCollector();

    @Override
    @Nullable
    public Object emit(Object obj, @NotNull kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
