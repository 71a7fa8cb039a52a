package app.repository;

/**
 * Resume state for StoryRepository.compressAndUploadVideo. It keeps the repository across a
 * suspension and flags resumes with label's sign bit.
 */
public final class FetchRemoteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StoryRepository L$0;
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchRemoteContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.compressAndUploadVideo(null, this);
    }
}
