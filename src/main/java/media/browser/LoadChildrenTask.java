/*
 * Runnable that answers a client's request through a ResultCallback, but only when e holds a
 * connection for the client Messenger's binder; otherwise nothing is delivered. The constructor
 * used decides the mode. In both modes the delivered result is code -1 with a null bundle.
 */
package media.browser;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

import androidx.media.MediaBrowserServiceCompat;

import app.audio.ui.AudioTimerCallbacks;

import callback.ResultCallback;

public final class LoadChildrenTask implements Runnable {

    public final int mode;
    public final AudioTimerCallbacks serviceHolder;
    public final AudioTimerCallbacks clientHolder;
    public final ResultCallback resultCallback;

    /**
     * Selects mode 0.
     */
    public LoadChildrenTask(AudioTimerCallbacks serviceRef, AudioTimerCallbacks clientRef, String str, ResultCallback resultCallback) {
        this.mode = 0;
        this.serviceHolder = serviceRef;
        this.clientHolder = clientRef;
        this.resultCallback = resultCallback;
    }

    /**
     * Selects mode 1; the extra Bundle parameter is what tells this constructor apart from the
     * other.
     */
    public LoadChildrenTask(AudioTimerCallbacks serviceRef, AudioTimerCallbacks clientRef, String str, Bundle bundle, ResultCallback resultCallback) {
        this.mode = 1;
        this.serviceHolder = serviceRef;
        this.clientHolder = clientRef;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        int i = mode;

        switch (i) {
            case 0:
                IBinder binder = ((Messenger) clientHolder.target).getBinder();
                // getOrDefault with a null default yields null for an unknown binder, which the
                // next check treats as no connected client.
                ClientConnection connection = (ClientConnection) ((MediaBrowserServiceCompat) serviceHolder.target).e.getOrDefault(binder, null);

                if (connection != null) {
                    ResultCallback result = resultCallback;

                    // 2 & 2 evaluates to 2, so this test is true and code -1 with no bundle is
                    // delivered.
                    if ((2 & 2) != 0) {
                        result.deliver(-1, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("media_item", null);
                        result.deliver(0, bundle);
                    }
                }
                return;
            default:
                IBinder binder1 = ((Messenger) clientHolder.target).getBinder();
                ClientConnection connection1 = (ClientConnection) ((MediaBrowserServiceCompat) serviceHolder.target).e.getOrDefault(binder1, null);

                if (connection1 != null) {
                    resultCallback.deliver(-1, null);
                }
        }
    }
}
