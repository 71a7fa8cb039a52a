/*
 * Continuation for a suspending emit call on a FlowTransformCollector. It saves the value it
 * resumes with and flags the resume in state. It then re-enters emit with itself so that the
 * collector's state machine continues past its last suspension point.
 */
package app.flow.collect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.transform.FlowTransformCollector;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowTransformCollector collector;
    public Object result;
    /**
     * The resume point sits in the low bits, and the sign bit is set when invokeSuspend runs.
     */
    public int state;

    public EmitContinuation(FlowTransformCollector flowTransformCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowTransformCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        // Passes a null value and this continuation back to emit, which reads the saved result and
        // state.
        return this.collector.emit(null, this);
    }
}
