/*
 * Verifies the settings entry for account verification against the local stub server. It logs in
 * through the login form and fills the verification form: a name, the first document type, a link,
 * and a document photo from a faked camera result. It then checks that the stub holds the request,
 * and that the entry afterwards shows a dialog instead of reopening the form. The HTTP helper logs
 * in by itself after registration, so later stub queries are made as that account.
 */
package com.torribex.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import com.torribex.live.OpenActivities;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/**
 * Settings' verify-account entry: the form starts with the user's login; with a name, a type, a
 * document photo and a link it sends a request the server keeps; while it waits there, the entry says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyAccountTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "anna@example.org";
    /**
     * Adapter position of the verification row in the settings list.
     */
    private static final int VERIFY_ROW = 3;
    private StubServer server;
    /**
     * Filled in by http as soon as registration succeeds; setup never sets it directly.
     */
    private String token;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        http("POST", "auth/registration/email", "{\"email\":\"" + EMAIL + "\"}");
        String code = http("GET", "__stub/last-code?email=" + EMAIL, null).trim();
        http("POST", "auth/registration/email/code", "{\"email\":\"" + EMAIL + "\",\"code\":" + code + "}");
        http("POST", "auth/register", "{\"login\":\"anna\",\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void aFilledRequestReachesTheServer() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // Camera permission is granted up front so tapping the document sample launches the
        // capture intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        // Goes straight to settings through the navigation action instead of the profile tab.
        nav.navigate(R.id.toSettings);
        idle();
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        list.findViewHolderForAdapterPosition(VERIFY_ROW).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.verifyAccountFragment);

        // The nickname field is prefilled with the account's login, which arrives asynchronously,
        // so the test waits for it.
        waitFor(() -> "anna".equals(((EditText) activity.findViewById(R.id.edtNickname)).getText().toString()));
        ((EditText) activity.findViewById(R.id.edtName)).setText("Anna Example");
        AutoCompleteTextView type = activity.findViewById(R.id.autoCompleteType);
        // A tap on the type field (it takes no typing) opens its list of document types.
        type.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        type.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(type.isPopupShowing());
        // Selects the list's first entry and completes it, as a tap on that entry would.
        type.setListSelection(0);
        type.performCompletion();
        ((EditText) activity.findViewById(R.id.edtLink1)).setText("https://social.example/anna");
        activity.findViewById(R.id.lvDocSample).performClick();
        idle();
        // The photo is taken through a camera intent started for a result, and the test answers it
        // in place of a camera app.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 8×8 JPEG to the output uri the app passed, because the result below carries no
        // data.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        // Send is awaited until enabled; it does not become enabled until the photo has been
        // processed.
        waitFor(() -> activity.findViewById(R.id.tvSend).isEnabled());

        activity.findViewById(R.id.tvSend).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment);
        String confirmations = http("GET", "profile/confirmation", null);
        // Status 1 is what the stub reports for the request just sent; the body is used as the
        // failure message.
        assertTrue(confirmations, confirmations.contains("\"status\":1"));

        // With the request waiting at the server, the entry tells so instead of opening the form.
        idle();
        RecyclerView again = activity.findViewById(R.id.settingsRecycler);
        again.findViewHolderForAdapterPosition(VERIFY_ROW).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());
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

    private String http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Right after registration it logs in and keeps the access token, so every later call
            // is authenticated. The nested login call runs while the token is still null.
            if (path.equals("auth/register")) {
                String login = http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
                token = login.replaceAll("(?s).*\"accessToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
            }
            return body;
        }
    }
}
