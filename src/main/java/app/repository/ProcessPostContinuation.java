/*
 * Stores where ProfileLinkFlow.emit stopped. On resume, invokeSuspend saves the incoming value in
 * L$1 rather than L$0, flags label and calls emit again with a null item and this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileLinkFlow.emit.
public final class ProcessPostContinuation extends ContinuationImpl {
    public Object L$1;
    public int label;
    public Mc.l_2 L$0;
    public final ProfileLinkFlow this$0;

    public ProcessPostContinuation(ProfileLinkFlow profileLinkFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = profileLinkFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$1 = obj;
        // ORing in the sign bit leaves the saved step in label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
