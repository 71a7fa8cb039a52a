package app.repository;

/**
 * Resume state for PostsRepository.deleteFavoritePost. It keeps the repository and a string across
 * a suspension.
 */
public final class FetchDetailContinuation extends qc.c_2 {
    public PostsRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final PostsRepository this$0;

    public FetchDetailContinuation(PostsRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteFavoritePost(null, this);
    }
}
