/*
 * Resumption record for a suspended TransformingCollector.emit call, holding its collector, the
 * last delivered result and the label position. invokeSuspend stores the incoming value and calls
 * emit again with this object.
 */
package app.profileoptions;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;

public final class CollectTrackingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final TransformingCollector collector;
    public Object result;
    public int label;

    public CollectTrackingContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of emit()
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
