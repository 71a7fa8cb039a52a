package app.repository;

import com.torribex.live.domain.models.BaseResult;

/**
 * Resume state for StoryRepository.deleteStoryMedia. The L$ fields keep its locals, a BaseResult
 * among them, across a suspension.
 */
public final class FetchBaseResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public BaseResult L$3;
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchBaseResultContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteStoryMedia(null, null, this);
    }
}
