/*
 * Resumes a suspended TransformingCollector.emit call: invokeSuspend records the incoming result,
 * sets the sign bit of label and re-enters emit with itself as the continuation, returning what
 * emit returns.
 */
package app.common.adapter;

import app.chat.TransformingCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector collector, kotlin.coroutines.Continuation completion) {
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
