package app.repository;

/**
 * Resume state for DialogRepository.fetchDialogUuid. It keeps the repository and a
 * string across a suspension.
 */
public final class FetchNamedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DialogRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public FetchNamedContinuation(DialogRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDialogUuid(null, this);
    }
}
