/*
 * Continuation that resumes RecommendationsPagingSource.insertRemoteKeys: each resumption stores
 * the resume value in result, sets the sign bit of label and calls insertRemoteKeys again with
 * itself.
 */
package app.navigation5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class LoadPageContinuation extends ContinuationImpl {
    public RecommendationsPagingSource L$0;
    public List L$1;
    public int label;
    public Object result;

    public final RecommendationsPagingSource this$0;

    public LoadPageContinuation(RecommendationsPagingSource recommendationsRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = recommendationsRemoteMediator;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits intact, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertRemoteKeys(0, null, this);
    }
}
