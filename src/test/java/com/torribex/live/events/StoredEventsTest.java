/*
 * Checks against a local stub server that a post view written into the app's events table is sent
 * and cleared on the next activity start. The test seeds two accounts and a post over HTTP, signs
 * the fan in through the login screen, inserts the row with raw SQL through the Room open helper,
 * then sets the activity up again and waits for the table to empty before reading the owner's
 * statistics. The server must be started and base_url set before any activity is set up.
 */
package com.torribex.live.events;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.data.database.AppDatabase;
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

/** At start the app sends the statistic events it stored (a post view) and empties its events table. */
@RunWith(RobolectricTestRunner.class)
public class StoredEventsTest {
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
    public void storedPostViewReachesTheServerAtTheNextStart() throws Exception {
        String owner = field(register("owner", "owner@example.com"), "accessToken");
        // Only the fan's account is needed here; it signs in through the screen with the password
        // register gives every account.
        register("fan", "fan@example.com");
        String postUuid = field(http("POST", "posts/uploadPost", "{\"text\":\"hello\",\"media\":[]}", owner), "postUUID");

        GeneralActivity first = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) first.findViewById(R.id.etLogin)).setText("fan@example.com");
        ((EditText) first.findViewById(R.id.etPassword)).setText("secret1");
        first.findViewById(R.id.btnEnter).performClick();
        // Reaching the dialogs screen marks the sign-in as done before the database is touched.
        waitFor(() -> ((NavHostFragment) first.getSupportFragmentManager().findFragmentById(R.id.navHostFragment))
                .getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        SupportSQLiteDatabase db = AppDatabase.instance.getOpenHelper().getWritableDatabase();
        // The row goes in while the first activity is still open, so only the second setup can be
        // the start that sends it.
        db.execSQL("insert into events (type, postUUID, timestamp) values (?, ?, ?)", new Object[] {"post_view", postUuid, 1L});

        OpenActivities.setup(GeneralActivity.class);
        // A count of zero means the stored event was sent and its row deleted; waitFor fails with
        // timed out otherwise.
        waitFor(() -> count(db) == 0);
        // The check is a plain substring, so it relies on the server writing viewsCount with no
        // space after the colon.
        assertTrue(http("GET", "posts/statistic?postUUID=" + postUuid, null, owner).contains("\"viewsCount\":1"));
    }

    private static int count(SupportSQLiteDatabase db) {
        try (Cursor c = db.query("select count(*) from events")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of a 25 ms sleep and a main-looper idle, about 5 s plus the idle work.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private String register(String login, String email) throws Exception {
        http("POST", "auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        // The stub keeps the last verification code per email; it is trimmed and put in unquoted
        // as a JSON number.
        String code = http("GET", "__stub/last-code?email=" + email, null, null).trim();
        http("POST", "auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        return http("POST", "auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String field(String json, String name) {
        // (?s) lets .* cross newlines and the greedy prefix picks the last match of the key; with
        // no match replaceAll returns the JSON unchanged.
        return json.replaceAll("(?s).*\"" + name + "\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    private String http(String method, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // A null body, as for GET, sends no Content-Type and opens no output stream.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A status of 400 or above makes getInputStream throw an IOException, which fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
