package app.repository;

import java.util.List;

/**
 * Resume state for DialogRepository.deleteMessageMedia. It keeps the repository, a string and a
 * list across a suspension.
 */
public final class FetchListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DialogRepository L$0;
    public String L$1;
    public List L$2;
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public FetchListContinuation(DialogRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteMessageMedia(null, null, this);
    }
}
