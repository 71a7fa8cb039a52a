package app.repository;

/**
 * Resume state for the static DialogRepository.getNextTimestamp. It re-enters it with label's sign
 * bit set.
 */
public final class FetchHeaderContinuation extends qc.c_2 {
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public FetchHeaderContinuation(DialogRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DialogRepository.getNextTimestamp(this.this$0, null, this);
    }
}
