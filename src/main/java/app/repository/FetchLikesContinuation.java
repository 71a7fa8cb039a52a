package app.repository;

/**
 * Resume state for ProfileRepository.getUserRestrictions. It re-enters it with this object and
 * label's sign bit set.
 */
public final class FetchLikesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public FetchLikesContinuation(ProfileRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getUserRestrictions(null, this);
    }
}
