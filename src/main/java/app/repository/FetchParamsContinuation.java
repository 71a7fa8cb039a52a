package app.repository;

import java.util.LinkedHashMap;

/**
 * Resume state for StoryRepository.uploadVideoStory. It keeps the repository, a string and a
 * LinkedHashMap across a suspension.
 */
public final class FetchParamsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StoryRepository L$0;
    public String L$1;
    public LinkedHashMap L$2;
    public Object result;
    public int label;
    public final StoryRepository this$0;

    public FetchParamsContinuation(StoryRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadVideoStory(null, null, this);
    }
}
