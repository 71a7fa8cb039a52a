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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/**
 * The sign-in area's jobs from the login screen: sign-up's e-mail and code steps, and password
 * recovery through the mailed code.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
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
    public void signUpMailsACodeAndTheServerAcceptsIt() throws Exception {
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        idle();
        activity.findViewById(R.id.tvRegistration).performClick();
        idle();
        assertEquals(R.id.registrationFragment, nav.getCurrentDestination().getId());

        ((EditText) activity.findViewById(R.id.emailInput)).setText("new.user@example.com");
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.registrationVerifyCodeFragment);
        String code = lastCode("new.user@example.com");
        assertTrue(code.matches("\\d{4}"));

        ((EditText) activity.findViewById(R.id.editCodeField)).setText(code);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.registrationAccountInfoFragment);
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheMailedCode() throws Exception {
        String email = "ann@example.com";
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + lastCode(email) + "}");
        post("auth/register", "{\"login\":\"ann\",\"password\":\"old-pass\",\"email\":\"" + email + "\"}");

        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        idle();
        activity.findViewById(R.id.tvForgotPassword).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.emailInput)).setText(email);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.recoveryVerifyCodeFragment);

        ((EditText) activity.findViewById(R.id.editCodeField)).setText(lastCode(email));
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.recoveryPasswordFragment);

        ((EditText) activity.findViewById(R.id.thirdInput)).setText("new-pass1");
        ((EditText) activity.findViewById(R.id.fourthInput)).setText("new-pass1");
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.loginFragment);

        assertEquals(200, post("auth/login", "{\"email\":\"" + email + "\",\"password\":\"new-pass1\"}"));
        assertEquals(400, post("auth/login", "{\"email\":\"" + email + "\",\"password\":\"old-pass\"}"));
    }

    private static void waitFor(NavController nav, int destination) throws InterruptedException {
        for (int i = 0; i < 100 && nav.getCurrentDestination().getId() != destination; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(destination, nav.getCurrentDestination().getId());
    }

    private String lastCode(String email) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "__stub/last-code?email=" + email).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private int post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
