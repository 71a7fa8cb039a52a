/*
 * Continuation that, when resumed, stores the result, sets the top bit of label and calls the
 * collector's emit again. It passes itself as the continuation for that call.
 */
package story.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.mapping.MappingFlowCollector;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector collector;

    public FlowCollectContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
