/*
 * Runnable that connects a media browser client, in one of two modes chosen by which constructor
 * is used. Both modes first take the client Messenger's binder out of the service's e. Mode 0
 * checks the package name, calls a() on the service and replies to the client with a message. Mode
 * 1 looks in d for an earlier connection to reuse or replace, stores the result in e under the
 * binder and links it to that binder's death, so ClientConnection.binderDied fires later.
 */
package media.browser;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import app.audio.ui.AudioTimerCallbacks;

import java.util.Iterator;

public final class ConnectTask implements Runnable {

    public final int mode;

    public final AudioTimerCallbacks serviceHolder;
    public final AudioTimerCallbacks clientHolder;
    public final String packageName;
    public final int uid;
    public final int pid;

    /**
     * Selects mode 0; this signature takes packageName before uid.
     */
    public ConnectTask(AudioTimerCallbacks serviceRef, AudioTimerCallbacks clientRef, String packageName, int uid, int pid, Bundle options) {
        this.mode = 0;
        this.serviceHolder = serviceRef;
        this.clientHolder = clientRef;
        this.packageName = packageName;
        this.uid = uid;
        this.pid = pid;
    }

    /**
     * Selects mode 1; it differs from the other constructor only in parameter order, with uid
     * before packageName.
     */
    public ConnectTask(AudioTimerCallbacks serviceRef, AudioTimerCallbacks clientRef, int uid, String packageName, int pid, Bundle options) {
        this.mode = 1;
        this.serviceHolder = serviceRef;
        this.clientHolder = clientRef;
        this.uid = uid;
        this.packageName = packageName;
        this.pid = pid;
    }

    @Override
    public final void run() {
        int i = mode;

        switch (i) {
            case 0:
                IBinder binder1 = ((Messenger) clientHolder.target).getBinder();
                ((MediaBrowserServiceCompat) serviceHolder.target).e.remove(binder1);

                String packageName = this.packageName;
                int uid = this.uid;
                int pid = this.pid;
                MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) serviceHolder.target;

                // Building the connection runs its package-name checks, so a null or empty name
                // throws here, before a() runs and before the reply is sent.
                new ClientConnection(service, packageName, uid, pid, clientHolder);

                MediaBrowserServiceCompat host = (MediaBrowserServiceCompat) serviceHolder.target;
                host.getClass();

                host.a();
                try {
                    // Sends a message with what and arg1 both 2 and no data; a RemoteException is
                    // ignored, so the task still ends normally.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = 2;
                    message.setData(null);

                    ((Messenger) clientHolder.target).send(message);
                } catch (RemoteException remoteException) {
                }
                return;
            default:
                IBinder binder = ((Messenger) clientHolder.target).getBinder();
                ((MediaBrowserServiceCompat) serviceHolder.target).e.remove(binder);

                MediaBrowserServiceCompat mbsc = (MediaBrowserServiceCompat) serviceHolder.target;
                // Scans d for the first connection whose pid equals this task's uid field; for
                // example, a listed pid of 42 matches a uid field of 42.
                Iterator iterator = mbsc.d.iterator();
                ClientConnection contains = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    ClientConnection clientConnection2 = (ClientConnection) iterator.next();
                    if (clientConnection2.pid != this.uid) {
                        continue;
                    }
                    // If this task has no package name or a pid of 0 or less, the matched entry's
                    // package, uid and pid are kept and only the client holder is replaced.
                    if (TextUtils.isEmpty(this.packageName) || this.pid <= 0) {
                        contains = new ClientConnection((MediaBrowserServiceCompat) serviceHolder.target, clientConnection2.packageName, clientConnection2.uid, clientConnection2.pid, clientHolder);
                    }
                    // The matched entry leaves d whether or not it was reused, and the scan stops
                    // at the first match.
                    iterator.remove();
                    break;
                }
                // Reached when nothing matched or the match was not reused. The connection is then
                // built from this task's own values, passing this.pid in the uid position and
                // this.uid in the pid position.
                if (contains == null) {
                    contains = new ClientConnection((MediaBrowserServiceCompat) serviceHolder.target, this.packageName, this.pid, this.uid, clientHolder);
                }
                // Stores the connection under the client's binder before linking, so if
                // linkToDeath throws RemoteException the entry stays stored but has no death link.
                mbsc.e.put(binder, contains);
                try {
                    binder.linkToDeath(contains, 0);
                } catch (RemoteException exception) {
                }
        }
    }
}
