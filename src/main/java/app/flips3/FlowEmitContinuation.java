/*
 * Continuation for a suspended emit on the transforming collector. It keeps the resumed value and
 * a state counter, and on resumption hands itself back to emit so that call continues from the
 * saved state.
 */
package app.flips3;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformingCollector collector;
    public Object result;

    public FlowEmitContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set without disturbing the low bits of label. emit gets null as its
        // value and reads the resumed result from the result field.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
