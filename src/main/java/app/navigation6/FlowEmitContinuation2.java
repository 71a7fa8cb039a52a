/*
 * Holds the saved state of a suspended ProfileFlowCollector.emit call and, when resumed, passes
 * itself back to emit so that call can continue from the stored label.
 */
package app.navigation6;

import app.coroutines.ProfileFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowCollector this$0;

    public FlowEmitContinuation2(ProfileFlowCollector profileFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = profileFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters emit with a null value
        // and this same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
