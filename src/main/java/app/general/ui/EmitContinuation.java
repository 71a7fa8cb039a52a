package app.general.ui;

import app.comments4.FeedMappingCollector;

/**
 * Continuation object passed into FeedMappingCollector.emit; result and label carry its state
 * between calls.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FeedMappingCollector flow;

    public EmitContinuation(FeedMappingCollector flow, kotlin.coroutines.Continuation continuation) {
        this.flow = flow;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Passes this same object back into emit with a null value, so the stored result and
        // flagged label travel with it.
        return this.flow.emit(null, this);
    }
}
