package app.repository;

/**
 * Resume state for ProfileLinkFlow.emit. L$0 is kept across a suspension, and label's sign bit
 * flags resumes.
 */
public final class PublicationFlowCollectContinuation extends qc.c_2 {
    public Object result;
    public int label;
    public Mc.l_2 L$0;
    public final ProfileLinkFlow this$0;

    public PublicationFlowCollectContinuation(ProfileLinkFlow $receiver, oc.d_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
