/*
 * Coroutine exception handler element registered under the key passed to its constructor. It
 * reports every exception it receives by printing the stack trace.
 */
package app.chat;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PrintingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Any int is accepted here. Values other than 0 to 4 fall to the default case of
     * handleException.
     */
    public final int variant;

    public PrintingExceptionHandler(CoroutineContext.Key key, int variant) {
        super(key);
        this.variant = variant;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // Cases 0 to 4 and default all print the stack trace, so the output is the same for every
        // variant.
        switch (this.variant) {
            case 0:
                th.printStackTrace();
                return;
            case 1:
                th.printStackTrace();
                return;
            case 2:
                th.printStackTrace();
                return;
            case 3:
                th.printStackTrace();
                return;
            case 4:
                th.printStackTrace();
                return;
            default:
                th.printStackTrace();
                return;
        }
    }
}
