/*
 * Drives the post statistics screen end to end under Robolectric against a local stub server. Each
 * test first seeds the server over plain HTTP with users, a post and the events to be counted. It
 * then signs in through the app's login form and checks the numbers the screen renders. The HTTP
 * helpers chain register, post and read, and field pulls single string values out of the JSON
 * answers. Loading runs off the main thread, so every step that waits on it goes through waitFor,
 * which keeps idling the main looper until its condition holds.
 */
package com.torribex.live.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import app.comment.holder.FeedItemViewHolder;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;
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

/** The post statistics screen lists the link redirects the server counted: the total, then each link. */
@RunWith(RobolectricTestRunner.class)
public class PostStatisticTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    /**
     * A new server per test, started here and stopped in stopServer, so users and posts seeded by
     * one test are not seen by the next.
     */
    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Set only after start returns, since the address comes from the running server;
        // stopServer clears it again.
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void theLinksListShowsTheServersRedirectCounts() throws Exception {
        // Both accounts get the password secret1 from register, which the sign-in form below types
        // in.
        String owner = token(register("owner", "owner@example.com"));
        String fan = token(register("fan", "fan@example.com"));
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"see https://a.example\",\"media\":[]}", owner), "postUUID");
        // Three redirects from the second user: the first link twice and the second once, so the
        // screen should total 3 with rows of 2 and 1.
        for (String url : new String[] {"https://a.example", "https://a.example", "https://b.example"}) {
            post("posts/link/redirect", "{\"postUUID\":\"" + postUuid + "\",\"url\":\"" + url + "\"}", fan);
        }

        // The activity is created only after all seeding is done, so the first load already sees
        // every redirect.
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("owner@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        // Signed in, the app opens the feed; the statistics screen is opened over it.
        androidx.navigation.NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // The statistics destination is navigated to directly, so the feed must be current first
        // or the navigation would run before sign-in has finished.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.feedFragment);

        Bundle args = new Bundle();
        // The post's uuid is the only value taken from the server; the other arguments are passed
        // as they stand.
        args.putParcelable("statisticArgs", new StatisticPostArgs(postUuid, "", 0L, false, -1L));
        nav.navigate(R.id.statisticPostFragment, args);
        // Three adapter items: one header carrying the total, plus one row for each distinct link.
        waitFor(() -> {
            RecyclerView shown = activity.findViewById(R.id.links_statistic_list);
            return shown != null && shown.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = activity.findViewById(R.id.links_statistic_list);
        // Unmeasured, the list would have no child views to read; a 1000 by 2000 layout is tall
        // enough for all three items to be bound as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(3, list.getChildCount());
        assertEquals(activity.getString(R.string.common_action_statistics_links_header),
                text(list.getChildAt(0), R.id.holderHeaderStatisticPrimaryTextMaterialTextView));
        assertEquals("3", text(list.getChildAt(0), R.id.holderHeaderStatisticAmountMaterialTextView));
        // Sorted so the check does not depend on the order the server or adapter lists the links
        // in; each entry is the url and its count joined by a space.
        java.util.Set<String> rows = new java.util.TreeSet<>();
        for (int i = 1; i < 3; i++) {
            rows.add(text(list.getChildAt(i), R.id.itemHolderStatisticPrimaryTextMaterialTextView) + " "
                    + text(list.getChildAt(i), R.id.itemHolderStatisticAmountMaterialTextView));
        }
        assertEquals("[https://a.example 2, https://b.example 1]", rows.toString());
    }

    /** The own post's settings sheet's statistics entry opens the post's statistics with the server's counts. */
    @Test
    public void theOwnPostsMenuOpensItsStatistics() throws Exception {
        // The full registration answer is kept, not just its token, because the share below needs
        // the owner's uuid.
        String ownerData = register("owner", "owner@example.com");
        String owner = token(ownerData);
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"see https://a.example\",\"media\":[{\"name\":\"a.jpg\"}]}", owner), "postUUID");
        String fan = token(register("fan", "fan@example.com"));
        post("posts/link/redirect", "{\"postUUID\":\"" + postUuid + "\",\"url\":\"https://a.example\"}", fan);
        // One seen event, one like, two comments and one share, all by a user who does not follow
        // the owner; each should show as its own count, and the comments as 2.
        post("statistic/events", "{\"events\":[{\"postUUID\":\"" + postUuid + "\",\"type\":\"post_seen\"}]}", fan);
        post("posts/like", "{\"postUUID\":\"" + postUuid + "\"}", fan);
        post("comments/add", "{\"postUUID\":\"" + postUuid + "\",\"text\":\"nice\"}", fan);
        post("comments/add", "{\"postUUID\":\"" + postUuid + "\",\"text\":\"again\"}", fan);
        // The post is shared to its own owner; only the share count matters here.
        post("posts/share", "{\"postUUID\":\"" + postUuid + "\",\"toUserUUID\":[\"" + field(ownerData, "uuid") + "\"]}", fan);

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("owner@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        androidx.navigation.NavController nav = host.getNavController();
        // This test waits on the dialogs destination after sign-in, not the feed, before switching
        // to the profile tab.
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        // Two items are expected in the profile's list; the one at position 1 is clicked, after
        // scrolling so its holder exists.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.scrollToPosition(1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        // The list is looked up in the primary navigation fragment's view, because the activity's
        // own lookup could find the same id on the profile screen underneath.
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        ((FeedItemViewHolder) rows.findViewHolderForAdapterPosition(0)).getCommentButton().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The entry is found by its visible text, searched through the dialog's whole view tree
        // with find.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.post_menu_statistics)).performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.statisticPostFragment);
        assertEquals(R.id.statisticPostFragment, nav.getCurrentDestination().getId());
        RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.links_statistic_list);
        // One link was redirected once, so the list holds the header and a single row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("1", text(list.getChildAt(0), R.id.holderHeaderStatisticAmountMaterialTextView));
        assertEquals("https://a.example", text(list.getChildAt(1), R.id.itemHolderStatisticPrimaryTextMaterialTextView));
        View screen = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        // Each count reads as the item's label, a space and its number, as built by count below.
        assertEquals(activity.getString(R.string.statistic_item_watched) + " 1", count(screen, R.id.post_views));
        assertEquals(activity.getString(R.string.statistic_item_not_subscribers) + " 1", count(screen, R.id.views_from_non_subscribers));
        assertEquals(activity.getString(R.string.statistic_item_liked) + " 1", count(screen, R.id.like));
        assertEquals(activity.getString(R.string.statistic_item_commented) + " 2", count(screen, R.id.comment));
        assertEquals(activity.getString(R.string.statistic_item_shared) + " 1", count(screen, R.id.share));
    }

    /** A StatisticItemView's label and count. */
    private static String count(View screen, int id) {
        // Expects the item to hold both a textHeader and a textBody view; a missing one throws
        // rather than returning an empty string.
        View item = screen.findViewById(id);
        return text(item, R.id.textHeader) + " " + text(item, R.id.textBody);
    }

    private static View find(View view, String text) {
        // Depth-first in child order: returns the first TextView whose whole text equals the given
        // text, or null when no view in the tree matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(View row, int id) {
        // Throws when the view has no child with that id, so a wrong layout fails the test at
        // once.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; it never fails by itself on timeout, leaving
        // that to the assertions after it, and the final idle runs whatever the last round posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String register(String login, String email) throws Exception {
        // Registration takes three calls: request a code for the email, read that code back from
        // the stub's last-code endpoint, then confirm it.
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        // The code goes in unquoted, as a JSON number, so it must be all digits after trim.
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        // The answer to the final call is returned whole; callers read accessToken and uuid from
        // it with field.
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String token(String loginData) {
        return field(loginData, "accessToken");
    }

    private static String field(String json, String name) {
        // Finds the quoted name, then the next colon, then the next quote after it. For
        // {"uuid":"u1"} with name uuid, the start lands on u and the value runs to the next quote,
        // giving u1. The value must therefore be a quoted string, and only the first occurrence of
        // the name counts.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        // A null token sends the request without an Authorization header, as registration needs.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The body is written and the stream closed before read asks for the response code, which
        // is what sends the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // Fails with the request's URL as the message on any status other than 200, so a failing
        // seeding call names its endpoint.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
