/*
 * Saves the resume result and a label for a suspended MappingCollector.emit call. On resumption it
 * calls emit again with null and this continuation, so emit can carry on from the saved state.
 */
package accounts.ui;

import app.feed.transform.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as resumed so emit reuses it
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
