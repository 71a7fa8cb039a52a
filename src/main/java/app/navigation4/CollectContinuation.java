package app.navigation4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.transform.FlowTransformCollector;
import kotlin.coroutines.Continuation;

/**
 * Resume frame for FlowTransformCollector.emit. invokeSuspend records the result and calls emit
 * again with this frame in place of a value.
 */
public final class CollectContinuation extends ContinuationImpl {
    public final FlowTransformCollector collector;
    public Object result;
    public int label;

    public CollectContinuation(final FlowTransformCollector collector, final Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells emit that it is resuming from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
