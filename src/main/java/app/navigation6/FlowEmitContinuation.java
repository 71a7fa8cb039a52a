/*
 * Continuation used while ProfileFlowCollector.emit is suspended. On resume it stores the result,
 * flags label and re-enters emit with itself.
 */
package app.navigation6;

import app.coroutines.ProfileFlowCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final ProfileFlowCollector owner;

    public FlowEmitContinuation(ProfileFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry, which in the Kotlin coroutine state-machine
        // convention marks a resumed continuation rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
