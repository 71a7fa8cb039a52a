/*
 * Resumption state for a suspended emit on a TransformingCollector: resuming stores the value and
 * calls emit again with this continuation, and emit picks up its place from label.
 */
package direct.dialog;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public final TransformingCollector collector;
    public Object result;
    public int label;

    public CollectContinuation(final TransformingCollector collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Kept so the re-entered emit can read what it was resumed with.
        this.result = result;
        // Flags the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
