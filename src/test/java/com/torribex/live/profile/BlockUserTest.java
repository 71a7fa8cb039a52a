/*
 * Robolectric tests that block another user and use the chat's options on them, driving the app's
 * screens against a stub HTTP server and then reading the server's state back over plain HTTP.
 * Each test starts its own server and publishes its URL as the system property base_url before any
 * account or activity exists, and clears it afterwards. Accounts are made straight through the
 * server's registration calls, and only then is the activity set up and signed in. Work runs off
 * the main thread and over a real socket, so every UI step is followed by waitFor, which idles the
 * main looper until a condition holds. The server's answers are then checked with assertions.
 */
package com.torribex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ListUpdate;
import app.arrays.ItemArrayHolder;
import app.ui.binding.ItemSearchProfileTemplateBinding;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/** Another user blocked from their profile's menu or from the chat's options goes on the server's blacklist; the chat's options also restrict and report them and copy or share their link. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {
    /**
     * Rule shared by both tests; the activities here are set up through OpenActivities.setup.
     */
    @Rule public final OpenActivities activities = new OpenActivities();
    /**
     * Server for the current test only: set in startServer and stopped in stopServer, so no
     * accounts or lists carry over between tests.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Set before the activity is set up, so the whole test runs against this server's URL; the
        // helpers below build their own URLs from server.baseUrl() directly.
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test never sees the URL of a server that has already stopped.
        System.clearProperty("base_url");
    }

    /** Ann blocks bobcat from his profile's menu; her Settings' blocked accounts then list him. */
    @Test
    public void aUserBlockedFromTheirProfileIsListedInSettings() throws Exception {
        // The whole registration response is kept for the accessToken field, while the other
        // account only needs its uuid.
        String ann = register("ann", "ann@example.com");
        String bob = field(register("bobcat", "bob@example.com"), "uuid");
        GeneralActivity activity = signIn("ann@example.com");
        // The search text is only part of the login; the found profile's header is loaded when
        // this returns.
        NavController nav = openFoundProfile(activity, "cat");

        // On the other user's profile, this button opens the menu whose rows clickRow then looks
        // for by their text.
        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Block");
        confirm("You can't send messages to bobcat");
        // Blocking reaches the server asynchronously. waitFor gives up silently after its time
        // runs out, so the assertTrue below is what reports the failure.
        waitFor(() -> blacklist(field(ann, "accessToken")).contains(bob));
        assertTrue(blacklist(field(ann, "accessToken")).contains(bob));

        // Settings, privacy, blocked accounts: the profile tab's settings button, then the privacy row.
        activity.findViewById(R.id.profileFragment).performClick();
        // Idling after the tab click lets the profile tab's screen take over, so that thirdButton
        // below means that screen's settings button and not the one on the other user's profile.
        idle();
        activity.findViewById(R.id.thirdButton).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment);
        RecyclerView settings = activity.findViewById(R.id.settingsRecycler);
        // Row 4 is the privacy row. It is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a row that has not been bound.
        settings.scrollToPosition(4);
        idle();
        settings.findViewHolderForAdapterPosition(4).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.privacyFragment);
        activity.findViewById(R.id.profileDelete).performClick();
        idle();
        RecyclerView blocked = activity.findViewById(R.id.rvUsers);
        // Exactly one row is expected, since only one account was blocked.
        waitFor(() -> blocked.getChildCount() == 1);
        // In a blocked-account row, this text view holds the login.
        assertEquals("bobcat", ((TextView) blocked.getChildAt(0).findViewById(R.id.videoOverlayTitleText)).getText().toString());
    }

    /** From bobcat's profile Ann writes to him; the chat header's options hide his stories, report him, copy and share his profile's link, then block him. */
    @Test
    public void theChatsOptionsActOnTheOtherUser() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = field(register("bobcat", "bob@example.com"), "uuid");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        // The profile header's write button, which opens the chat with this user.
        activity.findViewById(R.id.itemDetailTertiaryButton).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Navigation commits asynchronously, so the chat is waited for as the nav host's primary
        // navigation fragment before it is cast.
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ChatFragment);
        ChatFragment chat = (ChatFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // the options name the other user, whose profile the chat loads apart
        waitFor(() -> "bobcat".equals(chat.getViewModel().getCallbacks().userName()));

        // The options sheet is opened again before each option below, and each option is tapped by
        // its row text.
        activity.findViewById(R.id.headerThirdIcon).performClick();
        clickRow("Restrictions");
        clickRow("Turn off stories");
        String hidden = "Stories of bobcat are hidden";
        waitFor(() -> hidden.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(hidden, ShadowToast.getTextOfLatestToast());
        // The greylist is read with the signed-in user's token. Hiding stories must store stories
        // true and comments false next to the other user's uuid, and the body is the failure
        // message.
        String greylist = get("profile/greylist", field(ann, "accessToken"));
        assertTrue(greylist, greylist.contains(bob) && greylist.contains("\"stories\":true") && greylist.contains("\"comments\":false"));

        // the report's reasons load as the options open the chat; its dialog lists those it has when it opens
        waitFor(() -> !chat.getProfileOptionsViewModelLazy().getValue().getState().getValue().isEmpty());
        activity.findViewById(R.id.headerThirdIcon).performClick();
        clickRow("Report");
        // The reasons dialog replaces the options sheet as the latest dialog, and it is waited for
        // by one of its texts.
        waitFor(() -> rowShown("Insult"));
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks position 1, the second reason, passing a view made fresh from the adapter; only
        // the list's item-click listener is exercised.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        String reported = activity.getString(R.string.abuse_complaint_success);
        waitFor(() -> reported.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reported, ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.headerThirdIcon).performClick();
        clickRow("Copy link");
        // The expected link is the server's base URL plus profile/ and the uuid. Paths are
        // appended to baseUrl throughout, so the base URL ends with a slash.
        String link = server.baseUrl() + "profile/" + bob;
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard is written asynchronously. The toast is checked right after it without a
        // further wait, because both come from the same tap.
        waitFor(clipboard::hasPrimaryClip);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.headerThirdIcon).performClick();
        clickRow("Share profile");
        // A one-element array lets the lambda keep the intent it read. getNextStartedActivity
        // hands each started intent out only once, so the value has to be stored on the call that
        // finds it.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The started intent is a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("bobcat", send.getStringExtra(Intent.EXTRA_TITLE));

        activity.findViewById(R.id.headerThirdIcon).performClick();
        clickRow("Block");
        // Blocking from the chat shows the same confirmation text as blocking from the profile.
        confirm("You can't send messages to bobcat");
        waitFor(() -> blacklist(field(ann, "accessToken")).contains(bob));
        assertTrue(blacklist(field(ann, "accessToken")).contains(bob));
    }

    /** The confirmation that shows message: its positive button. */
    private static void confirm(String message) throws InterruptedException {
        // Waits until the latest dialog is an AlertDialog and showing, so the cast and the message
        // lookup below cannot hit a sheet or a closed dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the positive button's click handler has run before the caller starts
        // waiting on the server.
        idle();
    }

    /**
     * Opens search, picks the third tab, types the search text, opens the first result's profile,
     * and waits until that profile's header is filled in. It returns the nav controller so callers
     * can wait on destinations.
     */
    private static NavController openFoundProfile(GeneralActivity activity, String search) throws InterruptedException {
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // Goes straight to the search destination instead of tapping through the UI.
        nav.navigate(R.id.searchContentFragment);
        idle();
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select(); // people
        ((EditText) activity.findViewById(R.id.searchToolbarTitleInput)).setText(search);
        // Advances the main looper's clock by 800 ms, so that messages posted with a delay of up
        // to that long after typing get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The search pager's adapter is cast to ItemArrayHolder, and its snapshot shows when
        // results have arrived.
        ItemArrayHolder results = (ItemArrayHolder) ((RecyclerView) activity.findViewById(R.id.searchViewPager)).getAdapter();
        waitFor(() -> results.snapshot().getItems().size() > 0);
        // The first result's row is created and bound by hand, outside the pager's own layout, so
        // that its header can be clicked without laying out the pager.
        ListUpdate row = results.onCreateViewHolder(activity.findViewById(R.id.searchViewPager), results.getItemViewType(0));
        results.onBindViewHolder(row, 0);
        ((ItemSearchProfileTemplateBinding) row.getBinding()).headerBinding.getRoot().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileOtherFragment);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // the header (its write button and the menu's texts) comes with the profile, loaded apart
        waitFor(() -> {
            // Measuring and laying out the grid at 1000 by 4000 makes it bind its header, so
            // itemDetailFifthText can be found by id.
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            TextView login = activity.findViewById(R.id.itemDetailFifthText);
            // A non-empty itemDetailFifthText is taken as the sign that the profile, which loads
            // separately from the grid, has arrived.
            return login != null && login.getText().length() > 0;
        });
        return nav;
    }

    /** Taps the row of the open options sheet that shows text, once the sheet shows it. */
    private static void clickRow(String text) throws InterruptedException {
        waitFor(() -> rowShown(text));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    /**
     * Reports false, rather than failing, while no dialog exists, the dialog is closed, or the
     * text is not in it yet, so it can serve as a waitFor condition.
     */
    private static boolean rowShown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Depth-first, pre-order search for the first TextView whose whole text equals the given text;
     * returns null if none matches. For example, searching for "Block" does not match a view
     * showing "Block user".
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

    /**
     * Raw JSON of the signed-in user's blacklist; the tests only check that it contains a uuid.
     */
    private String blacklist(String token) {
        return get("profile/blacklist", token);
    }

    /**
     * An authorized GET. Checked exceptions are rethrown unchecked so that it can be called inside
     * waitFor's BooleanSupplier lambdas, which cannot throw them.
     */
    private String get(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            return read(c);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets up the activity, logs in with the password that register uses, and waits for the
     * dialogs screen, which is reached after a successful login.
     */
    private static GeneralActivity signIn(String email) throws InterruptedException {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done (up to 30 s, for a loaded machine). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /**
     * Registration in three calls: request a code for the email, read that code from the stub's
     * last-code endpoint, confirm it, and then register. The result is the body of the final call,
     * holding the uuid and accessToken that field extracts.
     */
    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        // The code goes into the JSON unquoted, as whatever text last-code returned after
        // trimming.
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
    }

    /**
     * Finds the first "name" key anywhere in the text, then the next colon, then the quoted value
     * up to the next quote. For example, {"uuid":"u1",...} with name uuid gives start 9 and
     * returns u1. It reads only string values.
     */
    private static String field(String json, String name) {
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    /**
     * An unauthenticated JSON POST; read then asserts status 200 and returns the body.
     */
    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // Asserts status 200 with the URL as the message before reading, so a failed call names
        // the endpoint and never reaches getInputStream.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
