/*
 * Signs in through the login form, then delivers a new intent carrying a survey page URL to the
 * running activity. It checks that the survey destination opens, that the web view has loaded
 * exactly that URL with JavaScript on, and that its back icon returns to the chats. The account is
 * created in setup through the stub server's email-code flow, so the login in the test has an
 * account to match. The http helper sends a JSON body only when one is given, which makes the code
 * lookup a plain GET.
 */
package com.torribex.live.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torribex.live.OpenActivities;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServer;

/** A survey push opened while signed in shows its page in the web view; its back icon returns to the chats. */
@RunWith(RobolectricTestRunner.class)
public class SurveyWebViewTest {
    private static final String EMAIL = "anna@example.org";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        // Order matters: the code is requested first, read back from the stub's last-code
        // endpoint, then confirmed as an unquoted JSON number before registering.
        http("POST", "auth/registration/email", "{\"email\":\"" + EMAIL + "\"}");
        String code = http("GET", "__stub/last-code?email=" + EMAIL, null).trim();
        http("POST", "auth/registration/email/code", "{\"email\":\"" + EMAIL + "\",\"code\":" + code + "}");
        http("POST", "auth/register", "{\"login\":\"anna\",\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
    }

    /** Destroyed after the test (see OpenActivities): it is started here for its newIntent. */
    private ActivityController<GeneralActivity> controller;

    @After
    public void stopServer() {
        // The activity is closed and the main looper drained before the server stops and the
        // property is cleared.
        if (controller != null) controller.close();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void aSurveyPushOpensItsPageInTheWebView() throws Exception {
        // With the program marked launched, this start opens the login screen, whose etLogin,
        // etPassword and btnEnter views are used next.
        OpenActivities.markLaunched();
        controller = Robolectric.buildActivity(GeneralActivity.class).setup();
        GeneralActivity activity = controller.get();
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);

        String page = server.baseUrl() + "survey/1";
        // newIntent hands the survey URL extra to the already running activity instead of starting
        // another one.
        controller.newIntent(new Intent(activity, GeneralActivity.class).putExtra("surveyUrl", page));
        idle();
        assertEquals(R.id.surveyFragment, nav.getCurrentDestination().getId());
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the URL the web view was last asked to load.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        activity.findViewById(R.id.icon).performClick();
        idle();
        assertEquals(R.id.dialogsFragment, nav.getCurrentDestination().getId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 seconds, sleeping before each idle; unlike a bare
        // loop, it fails with "timed out" if the condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private String http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws on an error status when the body is read, so a failed setup
        // call fails the test here.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
