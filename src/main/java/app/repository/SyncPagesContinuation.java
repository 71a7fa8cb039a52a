/*
 * Holds the state of DialogRepository.removeDialogs. The owning repository sits in this$1, while
 * this$0 is a List. values receives the incoming value, and removeDialogs is called again with
 * four null arguments and this object.
 */
package app.repository;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DialogRepository.removeDialogs.
public final class SyncPagesContinuation extends ContinuationImpl {
    public int label;
    public DialogRepository pages;
    public List this$0;
    public final DialogRepository this$1;
    public Object values;

    public SyncPagesContinuation(DialogRepository dialogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = dialogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.values = obj;
        // ORing in the sign bit leaves the saved step in label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$1.removeDialogs(null, null, null, null, this);
    }
}
