package com.torribex.live.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.services.TorribexFirebaseMessagingService;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

/** A user signed in on the login screen sees the chat the server holds for them in the chat list, also from the chat tab. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;
    /** The tester's registration answer (accessToken, uuid). */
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

    /** The tester writes "hello" to {@code friends} users (from the last, friend{@code friends - 1}, to friend, the newest chat), signs in and starts again on the chat list. */
    private GeneralActivity signedInWithChats(int friends) throws Exception {
        post("auth/registration/email", "{\"email\":\"tester@example.com\"}", null);
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=tester@example.com").openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"tester@example.com\",\"code\":" + code + "}", null);
        tester = post("auth/register", "{\"login\":\"tester\",\"email\":\"tester@example.com\",\"password\":\"secret1\"}", null);
        String me = field(tester, "accessToken");
        for (int i = friends - 1; i >= 0; i--) {
            String friend = field(post("auth/register", "{\"login\":\"friend" + (i == 0 ? "" : i) + "\",\"password\":\"secret1\"}", null), "uuid");
            String dialog = field(post("direct/createDialog", "{\"toUserUUID\":\"" + friend + "\"}", me), "dialogUUID");
            post("direct/sendMessage", "{\"dialogUUID\":\"" + dialog + "\",\"text\":\"hello\"}", me);
        }

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("tester@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null);
        // The sign-in ends on the chat list, after it has cleared the database (the next start's chats land there).
        NavController login = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> login.getCurrentDestination() != null && login.getCurrentDestination().getId() == R.id.dialogsFragment);

        // A start with a session opens the chat list.
        GeneralActivity signedIn = OpenActivities.setup(GeneralActivity.class);
        RecyclerView list = signedIn.findViewById(R.id.dialogsList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return signedIn;
    }

    @Test
    public void theChatListShowsTheServersChat() throws Exception {
        GeneralActivity signedIn = signedInWithChats(1);
        RecyclerView list = signedIn.findViewById(R.id.dialogsList);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("friend\nhello", ((TextView) list.getChildAt(0)).getText().toString());

        // The start screen shows the bottom bar; from another tab, its chat item opens the chat list (it opened an empty chat, which failed).
        NavHostFragment host = (NavHostFragment) signedIn.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertTrue(signedIn.findViewById(R.id.profileFragment).isShown());
        signedIn.findViewById(R.id.profileFragment).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileFragment);
        signedIn.findViewById(R.id.chatFragment).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.chatFragment);
        RecyclerView tab = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.dialogsList);
        waitFor(() -> tab.getAdapter().getItemCount() > 0);
        assertEquals(1, tab.getAdapter().getItemCount());
    }

    /** The list shows the server's first 15 chats; scrolled to its end, it lists the 16th, the oldest, after them. */
    @Test
    public void theChatListScrolledToItsEndListsTheNextPage() throws Exception {
        RecyclerView list = signedInWithChats(16).findViewById(R.id.dialogsList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        list.layout(0, 0, 1000, 300);
        list.scrollBy(0, 10000);
        assertEquals("friend15\nhello", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
    }

    /** Scrolled to its end, the list shows its last row, the oldest chat's, whole above the bottom bar, which lies over the list's bottom. */
    @Test
    public void theChatListsLastRowScrollsWholeAboveTheBottomBar() throws Exception {
        GeneralActivity signedIn = signedInWithChats(16);
        RecyclerView list = signedIn.findViewById(R.id.dialogsList);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.scrollBy(0, 10000);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("friend15\nhello", ((TextView) last).getText().toString());
        int[] row = new int[2];
        last.getLocationInWindow(row);
        int[] bar = new int[2];
        signedIn.findViewById(R.id.bottomAppBar).getLocationInWindow(bar);
        assertTrue((row[1] + last.getHeight()) + " > " + bar[1], row[1] + last.getHeight() <= bar[1]);
    }

    /** A chat the tester starts elsewhere after the list loaded shows once the list is pulled down. */
    @Test
    public void theChatListPulledDownListsANewChat() throws Exception {
        GeneralActivity signedIn = signedInWithChats(1);
        RecyclerView list = signedIn.findViewById(R.id.dialogsList);
        String newcomer = field(post("auth/register", "{\"login\":\"newcomer\",\"password\":\"secret1\"}", null), "uuid");
        String dialog = field(post("direct/createDialog", "{\"toUserUUID\":\"" + newcomer + "\"}", field(tester, "accessToken")), "dialogUUID");
        post("direct/sendMessage", "{\"dialogUUID\":\"" + dialog + "\",\"text\":\"hi\"}", field(tester, "accessToken"));

        SwipeRefreshLayout swipe = signedIn.findViewById(R.id.dialogsRefresh);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 40, 300, 600, 600};
        for (int i = 0; i < actions.length; i++) swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames: the end of the spinner's animation, which starts the refresh, is reported here.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(circle.get(swipe));
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !swipe.isRefreshing());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("newcomer\nhi", ((TextView) list.getChildAt(0)).getText().toString());
        assertFalse(swipe.isRefreshing());
    }

    /** The friend answers: his message's push while the chat list shows lists his text, and the chat tab's badge marks the chat. */
    @Test
    public void aMessagePushRefreshesTheChatListAndMarksTheChatTab() throws Exception {
        GeneralActivity signedIn = signedInWithChats(1);
        RecyclerView list = signedIn.findViewById(R.id.dialogsList);
        BottomNavigationView bar = signedIn.findViewById(R.id.bottomNavigationView);
        assertTrue(bar.getBadge(R.id.chatFragment) == null || !bar.getBadge(R.id.chatFragment).isVisible());
        String friend = post("auth/login", "{\"email\":\"friend\",\"password\":\"secret1\"}", null);
        String dialog = field(post("direct/createDialog", "{\"toUserUUID\":\"" + field(tester, "uuid") + "\"}", field(friend, "accessToken")), "dialogUUID");
        post("direct/sendMessage", "{\"dialogUUID\":\"" + dialog + "\",\"text\":\"hi\"}", field(friend, "accessToken"));

        Robolectric.setupService(TorribexFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("dialogUUID", dialog).addData("opponentUUID", field(friend, "uuid")).addData("title", "friend").addData("body", "hi").build());
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 1 && ((TextView) list.getChildAt(0)).getText().toString().equals("friend\nhi");
        });
        assertEquals("friend\nhi", ((TextView) list.getChildAt(0)).getText().toString());
        assertTrue(bar.getBadge(R.id.chatFragment).isVisible());
    }

    /** A long press on a chat's row deletes it: the list, and the server's list once started again, hold only the other chat. */
    @Test
    public void aLongPressOnAChatDeletesIt() throws Exception {
        RecyclerView list = signedInWithChats(2).findViewById(R.id.dialogsList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performLongClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.layout(0, 0, 1000, 2000);
        assertEquals("friend1\nhello", ((TextView) list.getChildAt(0)).getText().toString());

        RecyclerView again = OpenActivities.setup(GeneralActivity.class).findViewById(R.id.dialogsList);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(1, again.getAdapter().getItemCount());
    }

    /** Sign-in and loading run on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String field(String json, String name) {
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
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
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
