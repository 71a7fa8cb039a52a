package app.repository;

import app.data.dao.SessionRepository;

/**
 * Resume state for SessionRepository.fetchFcmToken. It re-enters it with this object and label's
 * sign bit set.
 */
public final class FetchSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public FetchSessionContinuation(SessionRepository $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchFcmToken(this);
    }
}
