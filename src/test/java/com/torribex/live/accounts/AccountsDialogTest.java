package com.torribex.live.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountitems.AccountItem;
import adapters.AccountsAdapter;
import android.os.Looper;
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

/** Signing in stores the account: the accounts sheet then lists it under the e-mail it signed in with. */
@RunWith(RobolectricTestRunner.class)
public class AccountsDialogTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private static final String EMAIL = "mila@example.org";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        http("POST", "auth/registration/email", "{\"email\":\"" + EMAIL + "\"}");
        String code = http("GET", "__stub/last-code?email=" + EMAIL, null);
        http("POST", "auth/registration/email/code", "{\"email\":\"" + EMAIL + "\",\"code\":" + code.trim() + "}");
        http("POST", "auth/register", "{\"login\":\"mila\",\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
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
        String uuid = activity.getGeneralViewModel().getAccountProvider().requireSession().getUuid();

        nav.navigate(R.id.toAccounts);
        idle();
        AccountsDialog dialog = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof AccountsDialog) dialog = (AccountsDialog) f;
        }
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        AccountsAdapter adapter = (AccountsAdapter) list.getAdapter();
        waitFor(() -> positionOf(adapter, EMAIL) >= 0);
        int position = positionOf(adapter, EMAIL);
        assertEquals(uuid, adapter.getCurrentList().get(position).getUuid());
        list.scrollToPosition(position);
        idle();
        TextView name = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoOverlayTitleText);
        assertEquals(EMAIL, name.getText().toString());
        String login = http("POST", "auth/login", "{\"email\":\"" + EMAIL + "\",\"password\":\"pass-1\"}");
        assertTrue(login.contains("\"" + uuid + "\""));
    }

    /** The position of the stored account with the e-mail, or -1 (earlier tests' accounts may be listed too). */
    private static int positionOf(AccountsAdapter adapter, String email) {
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
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
