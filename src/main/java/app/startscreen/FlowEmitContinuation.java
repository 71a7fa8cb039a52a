/*
 * Re-entry point for MappingFlowCollector.emit. The collector and parent continuation are set
 * once, and invokeSuspend saves what it is resumed with, sets the top bit of state, then returns
 * emit's result.
 */
package app.startscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.mapping.MappingFlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {

    public final MappingFlowCollector collector;
    public Object value;
    public int state;


    public FlowEmitContinuation(MappingFlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }


    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // mark the continuation as resumed
        state |= Integer.MIN_VALUE;
        return (collector.emit(null, this));
    }

}
