/*
 * Suspension state for TransformingCollector.emit: it keeps the collector, the value delivered on
 * resumption in result, and the state-machine position in label. When resumed, invokeSuspend
 * re-enters emit with this object so emit can continue from the saved label.
 */
package app.profileoptions;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;

public final class CollectEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final TransformingCollector collector;
    public Object result;
    public int label;

    public CollectEmitContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so emit can read the resumed value from this object.
        this.result = obj;
        // Sign bit marks this call as a resumption of emit()
        this.label |= Integer.MIN_VALUE;
        // emit gets no new value here; what it needs to continue comes from this continuation's
        // result and label.
        return this.collector.emit(null, this);
    }
}
