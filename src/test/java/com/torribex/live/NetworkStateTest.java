/*
 * A stub server is started and base_url is pointed at it before GeneralActivity opens. The test
 * then looks up the NetworkCallbackAdapter that the activity registered with ConnectivityManager
 * and drives it by hand through Robolectric shadows. A network that becomes available with
 * capabilities keeps the message hidden; losing it shows the message. shows() searches the decor
 * view tree for a visible TextView with exactly that text.
 */
package com.torribex.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.common.binding.NetworkCallbackAdapter;
import com.torribex.live.presentation.activities.GeneralActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.server.StubServer;

/** GeneralActivity follows the default network: losing it shows the bad-connection message. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void losingTheDefaultNetworkShowsBadConnectionButTheStartDoesNot() {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        String message = activity.getString(R.string.bad_connection);
        // Before any callback fires, the message must be hidden.
        assertFalse(shows(decor, message));

        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback callback = null;
        for (ConnectivityManager.NetworkCallback registered : shadowOf(manager).getNetworkCallbacks()) {
            // If several adapters are registered, the last one wins.
            if (registered instanceof NetworkCallbackAdapter) {
                callback = registered;
            }
        }
        Network network = ShadowNetwork.newInstance(1);
        // Makes a network available, then reports an empty capabilities object for it; neither
        // step may show the message.
        callback.onAvailable(network);
        callback.onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(decor, message));

        // Loses the same network that was reported as available.
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(decor, message));
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the text as a CharSequence. isShown is true only when the view
        // and all its ancestors are visible and attached.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        // Depth-first search: a match that is hidden returns false, and the search goes on through
        // the remaining siblings.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
