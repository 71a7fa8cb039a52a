package app.repository;

import java.util.List;

/**
 * Resume state for StoryRepository.uploadPhotoStory. It keeps the repository, a list and a string
 * across a suspension.
 */
public final class FetchListByNameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StoryRepository L$0;
    public List L$1;
    public String L$2;
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchListByNameContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadPhotoStory(null, null, this);
    }
}
