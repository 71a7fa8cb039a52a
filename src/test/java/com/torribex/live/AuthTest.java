/*
 * Drives GeneralActivity under Robolectric through the sign-up and recovery screens, with a
 * StubServer standing in for the backend. Each test gets its own server, whose address goes into
 * the base_url property before the activity starts. Steps click views, then wait on the
 * NavController's current destination. Between real-time sleeps, callbacks posted to the main
 * looper run only when idle() drains it. lastCode reads mailed codes from the stub, and post calls
 * the server directly to set up accounts and to check logins.
 */
package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/**
 * The sign-in area's jobs from the login screen: sign-up and password recovery, both through the
 * code the server mails.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // The property is set here, before any test creates an activity.
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps this server's address out of the next test.
        System.clearProperty("base_url");
    }

    @Test
    public void signUpThroughTheMailedCodeCreatesTheAccount() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = host(activity).getNavController();
        idle();
        // idle() runs the navigation that the click posted to the main looper.
        activity.findViewById(R.id.tvRegistration).performClick();
        idle();
        assertEquals(R.id.registrationFragment, nav.getCurrentDestination().getId());

        ((EditText) activity.findViewById(R.id.emailInput)).setText("new.user@example.com");
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        // The request is answered off the main thread, so the screen change is polled for rather
        // than expected after a single idle.
        waitFor(nav, R.id.registrationVerifyCodeFragment);
        // The code is read back from the stub server, which keeps the last code per address,
        // instead of from a mailbox.
        String code = lastCode("new.user@example.com");
        assertTrue(code.matches("\\d{4}"));
        String resend = ((TextView) activity.findViewById(R.id.txtRequestAgain)).getText().toString();
        // The countdown is written as minutes and two-digit seconds, for example "Send the code
        // again in 0:59".
        assertTrue(resend, resend.matches("Send the code again in \\d:\\d\\d"));

        ((EditText) activity.findViewById(R.id.editCodeField)).setText(code);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.registrationAccountInfoFragment);

        ((EditText) activity.findViewById(R.id.secondInput)).setText("Ann");
        ((EditText) activity.findViewById(R.id.fifthInput)).setText("Lee");
        ((EditText) activity.findViewById(R.id.thirdInput)).setText("pass1");
        ((EditText) activity.findViewById(R.id.fourthInput)).setText("pass1");
        // firstInput opens a MaterialDatePicker instead of taking typed text.
        activity.findViewById(R.id.firstInput).performClick();
        idle();
        // The picker is a dialog fragment in the nav host's child fragment manager, tagged with
        // its class name.
        View picker = ((DialogFragment) host(activity).getChildFragmentManager()
                .findFragmentByTag(MaterialDatePicker.class.getName())).requireDialog().getWindow().getDecorView();
        // The header toggle switches the picker to its text field, so a date can be typed instead
        // of tapped.
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date))
                .getEditText().setText("01/15/2000");
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.registrationNicknameFragment);

        // Without a name the server refuses the account (400), and the screen says so.
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        String taken = activity.getString(R.string.error_nickname_taken);
        // The loop polls at most 200 times, 50 ms apart (about 10 s), draining the looper each
        // round until the expected toast is the latest one.
        for (int i = 0; i < 200 && !taken.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(taken, ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.registrationNicknameEditText)).setText("ann_lee");
        // idleFor moves the looper clock a second on, so delayed tasks posted for the typed name
        // run. The real sleep then gives background threads time before the next drain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        idle();
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        // Retries at most 50 times, 50 ms apart, while the direct login with this body is refused,
        // draining the looper between tries.
        for (int i = 0; i < 50 && post("auth/login", "{\"email\":\"ann_lee\",\"password\":\"pass1\"}") != 200; i++) {
            Thread.sleep(50);
            idle();
        }
        // The account is proven by a direct server login with the e-mail and password.
        assertEquals(200, post("auth/login", "{\"email\":\"new.user@example.com\",\"password\":\"pass1\"}"));
    }

    /** The sign-up screen's log-in link shows while the e-mail field has focus and leads to the log-in screen. */
    @Test
    public void theSignUpScreensLogInLinkLeadsToLogIn() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = host(activity).getNavController();
        idle();
        activity.findViewById(R.id.tvRegistration).performClick();
        idle();
        activity.findViewById(R.id.emailInput).requestFocus();
        TextView link = activity.findViewById(R.id.registrationThirdLabel);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("Log in", link.getText().toString());
        link.performClick();
        waitFor(nav, R.id.loginFragment);
    }

    /**
     * The code screen's "request again" mails a new code once its countdown is over, and that new
     * code leads on to the account's details.
     */
    @Test
    public void aNewCodeRequestedAfterTheCountdownLeadsOn() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = host(activity).getNavController();
        idle();
        activity.findViewById(R.id.tvRegistration).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.emailInput)).setText("new.user@example.com");
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.registrationVerifyCodeFragment);
        String first = lastCode("new.user@example.com");

        // A minute passes: the countdown ends, and the time of the last code lies a minute back.
        android.content.SharedPreferences prefs = activity.getSharedPreferences("SESSION_PREFS", android.content.Context.MODE_PRIVATE);
        // commit writes synchronously, so when the later click is handled the stored send time
        // already reads 61000 ms earlier than before, for example T becomes T minus 61000.
        prefs.edit().putLong("LAST_SMS_VERIF_KEY", prefs.getLong("LAST_SMS_VERIF_KEY", 0) - 61_000).commit();
        // Sixty seconds on the looper clock run the countdown's delayed ticks through to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        activity.findViewById(R.id.txtRequestAgain).performClick();
        // Polls, for about 10 s at most, until the stub reports a code other than the first.
        for (int i = 0; i < 200 && lastCode("new.user@example.com").equals(first); i++) {
            Thread.sleep(50);
            idle();
        }
        String second = lastCode("new.user@example.com");
        assertTrue(!second.equals(first));

        ((EditText) activity.findViewById(R.id.editCodeField)).setText(second);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.registrationAccountInfoFragment);
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheMailedCode() throws Exception {
        String email = "ann@example.com";
        // The account is made through the server's own calls: the e-mail, its code as a bare JSON
        // value, then register with the old password.
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + lastCode(email) + "}");
        post("auth/register", "{\"login\":\"ann\",\"password\":\"old-pass\",\"email\":\"" + email + "\"}");

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = host(activity).getNavController();
        idle();
        activity.findViewById(R.id.tvForgotPassword).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.emailInput)).setText(email);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.recoveryVerifyCodeFragment);

        ((EditText) activity.findViewById(R.id.editCodeField)).setText(lastCode(email));
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.recoveryPasswordFragment);

        // Next waits for both fields to hold a valid, matching password.
        View next = activity.findViewById(R.id.registrationMaterialButton);
        assertFalse(next.isEnabled());
        ((EditText) activity.findViewById(R.id.thirdInput)).setText("new-pass1");
        ((EditText) activity.findViewById(R.id.fourthInput)).setText("new-pass1");
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(nav, R.id.loginFragment);

        // The new password logs in and the old one gets 400, so the reset replaced the password.
        assertEquals(200, post("auth/login", "{\"email\":\"" + email + "\",\"password\":\"new-pass1\"}"));
        assertEquals(400, post("auth/login", "{\"email\":\"" + email + "\",\"password\":\"old-pass\"}"));
    }

    /** The recovery code screen's "request again" mails a new code once its countdown is over, and that code leads on. */
    @Test
    public void aNewRecoveryCodeRequestedAfterTheCountdownLeadsOn() throws Exception {
        String email = "ann@example.com";
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + lastCode(email) + "}");
        post("auth/register", "{\"login\":\"ann\",\"password\":\"old-pass\",\"email\":\"" + email + "\"}");

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = host(activity).getNavController();
        idle();
        activity.findViewById(R.id.tvForgotPassword).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.emailInput)).setText(email);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.recoveryVerifyCodeFragment);
        String first = lastCode(email);

        // A minute passes: the countdown ends, and the time of the last code lies a minute back.
        android.content.SharedPreferences prefs = activity.getSharedPreferences("SESSION_PREFS", android.content.Context.MODE_PRIVATE);
        // The same shift as in the sign-up test: the stored send time goes 61 s back and the
        // looper clock 60 s on.
        prefs.edit().putLong("LAST_SMS_VERIF_KEY", prefs.getLong("LAST_SMS_VERIF_KEY", 0) - 61_000).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        activity.findViewById(R.id.txtRequestAgain).performClick();
        for (int i = 0; i < 200 && lastCode(email).equals(first); i++) {
            Thread.sleep(50);
            idle();
        }
        String second = lastCode(email);
        assertTrue(!second.equals(first));

        ((EditText) activity.findViewById(R.id.editCodeField)).setText(second);
        activity.findViewById(R.id.registrationMaterialButton).performClick();
        waitFor(nav, R.id.recoveryPasswordFragment);
    }

    /**
     * Its NavController tells which screen shows, and its child fragment manager holds dialogs
     * such as the date picker.
     */
    private static NavHostFragment host(GeneralActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    /**
     * Polls every 50 ms, at most 200 times, draining the main looper each round so that navigation
     * posted by background results runs. A final idle settles the new screen, and the assertion
     * then reports the destination it was left on.
     */
    private static void waitFor(NavController nav, int destination) throws InterruptedException {
        for (int i = 0; i < 200 && nav.getCurrentDestination().getId() != destination; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
        assertEquals(destination, nav.getCurrentDestination().getId());
    }

    /**
     * Returns the stub's response body for the address as it stands, with no trimming.
     */
    private String lastCode(String email) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "__stub/last-code?email=" + email).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Bypasses the app and returns only the status. getResponseCode returns 4xx codes as values
     * instead of throwing, so the 400 checks work.
     */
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

    /**
     * Runs only the main-looper tasks that are due now; delayed ones wait for idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
