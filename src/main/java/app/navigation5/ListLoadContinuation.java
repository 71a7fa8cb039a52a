/*
 * Continuation that resumes RecommendationRemoteMediator.handleItems: each resumption records the
 * resume value in result, sets the sign bit of label and calls handleItems again with itself.
 */
package app.navigation5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ListLoadContinuation extends ContinuationImpl {
    public RecommendationRemoteMediator L$0;
    public List L$1;
    public int label;
    public Object result;

    public final RecommendationRemoteMediator this$0;

    public ListLoadContinuation(RecommendationRemoteMediator recommendationsRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = recommendationsRemoteMediator;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleItems(0, null, this);
    }
}
