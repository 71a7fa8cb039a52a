/*
 * Tests message requests against a stub server: a second account writes to the tester before the
 * tester's first sign-in. That dialog must then appear in a separate requests list under a count
 * title, while the chats list stays empty. signedInWithARequest signs in through the login screen,
 * starts the activity again, checks the request row and taps it. clickRow then picks Accept or
 * Decline in the options sheet that opens. Each test checks both the screen and the server's
 * getDialogs answer, fetched with the tester's token.
 */
package com.torribex.live.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/** A message from a user the tester doesn't follow is a request, listed apart above the chats; its row's sheet accepts or declines it. */
@RunWith(RobolectricTestRunner.class)
public class MessageRequestsTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;
    /**
     * The tester's full registration answer (accessToken, uuid); signedInWithARequest sets it, so
     * get and the uuid lookup work only after that setup.
     */
    private String tester;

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
    public void anAcceptedRequestIsListedAmongTheChats() throws Exception {
        GeneralActivity activity = signedInWithARequest();
        RecyclerView chats = activity.findViewById(R.id.dialogsList);
        RecyclerView requests = activity.findViewById(R.id.dialogsRequestsList);
        clickRow("Accept");
        // Accepting must both hide the requests list and move the dialog into the chats list.
        waitFor(() -> !requests.isShown() && chats.getAdapter().getItemCount() == 1);
        assertFalse(activity.findViewById(R.id.dialogsRequestsTitle).isShown());
        chats.measure(0, 0);
        chats.layout(0, 0, 1000, 2000);
        assertEquals("asker\ncan we talk?", ((TextView) chats.getChildAt(0)).getText().toString());
        // The server, asked for its first page of 15, must report no requests left.
        assertTrue(get("direct/getDialogs?page=0&limit=15").contains("\"requestDialogsCount\":0"));
    }

    @Test
    public void aDeclinedRequestLeavesTheRequestsAndStaysOutOfTheChats() throws Exception {
        GeneralActivity activity = signedInWithARequest();
        RecyclerView chats = activity.findViewById(R.id.dialogsList);
        RecyclerView requests = activity.findViewById(R.id.dialogsRequestsList);
        clickRow("Decline");
        // Declining hides the requests list but adds nothing to the chats.
        waitFor(() -> !requests.isShown());
        assertFalse(requests.isShown());
        assertEquals(0, chats.getAdapter().getItemCount());
        String list = get("direct/getDialogs?page=0&limit=15");
        // The whole answer is the failure message; the declined sender must be counted once under
        // hatersCount and its login must not appear.
        assertTrue(list, list.contains("\"requestDialogsCount\":0") && list.contains("\"hatersCount\":1") && !list.contains("asker"));
    }

    /** The asker writes to the tester, who signs in and starts again on the chat list; the request's row is tapped. */
    private GeneralActivity signedInWithARequest() throws Exception {
        post("auth/registration/email", "{\"email\":\"tester@example.com\"}", null);
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=tester@example.com").openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"tester@example.com\",\"code\":" + code + "}", null);
        tester = post("auth/register", "{\"login\":\"tester\",\"email\":\"tester@example.com\",\"password\":\"secret1\"}", null);
        // The asker has no e-mail step; only its token is kept, and the dialog is opened toward
        // the tester's uuid, so the tester is the receiving side.
        String asker = field(post("auth/register", "{\"login\":\"asker\",\"password\":\"secret1\"}", null), "accessToken");
        String dialog = field(post("direct/createDialog", "{\"toUserUUID\":\"" + field(tester, "uuid") + "\"}", asker), "dialogUUID");
        post("direct/sendMessage", "{\"dialogUUID\":\"" + dialog + "\",\"text\":\"can we talk?\"}", asker);

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("tester@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        // Sign-in is complete once AUTH_UUID_KEY is saved; the chat list destination is awaited
        // after that.
        waitFor(() -> activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null);
        NavController login = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> login.getCurrentDestination() != null && login.getCurrentDestination().getId() == R.id.dialogsFragment);

        // The second start, with the saved session, opens the chat list, which loads the request.
        GeneralActivity signedIn = OpenActivities.setup(GeneralActivity.class);
        RecyclerView requests = signedIn.findViewById(R.id.dialogsRequestsList);
        // The list may be hidden at first, so both its visibility and its single row are awaited.
        waitFor(() -> requests.isShown() && requests.getAdapter().getItemCount() == 1);
        assertEquals("Message requests: 1", ((TextView) signedIn.findViewById(R.id.dialogsRequestsTitle)).getText().toString());
        assertEquals(0, ((RecyclerView) signedIn.findViewById(R.id.dialogsList)).getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView has no child views, so getChildAt would
        // return null.
        requests.measure(0, 0);
        requests.layout(0, 0, 1000, 2000);
        TextView row = (TextView) requests.getChildAt(0);
        assertEquals("asker\ncan we talk?", row.getText().toString());
        // The tap opens the options sheet that clickRow searches.
        row.performClick();
        return signedIn;
    }

    /** Taps the row of the open options sheet that shows text, once the sheet shows it. */
    private static void clickRow(String text) throws InterruptedException {
        // getLatestDialog is the most recently shown dialog; the wait also needs it to be showing
        // and to hold the text, since the sheet appears asynchronously.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
        });
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        // Idling lets the work posted by the click run before the caller's waits begin.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the given
     * text exactly, or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms; a timeout is left for the caller's assertion to fail, and
        // the last idle runs work posted after the condition became true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String field(String json, String name) {
        // Returns the first string value after the quoted name; for "dialogUUID":"x" the result is
        // x.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    /** The tester's GET answer. */
    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // HttpURLConnection defaults to GET; the tester's token is always sent, so the tester
        // field must already be set.
        c.setRequestProperty("Authorization", "Bearer " + field(tester, "accessToken"));
        return read(c);
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // A status other than 200 fails the test with the URL as the message.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
