/*
 * Stores where ProfileRepository.getVerificationStatus stopped. On resume, invokeSuspend saves the
 * incoming value in result and calls getVerificationStatus again, with this object as its only
 * argument.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.getVerificationStatus.
public final class GetVerificationStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public GetVerificationStatusContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit leaves the low bits of label, the saved step, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getVerificationStatus(this);
    }
}
