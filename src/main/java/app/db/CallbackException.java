/*
 * Unchecked exception pairing a cause with an int callbackKind; getCause returns the cause kept in
 * this class's own field.
 */
package app.db;

public final class CallbackException extends RuntimeException {
    public final int callbackKind;
    public final Throwable cause;

    public CallbackException(int callbackKind, Throwable cause) {
        super(cause);
        this.callbackKind = callbackKind;
        this.cause = cause;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
