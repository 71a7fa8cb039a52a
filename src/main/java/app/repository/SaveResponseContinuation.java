package app.repository;

import com.torribex.live.domain.models.BaseResult;

/**
 * Resume state for PostsRepository.addToFavorites. It keeps two objects and a BaseResult across a
 * suspension.
 */
public final class SaveResponseContinuation extends qc.c_2 {
    public Object L$0;
    public Object L$1;
    public BaseResult L$2;
    public Object result;
    public int label;
    public final PostsRepository this$0;

    public SaveResponseContinuation(PostsRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addToFavorites(null, this);
    }
}
