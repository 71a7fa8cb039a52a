/*
 * Tests the multi-account flow: signing in stores an account, the accounts sheet lists the stored
 * accounts with an add-account row, and the login screen reached from that row lists the other
 * saved accounts. mila is registered against a fresh stub server before each test. Each test signs
 * in through the form and compares the session held by the activity's view model with what the
 * server answers for its token. Rows are fetched through row, which scrolls to them and waits for
 * their holders. waitFor here fails the test with "timed out" instead of returning quietly.
 */
package com.torribex.live.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountitems.AccountItem;
import adapters.AccountsAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.accounts.AccountsDialog;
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

/**
 * Signing in stores the account: the accounts sheet then lists it under the e-mail it signed in with. The sheet's
 * add-account row opens the login screen, which adds a second account, and a tap on the first account's row switches back.
 * The add-account login screen lists the saved accounts but the signed-in one, and a tap on one signs in as it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsDialogTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "mila@example.org";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        // Registering in @Before means every test starts with mila known to the server, so each
        // can sign in as her at once.
        register("mila", EMAIL, "pass-1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void signedInAccountIsListedInTheAccountsSheet() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        // requireSession gives the signed-in session; its uuid is compared with the sheet's row
        // and the server's login answer.
        String uuid = activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid();

        // Opens the sheet through a navigation action; openSheet reaches the same dialog by
        // tapping the profile's login.
        nav.navigate(R.id.toAccounts);
        idle();
        AccountsDialog dialog = null;
        // The loop keeps the last AccountsDialog among the host's child fragments. If there is
        // none, dialog stays null and requireView throws.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof AccountsDialog) dialog = (AccountsDialog) f;
        }
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        AccountsAdapter adapter = (AccountsAdapter) list.getAdapter();
        waitFor(() -> positionOf(adapter, EMAIL) >= 0);
        int position = positionOf(adapter, EMAIL);
        assertEquals(uuid, adapter.getCurrentList().get(position).getUuid());
        TextView name = row(list, position).findViewById(R.id.videoOverlayTitleText);
        assertEquals(EMAIL, name.getText().toString());
        String login = http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
        // A fresh login over HTTP answers with the same uuid, which ties the stored account to the
        // server's user.
        assertTrue(login.contains("\"" + uuid + "\""));
    }

    @Test
    public void aSecondAccountIsAddedFromTheSheetAndATapOnTheFirstSwitchesBack() throws Exception {
        register("nora", "nora@example.org", "pass-2");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        String mila = activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid();
        activity.findViewById(R.id.profileFragment).performClick();
        // The profile header shows mila before the sheet is opened from its login text.
        waitFor(() -> "mila".equals(profileLogin(activity)));

        RecyclerView list = openSheet(activity, host);
        AccountsAdapter adapter = (AccountsAdapter) list.getAdapter();
        // The add-account row is the item equal to AccountItem.Loading.INSTANCE; indexOf gives its
        // position in the current list.
        View add = row(list, adapter.getCurrentList().indexOf(AccountItem.Loading.INSTANCE));
        assertEquals("Add account", ((TextView) add.findViewById(R.id.videoOverlayTitleText)).getText().toString());
        add.performClick();
        idle();
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        // The login screen opened from the sheet carries isAddAccount set to true.
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("isAddAccount"));
        ((EditText) activity.findViewById(R.id.etLogin)).setText("nora@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-2");
        activity.findViewById(R.id.btnEnter).performClick();
        // Signing in as nora from that screen lands on nora's profile.
        waitFor(() -> "nora".equals(profileLogin(activity)));
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());

        RecyclerView again = openSheet(activity, host);
        AccountsAdapter accounts = (AccountsAdapter) again.getAdapter();
        waitFor(() -> positionOf(accounts, EMAIL) >= 0 && positionOf(accounts, "nora@example.org") >= 0);
        row(again, positionOf(accounts, EMAIL)).performClick();
        // The tap switches the session back; the uuid is polled because the switch completes
        // asynchronously.
        waitFor(() -> mila.equals(activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid()));
        waitFor(() -> "mila".equals(profileLogin(activity)));
        String token = activity.getGeneralViewModel().getAccountProvider().requireSession().getAccessToken();
        // The server accepts the switched-in access token and answers with mila's settings, which
        // include her e-mail.
        assertTrue(http("POST", "profile/getProfileSettings", "{}", token).contains(EMAIL));
    }

    /**
     * With two accounts saved, the add-account login screen lists the other one (not the signed-in one);
     * a tap on it signs in as that account and opens its profile, and the server takes the app's new token.
     */
    @Test
    public void theLoginScreensSavedAccountSignsIn() throws Exception {
        register("nora", "nora@example.org", "pass-2");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        String mila = activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid();
        activity.findViewById(R.id.profileFragment).performClick();
        waitFor(() -> "mila".equals(profileLogin(activity)));
        RecyclerView sheet = openSheet(activity, host);
        row(sheet, ((AccountsAdapter) sheet.getAdapter()).getCurrentList().indexOf(AccountItem.Loading.INSTANCE)).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("nora@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pass-2");
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> "nora".equals(profileLogin(activity)));

        RecyclerView again = openSheet(activity, host);
        // The add-account row of the second sheet is tapped while nora is signed in.
        row(again, ((AccountsAdapter) again.getAdapter()).getCurrentList().indexOf(AccountItem.Loading.INSTANCE)).performClick();
        idle();
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        // rcvSocial is the login screen's list of saved accounts.
        RecyclerView saved = activity.findViewById(R.id.rcvSocial);
        AccountsAdapter accounts = (AccountsAdapter) saved.getAdapter();
        waitFor(() -> positionOf(accounts, EMAIL) >= 0);
        // -1 shows that the signed-in account, nora, is left out of the saved list.
        assertEquals(-1, positionOf(accounts, "nora@example.org"));
        row(saved, positionOf(accounts, EMAIL)).performClick();
        waitFor(() -> "mila".equals(profileLogin(activity)));
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
        assertEquals(mila, activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid());
        String token = activity.getGeneralViewModel().getAccountProvider().requireSession().getAccessToken();
        assertTrue(http("POST", "profile/getProfileSettings", "{}", token).contains(EMAIL));
    }

    /** Taps the profile's login, which opens the accounts sheet, and gives the sheet's list once the accounts are in it. */
    private static RecyclerView openSheet(GeneralActivity activity, NavHostFragment host) throws InterruptedException {
        activity.findViewById(R.id.itemDetailFifthText).performClick();
        idle();
        AccountsDialog dialog = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof AccountsDialog) dialog = (AccountsDialog) f;
        }
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        // More than one item means at least one account besides the add-account row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling asks the list to lay out the row, so a holder can exist for positions below
        // the visible area.
        list.scrollToPosition(position);
        // the list's diffs land from a background thread: its holders come with a later layout
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String profileLogin(GeneralActivity activity) {
        TextView login = activity.findViewById(R.id.itemDetailFifthText);
        return login == null ? null : login.getText().toString();
    }

    private void register(String login, String email, String password) throws Exception {
        http("POST", "auth/registration/email", "{\"email\":\"" + email + "\"}");
        // The code is fetched with a GET and no body; it is trimmed before it goes into the JSON
        // as a number.
        String code = http("GET", "__stub/last-code?email=" + email, null);
        http("POST", "auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code.trim() + "}");
        http("POST", "auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    }

    /** The position of the stored account with the e-mail, or -1 (earlier tests' accounts may be listed too). */
    private static int positionOf(AccountsAdapter adapter, String email) {
        // Only Account items are compared, by exact e-mail; the add-account row and any other
        // items are skipped, and the first match is returned.
        for (int i = 0; i < adapter.getCurrentList().size(); i++) {
            AccountItem item = adapter.getCurrentList().get(i);
            if (item instanceof AccountItem.Account && email.equals(((AccountItem.Account) item).getAccount().getEmail())) return i;
        }
        return -1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds. The sleep comes before the idle so
        // background work can post its result before the main looper runs it.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private String http(String method, String path, String json) throws Exception {
        return http(method, path, json, null);
    }

    /**
     * A null json sends no body and no Content-Type, as for the GET of the last code.
     * getInputStream throws an IOException on an error status, so a failed request ends the test
     * with that exception.
     */
    private String http(String method, String path, String json, String token) throws Exception {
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
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
