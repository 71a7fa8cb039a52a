/*
 * Holds pages, query, items and values alongside label for DialogRepository.updateDialogLocked. On
 * resume, invokeSuspend saves the incoming value in value, flags label and calls
 * updateDialogLocked again with two null arguments and this object.
 */
package app.repository;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DialogRepository.updateDialogLocked.
public final class QueryPagesContinuation extends ContinuationImpl {
    public int label;
    public Sc.d_2 pages;
    public String query;
    public List items;
    public final DialogRepository this$0;
    public Object value;
    public Object values;

    public QueryPagesContinuation(DialogRepository dialogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dialogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // ORing in the sign bit leaves the saved step in label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateDialogLocked(null, null, this);
    }
}
