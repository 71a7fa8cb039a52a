/*
 * Continuation object for a suspended emit on the collector. It keeps the resumed value and a
 * state counter, and on resumption it hands itself back to emit so that call can pick up from the
 * saved state.
 */
package app.auth.login;

import app.flow.transform.FlowTransformCollector;

import oc.Continuation;

import app.coroutines2.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public final FlowTransformCollector collector;
    public int label;
    public Object result;

    public CollectorContinuation(FlowTransformCollector flowTransformCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowTransformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits of label intact, so the state stored there
        // still reads back. The value itself travels in the result field, and emit gets null as
        // its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
