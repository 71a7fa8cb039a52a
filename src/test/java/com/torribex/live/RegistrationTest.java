package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** Sign-up from the login screen: the e-mail step asks the server for a code and opens the code screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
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
    public void theEmailStepSendsACodeAndOpensTheCodeScreen() throws Exception {
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        idle();
        activity.findViewById(R.id.tvRegistration).performClick();
        idle();
        assertEquals(R.id.registrationFragment, nav.getCurrentDestination().getId());

        ((EditText) activity.findViewById(R.id.emailInput)).setText("new.user@example.com");
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        for (int i = 0; i < 100 && nav.getCurrentDestination().getId() != R.id.registrationVerifyCodeFragment; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(R.id.registrationVerifyCodeFragment, nav.getCurrentDestination().getId());
        try (InputStream in = new URL(server.baseUrl() + "__stub/last-code?email=new.user@example.com").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).matches("\\d{4}"));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
