/*
 * Continuation that resumes RecommendationRemoteMediator.run: each resumption keeps the resume
 * value in result, sets the sign bit of label and calls run again, passing itself.
 */
package app.navigation5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ResetContinuation extends ContinuationImpl {
    public RecommendationRemoteMediator L$0;
    public int label;
    public Object result;

    public final RecommendationRemoteMediator this$0;

    public ResetContinuation(RecommendationRemoteMediator recommendationsRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = recommendationsRemoteMediator;
    }

    
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
