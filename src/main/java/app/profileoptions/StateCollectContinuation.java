package app.profileoptions;

import app.chat.TransformingCollector;

import oc.d_2;

/**
 * Resumption state for TransformingCollector.emit: keeps the resumed value and the label it reads.
 */
public final class StateCollectContinuation extends qc.c_2 {
    public final TransformingCollector collector;
    public Object result;
    public int label;

    public StateCollectContinuation(TransformingCollector transformingCollector, d_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of emit()
        this.label |= Integer.MIN_VALUE;
        // emit runs again with a null value and continues from the state kept here.
        return this.collector.emit(null, this);
    }
}
