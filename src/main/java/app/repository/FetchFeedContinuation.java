package app.repository;

/**
 * Resume state for DialogRepository.findMessages. It re-enters it with this object and the sign
 * bit of label set.
 */
public final class FetchFeedContinuation extends qc.c_2 {
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public FetchFeedContinuation(DialogRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findMessages(null, 0, null, this);
    }
}
