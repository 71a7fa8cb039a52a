/*
 * Continuation object for a suspended TransformingCollector.emit call, holding the collector, the
 * resumed value and the state label. On resumption invokeSuspend records the value and calls emit
 * again with itself.
 */
package app.profileoptions;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;

public final class StateCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TransformingCollector collector;
    public Object result;
    public int label;

    public StateCollectContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saved here so emit, re-entered below, can pick up the value it was waiting for.
        this.result = obj;
        // Sign bit marks this call as a resumption of emit()
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
