/*
 * Suspension frame for EmailVerifier.requestEmailVerification: it keeps the value the coroutine
 * resumes with and re-enters that method with itself as the continuation.
 */
package api;

import app.auth.EmailVerifier;

public final class KeyedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EmailVerifier source;
    public int labelBits;
    public String key;
    public Object result;
    public final EmailVerifier delegate;

    public KeyedContinuation(EmailVerifier source, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of labelBits to mark this frame as resumed before calling back into
        // requestEmailVerification.
        this.labelBits |= 0x80000000;
        return this.delegate.requestEmailVerification(null, this);
    }
}
