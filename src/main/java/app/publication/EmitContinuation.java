/*
 * Resumption state for a suspended emit on a ValueCollector: resuming it records the value and
 * calls emit again with itself, so emit can carry on from label.
 */
package app.publication;

import app.flow.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final ValueCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(ValueCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry so the re-entered emit can read what it was resumed with.
        this.result = result;
        // Flags the continuation as resumed before re-entering emit.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
