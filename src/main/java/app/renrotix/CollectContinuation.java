/*
 * Resumes a suspended emit on a MappingFlowCollector. The collector and the outer continuation are
 * fixed at construction, and each resume stores the incoming value, sets the high bit of state and
 * calls emit again with this object.
 */
package app.renrotix;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.mapping.MappingFlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public final MappingFlowCollector collector;
    
    public Object value;
    
    public int state;

    public CollectContinuation(MappingFlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // mark the continuation as resumed
        state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
