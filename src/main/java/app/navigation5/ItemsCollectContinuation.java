/*
 * Continuation used to resume FeedMappingCollector.emit: invokeSuspend keeps the resume value,
 * flags label by setting its sign bit, then hands itself back to emit.
 */
package app.navigation5;

import app.comments4.FeedMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ItemsCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final FeedMappingCollector collector;

    
    public ItemsCollectContinuation(FeedMappingCollector feedMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = feedMappingCollector;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, whether COROUTINE_SUSPENDED or a finished value, goes straight
        // back to the coroutine machinery.
        return this.collector.emit(null, this);
    }
}
