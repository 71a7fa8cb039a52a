/*
 * Drives the settings screens end to end against a local stub server, with the app logged in
 * through its own login form and the stub's state checked over plain HTTP. Each test's setup
 * registers two accounts and, as the main account, sets its profile private, starts an account
 * deletion, and puts the second account on both the blacklist and the greylist. Tests then
 * navigate with clicks on rows of the settings list, picked by adapter position. They poll with a
 * helper that runs the main looper between checks, and they read the stub back through the same
 * HTTP helper the setup uses.
 */
package com.torribex.live.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/**
 * The settings list: its privacy entry opens the privacy screen with the profile's private flag as
 * the server holds it, its deletion entry opens the counter once the server has a deletion under
 * way (or the deletion screen when none is), privacy's blocked accounts list the server's blacklist,
 * and the notification, information and log-out entries work on the server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {
    /**
     * Settings-list adapter positions for the rows the tests tap; click scrolls to a position
     * before asking for its view holder.
     */
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "anna@example.org";
    private static final int PRIVACY_ROW = 4;
    private static final int NOTIFICATIONS_ROW = 6;
    private static final int PRIVACY_POLICY_ROW = 8;
    private static final int TERMS_ROW = 9;
    private static final int LOG_IN_ROW = 14;
    private static final int DELETE_ROW = 15;
    private static final int LOG_OUT_ROW = 16;
    private static final int SUPPORT_ROW = 17;
    /**
     * The access token of the main account, set in setup after login; every request sent after
     * that carries it as a bearer header.
     */
    private StubServer server;
    private String token;

    /**
     * Steps run in order: the register calls go out before any token is set, so they are
     * unauthenticated. The state-changing calls after the login act as the main account.
     * Afterwards the profile is private, a deletion is under way, and the second account is both
     * blacklisted and greylisted with comments hidden but stories not.
     */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before each test creates its activity, and cleared again in stopServer.
        System.setProperty("base_url", server.baseUrl());
        register("bob@example.org", "bob");
        register(EMAIL, "anna");
        String login = http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
        token = field(login, "accessToken");
        http("POST", "profile/changePrivate", "{\"private\":true}");
        http("POST", "auth/startAccountDeletion", "{}");
        String bob = http("POST", "profile/getProfile", "{\"login\":\"bob\"}");
        http("POST", "profile/blacklist", "{\"uuids\":[\"" + field(bob, "uuid") + "\"]}");
        http("POST", "profile/greylist", "{\"requestedUUID\":\"" + field(bob, "uuid") + "\",\"comments\":true,\"stories\":false}");
    }

    /**
     * Runs the stub's email sign-up in order: request a code, fetch it from the stub's test-only
     * endpoint, confirm it, then register the login with the shared password.
     */
    private void register(String email, String login) throws Exception {
        http("POST", "auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = http("GET", "__stub/last-code?email=" + email, null);
        // The code is trimmed and inserted without quotes, so it goes out as a JSON number.
        http("POST", "auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code.trim() + "}");
        http("POST", "auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"pass-1\"}");
    }

    /**
     * Pulls a string value out of a JSON body with a regex rather than a parser; the leading
     * greedy .* makes it match the last occurrence. For {"uuid":"u1","accessToken":"t9"} and name
     * accessToken it returns t9. Numbers, nulls and empty strings do not match, and then the whole
     * body comes back unchanged.
     */
    private static String field(String json, String name) {
        return json.replaceAll("(?s).*\"" + name + "\"\\s*:\\s*\"([^\"]+)\".*", "$1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
        // Cleared here because only the deletion test sets it, and it must not carry into the next
        // test.
        System.clearProperty("stub.deletionWaitDays");
    }

    @Test
    public void entriesOpenTheScreensTheServerStateCallsFor() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);

        // The switch is checked because setup made the profile private at the stub.
        click(activity, PRIVACY_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.privacyFragment);
        assertTrue(((Checkable) activity.findViewById(R.id.privacySwitch)).isChecked());

        nav.popBackStack();
        idle();
        // Setup started a deletion, so this row leads to the counter rather than the deletion
        // screen.
        click(activity, DELETE_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.deleteCounterFragment);
        // The server's 30 days have not passed: the counter shows them and deletion waits; cancelling stops it there.
        assertEquals("30", text(activity, R.id.tvMinutes));
        assertFalse(activity.findViewById(R.id.btnDelete).isEnabled());
        activity.findViewById(R.id.btnContinueTime).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment);
        // daysDeleting30 being null at the stub confirms that cancelling stopped the deletion.
        assertTrue(http("GET", "auth/deletionTimeout", null).contains("\"daysDeleting30\":null"));
    }

    /** The list shows several entries at once, each button with its title in an opaque colour. */
    @Test
    public void entriesShowTheirTitles() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        openSettings(activity);
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        // More than five children means several rows were laid out at once, not just the first.
        assertTrue(list.getChildCount() > 5);
        android.widget.Button row = (android.widget.Button) list.findViewHolderForAdapterPosition(PRIVACY_ROW).itemView;
        assertEquals(activity.getString(R.string.settings_privacy), row.getText().toString());
        // Alpha 0xFF is fully opaque; a translucent title color would fail here.
        assertEquals(0xFF, android.graphics.Color.alpha(row.getCurrentTextColor()));
    }

    /** Privacy's switch, turned off, makes the profile public at the server. */
    @Test
    public void thePrivacySwitchMakesTheProfilePublic() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, PRIVACY_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.privacyFragment);
        activity.findViewById(R.id.privacySwitch).performClick();
        // The lambda polls the stub, so it wraps the helper's checked exception, since
        // BooleanSupplier cannot throw one.
        waitFor(() -> {
            try {
                return http("POST", "profile/getProfile", "{\"login\":\"anna\"}").contains("\"isPrivate\":false");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The log-out entry asks first; its log-out button signs out to the login screen. */
    @Test
    public void logOutEntrySignsOut() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, LOG_OUT_ROW);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.loginFragment);
        // Checked after landing on the login screen, so both the navigation and the cleared
        // session are asserted.
        assertFalse(activity.getGeneralViewModel().getAccountProvider().isLoggedIn());
    }

    /** The log-in entry opens the login screen; signing in there as another account opens that account's profile. */
    @Test
    public void logInEntrySignsInAsAnotherAccount() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, LOG_IN_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.loginFragment);
        ((EditText) activity.findViewById(R.id.etLogin)).setText("bob@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        // This lookup still goes out with the first account's token; only the app's session
        // changed to the other account.
        String bob = field(http("POST", "profile/getProfile", "{\"login\":\"bob\"}"), "uuid");
        assertEquals(bob, activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid());
    }

    /** The support row at the list's end: its icon copies the row's link text to the clipboard. */
    @Test
    public void theSupportRowCopiesItsLink() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        openSettings(activity);
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        // The last row may be off screen, and findViewHolderForAdapterPosition returns null for
        // rows not laid out, so scroll and idle first.
        list.scrollToPosition(SUPPORT_ROW);
        idle();
        android.view.View row = list.findViewHolderForAdapterPosition(SUPPORT_ROW).itemView;
        String shown = ((android.widget.TextView) row.findViewById(R.id.link_title)).getText().toString();
        row.findViewById(R.id.link_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(clipboard::hasPrimaryClip);
        // Only the text after the first space is expected on the clipboard; for a shown title
        // "Support help@x" that is "help@x". Without a space, indexOf gives -1 and the whole title
        // is expected.
        assertEquals(shown.substring(shown.indexOf(' ') + 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The blocked accounts' search lists the server's matches for the typed text; its clear button lists them all again. */
    @Test
    public void blockedAccountsAreSearchedByLogin() throws Exception {
        // A third account is added to the blacklist, so the list starts with two entries and a
        // search can narrow it to one.
        register("carl@example.org", "carl");
        String carl = field(http("POST", "profile/getProfile", "{\"login\":\"carl\"}"), "uuid");
        http("POST", "profile/blacklist", "{\"uuids\":[\"" + carl + "\"]}");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, PRIVACY_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.privacyFragment);
        activity.findViewById(R.id.profileDelete).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.rvUsers);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("ca");
        // The child count is awaited as well as the adapter count, so the row view exists before
        // it is read.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        android.widget.TextView login = list.getChildAt(0).findViewById(R.id.videoOverlayTitleText);
        assertEquals("carl", login.getText().toString());
        // While a search is active this button reads "Clear search", and pressing it clears the
        // search instead of unblocking.
        assertEquals("Clear search", ((android.widget.Button) activity.findViewById(R.id.btnUnblock)).getText().toString());
        activity.findViewById(R.id.btnUnblock).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /** Blocked and restricted accounts come from the server, and taking one off there empties each list. */
    @Test
    public void blockedAndRestrictedAccountsAreListedAndTakenOff() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, PRIVACY_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.privacyFragment);
        // Taking the only blocked account off must leave the stub's blacklist empty.
        takeOffTheOnlyUser(activity, nav, R.id.profileDelete, R.id.blacklistFragment, R.id.rvUsers);
        assertTrue(http("GET", "profile/blacklist", null).contains("\"blacklist\":[]"));

        // Pops back to the privacy screen so its restricted-accounts button can be reached.
        nav.popBackStack();
        idle();
        takeOffTheOnlyUser(activity, nav, R.id.profileHide, R.id.albevikFragment, R.id.itemList);
        assertTrue(http("GET", "profile/greylist", null).contains("\"greylist\":[]"));
    }

    /** A blocked or a restricted account's row opens that user's profile. */
    @Test
    public void aListedAccountsRowOpensTheirProfile() throws Exception {
        String bob = field(http("POST", "profile/getProfile", "{\"login\":\"bob\"}"), "uuid");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, PRIVACY_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.privacyFragment);
        // Each pair is the privacy screen's button and the id of the list it opens; both lists
        // hold only the second account from setup.
        for (int[] list : new int[][] {{R.id.profileDelete, R.id.rvUsers}, {R.id.profileHide, R.id.itemList}}) {
            activity.findViewById(list[0]).performClick();
            idle();
            RecyclerView users = activity.findViewById(list[1]);
            waitFor(() -> users.getChildCount() == 1);
            users.getChildAt(0).performClick();
            waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileOtherFragment);
            // The profile screen receives the tapped account's uuid under the argument "id".
            assertEquals(bob, nav.getCurrentBackStackEntry().getArguments().getString("id"));
            nav.popBackStack();
            // Two pops: one leaves the profile and one leaves the list, returning to the privacy
            // screen for the next pair.
            nav.popBackStack();
            idle();
        }
    }

    /** The switches show the server's notification settings; a toggle is saved there and still shows on reopening. */
    @Test
    public void notificationSwitchesFollowTheServer() throws Exception {
        // Sets a known mix so one switch starts on and one starts off. Likes stays true because
        // openNotifications uses the likes switch as its sign that loading has finished.
        http("POST", "profile/notifications", "{\"likes\":true,\"messages\":true,\"comments\":false,"
                + "\"subscriptions\":false,\"posts\":false,\"hideMessage\":false,\"mentions\":false}");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        openNotifications(activity, nav);
        assertTrue(((Checkable) activity.findViewById(R.id.switchNotifyMessages)).isChecked());
        assertFalse(((Checkable) activity.findViewById(R.id.switchNotifyComments)).isChecked());

        activity.findViewById(R.id.switchNotifyMessages).performClick();
        // The stub reports these settings under other keys; pushMess going false while pushLike
        // stays true shows that only the toggled setting changed.
        waitFor(() -> serverSays("GET", "profile/notifications", "\"pushMess\":false"));
        assertTrue(http("GET", "profile/notifications", null).contains("\"pushLike\":true"));

        nav.popBackStack();
        idle();
        openNotifications(activity, nav);
        // Reopening reloads from the stub, so the saved toggle must still show as off.
        assertFalse(((Checkable) activity.findViewById(R.id.switchNotifyMessages)).isChecked());
    }

    /**
     * Waits for the screen and then for the likes switch, because the switches only match the stub
     * once its settings have loaded. The caller must have set likes on.
     */
    private static void openNotifications(GeneralActivity activity, NavController nav) throws Exception {
        click(activity, NOTIFICATIONS_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.notificationSettingsFragment);
        waitFor(() -> ((Checkable) activity.findViewById(R.id.switchNotifyLikes)).isChecked());
    }

    /** The privacy policy and terms entries open the information screen on the server's texts. */
    @Test
    public void informationEntriesShowTheServersTexts() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, PRIVACY_POLICY_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.informationFragment);
        // The expected texts are read from the stub's own endpoints, so the test never hard-codes
        // them.
        String policy = field(http("GET", "auth/privacyPolicy", null), "confidentiality");
        waitFor(() -> policy.equals(text(activity, R.id.informationText)));
        assertEquals(activity.getString(R.string.privacy_policy), text(activity, R.id.informationTitle));

        nav.popBackStack();
        idle();
        click(activity, TERMS_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.informationFragment);
        String terms = field(http("GET", "auth/termsOfUse", null), "terms");
        waitFor(() -> terms.equals(text(activity, R.id.informationText)));
        assertEquals(activity.getString(R.string.terms_of_use), text(activity, R.id.informationTitle));
    }

    /**
     * With no deletion under way the deletion entry asks to confirm; confirming starts it at the server and opens
     * the counter, whose button (the wait over) deletes the account there and signs out.
     */
    @Test
    public void deletingTheAccountRemovesItAtTheServerAndSignsOut() throws Exception {
        // Cancels setup's deletion so the row opens the deletion screen rather than the counter.
        http("POST", "auth/stopAccountDeletion", "{}");
        // A wait of zero days lets the counter's delete button enable without any real waiting.
        System.setProperty("stub.deletionWaitDays", "0");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openSettings(activity);
        click(activity, DELETE_ROW);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.deleteAccountFragment);
        activity.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.deleteCounterFragment);
        // Confirming restarted the deletion at the stub, so daysDeleting30 is no longer null.
        assertFalse(http("GET", "auth/deletionTimeout", null).contains("\"daysDeleting30\":null"));

        waitFor(() -> activity.findViewById(R.id.btnDelete).isEnabled());
        activity.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.loginFragment);
        assertFalse(activity.getGeneralViewModel().getAccountProvider().isLoggedIn());
        // After deletion the account's login fails; HttpURLConnection throws an IOException when
        // reading the body of an error response.
        assertThrows(java.io.IOException.class, () ->
                http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}"));
    }

    private static String text(GeneralActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Wraps http so polling lambdas, which cannot throw checked exceptions, can test the stub's
     * response text.
     */
    private boolean serverSays(String method, String path, String part) {
        try {
            return http(method, path, null).contains(part);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Expects exactly one listed account, the second one from setup, and taps its close button.
     * The screen is asserted straight after idle, because the navigation completes once the looper
     * has run.
     */
    private static void takeOffTheOnlyUser(GeneralActivity activity, NavController nav, int button, int screen, int listId)
            throws Exception {
        activity.findViewById(button).performClick();
        idle();
        assertEquals(screen, nav.getCurrentDestination().getId());
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        android.widget.TextView login = list.getChildAt(0).findViewById(R.id.videoOverlayTitleText);
        assertEquals("bob", login.getText().toString());
        list.getChildAt(0).findViewById(R.id.itemCloseButton2).performClick();
        // A count of zero shows the list updated; the callers then check the stub's list too.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Logs in through the login form and waits for the first screen shown after login. It then
     * taps the profile tab and that screen's third button to reach settings, returning the
     * controller so tests can follow later navigation.
     */
    private NavController openSettings(GeneralActivity activity) throws Exception {
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> activity.getGeneralViewModel().getAccountProvider().isLoggedIn());
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        // The profile tab's settings button.
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        activity.findViewById(R.id.thirdButton).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment);
        idle();
        return nav;
    }

    /**
     * Scrolls first so the row at that position has a view holder; the second idle lets the
     * click's effects run.
     */
    private static void click(GeneralActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.settingsRecycler);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Runs the tasks queued on the main looper, such as layout, navigation and posted callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks before each sleep, so a condition already true costs nothing. It gives up after 400
     * tries of 25 ms, about ten seconds, and then fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Sends an optional JSON body and returns the response body as UTF-8 text; any error status
     * surfaces as an IOException from getInputStream.
     */
    private String http(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token is still null during setup's first calls, so those requests go out
        // unauthenticated.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
