/*
 * Resumes a suspended FlowTransformCollector.emit call: invokeSuspend records the result, sets the
 * sign bit of label and re-enters emit with this object, returning what emit returns.
 */
package app.stories2;

import app.flow.transform.FlowTransformCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransformCollector collector;

    public FlowEmitContinuation(FlowTransformCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
