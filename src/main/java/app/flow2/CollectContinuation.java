/*
 * Resume record for Nc.l_2.emit. When resumed, it stores the result, flags label and re-enters
 * emit with a null value and itself.
 */
package app.flow2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * spilledCollector and spilledValue are never assigned in this class and start as null.
     */
    public Nc.l_2 spilledCollector;
    public Object spilledValue;
    public Object result;
    public int label;
    public final Nc.l_2 collector;

    public CollectContinuation(Nc.l_2 collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The top bit of label is set while the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, (kotlin.coroutines.Continuation) this);
    }
}
