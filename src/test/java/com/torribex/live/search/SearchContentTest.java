/*
 * Tests that text typed on the search screen reaches the stub server and that the profiles it
 * finds fill the list. Before each test, three users are registered directly through
 * auth/register; two of them have "cat" in their login. The test opens the search screen and picks
 * the people tab, then types "cat". It polls the adapter until the list holds only found profiles,
 * compares their logins, and finally binds row 0 to check the login it displays.
 */
package com.torribex.live.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.DiffItem;
import app.adapters.ListUpdate;
import app.arrays.ItemArrayHolder;
import app.ui.binding.ItemSearchProfileTemplateBinding;
import app.ui.search.items.ProfileListItem;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/** The search screen: typed text goes to the server, and the profiles it finds fill the list as profile rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchContentTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    /**
     * Started fresh in each setup and stopped after each test.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before the activity is set up in the test.
        System.setProperty("base_url", server.baseUrl());
        for (String login : new String[] {"catlover", "dogfan", "bobcat"}) {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "auth/register").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                // The body is built by string concatenation, which is sound only because the
                // logins contain no quotes.
                out.write(("{\"login\":\"" + login + "\",\"password\":\"secret1\"}").getBytes(StandardCharsets.UTF_8));
            }
            // A failed registration fails setup, before the test runs.
            assertEquals(200, http.getResponseCode());
        }
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void typedQueryShowsTheProfilesTheServerFinds() throws Exception {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.searchContentFragment);
        shadowOf(Looper.getMainLooper()).idle();

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select(); // people
        ((EditText) activity.findViewById(R.id.searchToolbarTitleInput)).setText("cat");
        // Advances the fake clock by 800 ms so that delayed work from the typed text runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        RecyclerView list = activity.findViewById(R.id.searchViewPager);
        ItemArrayHolder adapter = (ItemArrayHolder) list.getAdapter();
        List<String> logins = new ArrayList<>();
        // A wall-clock limit of 10 s: answers come over a real socket, so the loop sleeps and
        // idles until logins fills or time runs out.
        for (long end = System.currentTimeMillis() + 10_000; logins.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            List<DiffItem> items = adapter.snapshot().getItems();
            // The found profiles, not the recent searches (an earlier test's, in the shared database) listed as the screen opened.
            if (items.stream().anyMatch(item -> !(item instanceof ProfileListItem) || ((ProfileListItem) item).getProfile().isRecently())) continue;
            for (DiffItem item : items) {
                logins.add(((ProfileListItem) item).getProfile().getLogin());
            }
        }
        // Sorting with null uses natural order, so the server's ordering is not part of the check.
        logins.sort(null);
        // "dogfan" has no "cat" in it and must be left out.
        assertEquals(List.of("bobcat", "catlover"), logins);

        // A found profile's row shows its login.
        ListUpdate row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        // The row is created and bound directly from the adapter, not taken from the laid-out
        // children.
        adapter.onBindViewHolder(row, 0);
        TextView login = (TextView) ((ItemSearchProfileTemplateBinding) row.getBinding()).headerBinding.middleView;
        // The check compares with item 0's login, whichever profile the server listed first.
        assertEquals(((ProfileListItem) adapter.snapshot().getItems().get(0)).getProfile().getLogin(), login.getText().toString());
    }
}
