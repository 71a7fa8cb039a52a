package app.repository;

/**
 * Resume state for the static DialogRepository.fetchDialogUuid. It keeps the repository and a
 * string across a suspension.
 */
public final class FetchNamedContinuation extends qc.c_2 {
    public DialogRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public FetchNamedContinuation(DialogRepository $receiver, qc.c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return DialogRepository.fetchDialogUuid(this.this$0, null, this);
    }
}
