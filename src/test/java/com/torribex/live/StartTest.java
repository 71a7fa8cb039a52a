/*
 * Checks that starting the app with no stored session lands on the login destination with its
 * inputs and links shown. Each test gets its own stub server, whose address goes into base_url
 * before the activity is set up. The property is cleared afterwards so a later test never reads a
 * stopped server's address.
 */
package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.presentation.activities.GeneralActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** The program's start: App from the manifest, then GeneralActivity with nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void signedOutTheActivityOpensTheLoginScreen() {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // Idling lets the navigation graph pick its start destination before the current
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
        // The resource entry name is the assertion message, so a failure names the view that is
        // missing, for example "btnEnter".
        for (int id : new int[] {R.id.etLogin, R.id.etPassword, R.id.btnEnter, R.id.tvForgotPassword,
                R.id.tvRegistration}) {
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        }
    }
}
