/*
 * Runnable that removes a client's connection from the service's e using the client Messenger's
 * binder as the key. If a connection was removed, it stops that connection from receiving death
 * notices. The two modes differ only in which binder is unlinked: mode 0 unlinks the binder taken
 * from the removed connection's own client holder, and any other mode unlinks the binder used for
 * the lookup.
 */
package media.browser;

import android.os.IBinder;
import android.os.Messenger;

import androidx.media.MediaBrowserServiceCompat;

import app.audio.ui.AudioTimerCallbacks;

public final class DisconnectTask implements Runnable {

    public final int mode;
    public final AudioTimerCallbacks serviceHolder;
    public final AudioTimerCallbacks clientHolder;

    public DisconnectTask(AudioTimerCallbacks serviceRef, AudioTimerCallbacks clientRef, int mode) {
        this.mode = mode;
        this.serviceHolder = serviceRef;
        this.clientHolder = clientRef;
    }

    @Override
    public final void run() {
        int i = mode;

        switch (i) {
            case 0:
                IBinder binder = ((Messenger) clientHolder.target).getBinder();
                ClientConnection removed = (ClientConnection) ((MediaBrowserServiceCompat) serviceHolder.target).e.remove(binder);

                // No stored connection is not an error; the task then unlinks nothing.
                if (removed != null) {
                    IBinder binder2 = ((Messenger) removed.clientHolder.target).getBinder();
                    binder2.unlinkToDeath(removed, 0);
                }
                return;
            default:
                IBinder binder3 = ((Messenger) clientHolder.target).getBinder();
                ClientConnection removed2 = (ClientConnection) ((MediaBrowserServiceCompat) serviceHolder.target).e.remove(binder3);

                if (removed2 != null) {
                    binder3.unlinkToDeath(removed2, 0);
                }
        }
    }
}
