/*
 * Continuation that re-enters FlowTransformCollector.emit after that call is resumed.
 */
package app.chat.chooseuser;

import app.flow.transform.FlowTransformCollector;

public final class ContinuationCollect extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object resultValue;
    
    public final FlowTransformCollector flow;

    public ContinuationCollect(FlowTransformCollector flowTransformCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = flowTransformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of stateBits, then calls emit again with
        // a null value and this same continuation, so the state stays on this object across the
        // re-entry.
        this.resultValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
