/*
 * Continuation for RecommendationsPagingSource.fetchRecommendedStories: invokeSuspend records the
 * resume value, marks label by setting its top bit, then re-enters fetchRecommendedStories,
 * passing itself.
 */
package app.navigation5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ReloadPageContinuation extends ContinuationImpl {
    public RecommendationsPagingSource L$0;
    public int I$0;
    public int label;
    public Object result;

    public final RecommendationsPagingSource this$0;

    public ReloadPageContinuation(RecommendationsPagingSource recommendationsRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = recommendationsRemoteMediator;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The value returned by fetchRecommendedStories, suspended marker or result, goes back
        // unchanged.
        return this.this$0.fetchRecommendedStories(0, this);
    }
}
