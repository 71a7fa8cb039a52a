/*
 * Holds a suspended call to collector.emit. When the coroutine resumes, invokeSuspend saves the
 * outcome and calls emit again with this same object, so the call picks up its saved state.
 */
package app.profile.ui;

import app.comments4.FeedMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeedMappingCollector collector;

    public FlowEmitContinuation(FeedMappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so emit continues from its saved state.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
