package app.repository;

/**
 * Resume state for DialogRepository.getNextTimestamp. It re-enters it with label's sign
 * bit set.
 */
public final class FetchHeaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public FetchHeaderContinuation(DialogRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getNextTimestamp(null, this);
    }
}
