/*
 * Registers an account whose password is old-pass1 on a local stub server, signs in through the
 * login screen and goes to the password change screen by a navigation action rather than through
 * the settings list. A wrong current password must put the wrong_old_password text into the
 * screen's settingsTitle view, and the correct one must make the server accept new-pass2. token
 * probes the server directly with login requests, so the result is judged by what the server
 * accepts, not by anything the screen shows.
 */
package com.torribex.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** A signed-in user changes the password on the settings' password screen; the server takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "anna@example.org";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        http("POST", "auth/registration/email", "{\"email\":\"" + EMAIL + "\"}");
        // The stub exposes the code it generated for an address at __stub/last-code; it is trimmed
        // because it goes into the next JSON body as an unquoted number.
        String code = http("GET", "__stub/last-code?email=" + EMAIL, null);
        http("POST", "auth/registration/email/code", "{\"email\":\"" + EMAIL + "\",\"code\":" + code.trim() + "}");
        http("POST", "auth/register", "{\"login\":\"anna\",\"email\":\"" + EMAIL + "\",\"password\":\"old-pass1\"}");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void theNewPasswordSignsInAndAWrongCurrentOneIsShown() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        type(activity, R.id.etLogin, EMAIL);
        type(activity, R.id.etPassword, "old-pass1");
        activity.findViewById(R.id.btnEnter).performClick();
        // Polled because sign-in finishes after a server round trip; the destination wait below
        // then covers the navigation that follows it.
        waitFor(() -> activity.getGeneralViewModel().getAccountProvider().isLoggedIn());

        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        nav.navigate(R.id.toPasswordChange);
        idle();
        assertEquals(R.id.passwordChangeFragment, nav.getCurrentDestination().getId());

        // The new and confirmation fields agree, so the refusal can only come from the current
        // password.
        type(activity, R.id.oldPasswordEdit, "not-mine");
        type(activity, R.id.newPasswordEdit, "new-pass2");
        type(activity, R.id.confirmPasswordEdit, "new-pass2");
        activity.findViewById(R.id.personalInfoMaterialButton).performClick();
        android.widget.TextView error = activity.findViewById(R.id.settingsTitle);
        // The error arrives asynchronously; empty text means the answer has not been shown yet.
        waitFor(() -> error.getText().length() > 0);
        assertEquals(activity.getString(R.string.wrong_old_password), error.getText().toString());

        // Only the current-password field is retyped; the new and confirmation fields still hold
        // new-pass2.
        type(activity, R.id.oldPasswordEdit, "old-pass1");
        activity.findViewById(R.id.personalInfoMaterialButton).performClick();
        waitFor(() -> !token("new-pass2").isEmpty());
        // Checked only after the new password works, so the old one is tried once the change is in
        // place.
        assertTrue(token("old-pass1").isEmpty());
    }

    private static void type(GeneralActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The access token the server gives for the password, or "" when it refuses it. */
    private String token(String password) {
        try {
            String answer = http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"" + password + "\"}");
            // A body mentioning accessToken counts as accepted; the whole body is returned, so
            // callers only test it for emptiness.
            return answer.contains("accessToken") ? answer : "";
        } catch (Exception refused) {
            return "";
        }
    }

    private String http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null json sends the request without a body, as the GET for the code needs.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Copies the whole response before the stream is closed.
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
