/*
 * Continuation tied to RecommendationRemoteMediator.handleResult: invokeSuspend saves the resume
 * value, sets the top bit of label and re-enters handleResult, passing itself.
 */
package app.navigation5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ListReloadContinuation extends ContinuationImpl {
    public int I$0;
    public RecommendationRemoteMediator L$0;
    public int label;
    public Object result;

    public final RecommendationRemoteMediator this$0;

    public ListReloadContinuation(RecommendationRemoteMediator recommendationsRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = recommendationsRemoteMediator;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of handleResult, suspended marker or final value, is passed through
        // unchanged.
        return this.this$0.handleResult(0, this);
    }
}
