package app.repository;

/**
 * Resume state for StoryRepository.shareStory. It re-enters it with this object and the sign bit
 * of label set.
 */
public final class FetchBatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchBatchContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shareStory(null, null, null, null, this);
    }
}
