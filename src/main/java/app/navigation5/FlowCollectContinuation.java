/*
 * Continuation object that re-enters FeedMappingCollector.emit: each resumption stores the
 * incoming value in result, sets the top bit of label and calls emit again, passing itself.
 */
package app.navigation5;

import app.comments4.FeedMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final FeedMappingCollector collector;

    
    public FlowCollectContinuation(FeedMappingCollector feedMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = feedMappingCollector;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the sign bit changes and the low 31 bits stay as they were, e.g. label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
