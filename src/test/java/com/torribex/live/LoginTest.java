/*
 * Before each test, an account is registered on a fresh StubServer over raw HTTP: an email code is
 * requested, read back from a stub-only endpoint, confirmed, and then the account is registered.
 * The base_url system property points at that server. Tests start GeneralActivity through
 * OpenActivities.setup, type into the fields, and idle the main looper. They then check the button
 * state, field errors, the "token" preferences and the navigation destination. After each test,
 * the server is stopped and the property cleared.
 */
package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/** Signing in on the login screen that the signed-out start shows, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "tester@example.com";
    private static final String PASSWORD = "secret1";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The test never fixes a port: every request below and base_url use the URL that the
        // server reports.
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        // The steps depend on their order: the code must be requested before it is read and
        // confirmed, and the account is registered last. read() asserts 200 on each step, so a
        // broken step fails setup with its URL.
        post("auth/registration/email", "{\"email\":\"" + EMAIL + "\"}");
        String code = get("__stub/last-code?email=" + EMAIL).trim();
        // The code goes into the JSON unquoted, as a number. trim() above removes any trailing
        // whitespace or newline from the body.
        post("auth/registration/email/code", "{\"email\":\"" + EMAIL + "\",\"code\":" + code + "}");
        post("auth/register", "{\"login\":\"tester\",\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\"}");
    }

    @After
    public void stopServer() {
        // Stopping the server and clearing the property lets the next test start with a new server
        // and address.
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void theRightPasswordStoresTheSession() throws Exception {
        GeneralActivity activity = signIn(PASSWORD);
        // the session's keys are written one after another, the access token last
        waitFor(() -> tokens(activity).getString("AUTH_ACCESS_TOKEN_KEY", null) != null);
        assertNotNull(tokens(activity).getString("AUTH_UUID_KEY", null));
        // Polls until the navigation controller's current destination is the dialogs screen.
        waitFor(() -> ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
    }

    @Test
    public void aWrongPasswordMarksThePasswordAndLeavesNoLoader() throws Exception {
        // "wrong1" still enables the button (signIn asserts this), so only the server's answer
        // rejects it.
        GeneralActivity activity = signIn("wrong1");
        EditText password = activity.findViewById(R.id.etPassword);
        waitFor(() -> password.getError() != null);
        assertEquals(activity.getString(R.string.something_went_wrong), password.getError().toString());
        // A failed sign-in must store no session.
        assertNull(tokens(activity).getString("AUTH_UUID_KEY", null));
        Dialog loader = ShadowDialog.getLatestDialog();
        // Passes if no dialog was ever shown, or if the latest one has been dismissed.
        assertFalse(loader != null && loader.isShowing());
    }

    /** The password field hides what is typed. */
    @Test
    public void thePasswordFieldHidesWhatIsTyped() {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // Idling first lets the start screen's views exist before findViewById runs.
        shadowOf(Looper.getMainLooper()).idle();
        EditText password = activity.findViewById(R.id.etPassword);
        // Requires exactly text class plus the password variation, with no other flags.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    /** The sign-in button follows the typed fields: off, with the address marked, until both are valid. */
    @Test
    public void theSignInButtonFollowsTheTypedFields() {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        EditText login = activity.findViewById(R.id.etLogin);
        // "tester@" is not a valid address while the password is valid, so the address alone keeps
        // the button off.
        login.setText("tester@");
        ((EditText) activity.findViewById(R.id.etPassword)).setText(PASSWORD);
        // Idling runs any posted updates before the view state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.btnEnter).isEnabled());
        assertEquals(activity.getString(R.string.error_invalid_email), login.getError().toString());

        // Replacing the address with a full one must both clear the error and enable the button.
        login.setText(EMAIL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnEnter).isEnabled());
        assertNull(login.getError());
    }

    private GeneralActivity signIn(String password) {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        // Asserting here makes a validation failure show at this point rather than as a timeout in
        // waitFor.
        assertTrue(activity.findViewById(R.id.btnEnter).isEnabled());
        activity.findViewById(R.id.btnEnter).performClick();
        return activity;
    }

    private static SharedPreferences tokens(Context context) {
        // The session lives in the private preferences file named "token".
        return context.getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    /** The sign-in runs on the IO dispatcher and a real socket: idle the main looper until done. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Allows at most 200 rounds of 50 ms, about 10 seconds. Each round idles the looper and
        // then sleeps so background work can post its results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep before the condition is checked
        // one more time.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    private String post(String path, String json) throws Exception {
        // Paths carry no leading slash, so they are appended directly to baseUrl().
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is fully written and the stream closed before read() asks for the response
        // code.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private String get(String path) throws Exception {
        return read((HttpURLConnection) new URL(server.baseUrl() + path).openConnection());
    }

    private static String read(HttpURLConnection c) throws Exception {
        // A non-200 status fails with the URL as the message, before any body is read.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
