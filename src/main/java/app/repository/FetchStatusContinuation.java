package app.repository;

/**
 * Resume state for StoryRepository.getStoryLink. It re-enters it with the sign bit of label set.
 */
public final class FetchStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchStatusContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getStoryLink(null, this);
    }
}
