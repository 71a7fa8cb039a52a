/*
 * Continuation for a suspended TransformingCollector.emit call. On resume it keeps the incoming
 * value in result and hands control back to emit, passing a null value and itself.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemEmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final TransformingCollector collector;

    public ItemEmitContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the top bit of label and leaves the other bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
