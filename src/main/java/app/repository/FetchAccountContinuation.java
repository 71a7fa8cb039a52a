package app.repository;

/**
 * Resume state for StoryRepository.isCurrentEvvoDorExist. It re-enters it with label's sign bit
 * set.
 */
public final class FetchAccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchAccountContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isCurrentEvvoDorExist(this);
    }
}
