package app.repository;

/**
 * Resume state for PostsRepository.complainPost. It re-enters it with this object and label's sign
 * bit set.
 */
public final class FetchRangeContinuation extends qc.c_2 {
    public Object result;
    public int label;
    public final PostsRepository this$0;

    public FetchRangeContinuation(PostsRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.complainPost(null, null, null, this);
    }
}
