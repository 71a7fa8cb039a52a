/*
 * Records one media browser client (package name, uid and pid) for a MediaBrowserServiceCompat and
 * serves as the death recipient for that client's binder. The constructor rejects a missing or
 * empty package name. When the client's binder dies, binderDied does no work itself; it posts a
 * DeferredAction built from 4 and this connection through service.f.
 */
package media.browser;

import android.media.session.MediaSessionManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import app.audio.ui.AudioTimerCallbacks;

import java.util.HashMap;

import ui.widget.DeferredAction;

public final class ClientConnection implements IBinder.DeathRecipient {

    public final MediaBrowserServiceCompat service;
    public final HashMap binderConnections;

    public final String packageName;
    public final int uid;
    public final int pid;
    public final AudioTimerCallbacks clientHolder;

    public ClientConnection(MediaBrowserServiceCompat service, String packageName, int uid, int pid, AudioTimerCallbacks clientHolder) {
        this.service = service;
        binderConnections = new HashMap<>();
        this.packageName = packageName;
        this.uid = uid;
        this.pid = pid;
        // A null name and an empty name fail with different exception types: NullPointerException
        // for the first, IllegalArgumentException for the second.
        if (packageName == null) {
            throw new NullPointerException("package shouldn't be null");
        } else if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName should be nonempty");
        } else {
            new MediaSessionManager.RemoteUserInfo(packageName, uid, pid);
        }
        this.clientHolder = clientHolder;
    }

    @Override
    public final void binderDied() {
        service.f.post(new DeferredAction(4, this));
    }
}
