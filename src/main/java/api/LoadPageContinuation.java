/*
 * Suspension frame for EmailVerifier.verifyEmailCode: it stores the resume value and re-enters
 * that method with itself when the coroutine resumes.
 */
package api;

import app.auth.EmailVerifier;

public final class LoadPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EmailVerifier source;
    public Object result;
    public int labelBits;
    public final EmailVerifier delegate;

    public LoadPageContinuation(EmailVerifier source, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= 0x80000000;
        // Passes 0 and null as arguments along with this frame, whose high bit was set just above.
        return this.delegate.verifyEmailCode(0, null, this);
    }
}
