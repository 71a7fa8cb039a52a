/*
 * Checks that when the server starts with stub.version set to 1.95.0, GeneralActivity ends up on
 * serviceFragment with nothing on the back stack to leave it for. It also checks that the screen's
 * update button starts a view intent for this package's store page. startServer sets stub.version
 * before StubServer starts and then points base_url at the server, and stopServer undoes both
 * after stopping it. The test polls the nav controller, idling the main looper between sleeps,
 * until that screen is current.
 */
package com.torribex.live.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.OpenActivities;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** A server whose version differs from this build's sends the app to the update-required screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRequiredTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        // Set before StubServer.start so it is in place when the server comes up; stopServer
        // clears it again so later tests in the same JVM do not see it.
        System.setProperty("stub.version", "1.95.0");
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
        System.clearProperty("stub.version");
    }

    @Test
    public void anOldBuildOpensTheUpdateScreenWhoseButtonOpensTheStore() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // At most 200 rounds of 25 ms, about 5 s in all. The loop ends early once serviceFragment
        // is current; if it never is, the assertion below fails and shows the last destination.
        for (int i = 0; i < 200 && nav.getCurrentDestination().getId() != R.id.serviceFragment; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.id.serviceFragment, nav.getCurrentDestination().getId());
        // False here means no earlier entry remained to go back to, so back cannot leave the
        // update screen.
        assertFalse(nav.popBackStack());

        Button button = activity.findViewById(R.id.updateActionButton);
        assertEquals(activity.getString(R.string.go_to_google_play), button.getText().toString());
        button.performClick();
        // Robolectric records the intent the click started; null here would mean the click started
        // nothing, and the next line would throw.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The URI carries the app's own package name, so the store opens on this app.
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
    }
}
