/*
 * Stores where MappingFlowCollector.emit stopped. On resume, invokeSuspend puts the incoming value
 * in L$0, since there is no result field, and calls emit again with a null item and this object.
 */
package app.repository;

import app.flow.mapping.MappingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for MappingFlowCollector.emit.
public final class EmitSixthContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final MappingFlowCollector this$0;

    public EmitSixthContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // ORing in the sign bit keeps the saved step in the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
