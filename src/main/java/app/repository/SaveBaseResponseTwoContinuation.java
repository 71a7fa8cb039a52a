package app.repository;

import com.torribex.live.data.models.responses.base.BaseResponse;

/**
 * Resume state for PostsRepository.deletePostLocally. It keeps an object, a string and a
 * BaseResponse across a suspension.
 */
public final class SaveBaseResponseTwoContinuation extends qc.c_2 {
    public Object L$0;
    public String L$1;
    public BaseResponse L$2;
    public Object result;
    public int label;
    public final PostsRepository this$0;

    public SaveBaseResponseTwoContinuation(PostsRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deletePostLocally(null, this);
    }
}
