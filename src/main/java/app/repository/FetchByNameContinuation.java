package app.repository;

/**
 * Resume state for StoryRepository.changePreview. It keeps the repository and a string across a
 * suspension and re-enters with label's sign bit set.
 */
public final class FetchByNameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StoryRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchByNameContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.changePreview(null, null, this);
    }
}
