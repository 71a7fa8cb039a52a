/*
 * Three tests of the likes list on peopleLikeFragment against a StubServer. Users, posts and likes
 * are created over HTTP with register and post, and a user signs in through the form. The list is
 * then reached by navigating with a postUuid argument, from a feed row's liked-by view, or from
 * the user's own post on her profile grid. The tests read the list's rows with showsText, or tap a
 * row's labelsHolder and check which profile destination opens. waitFor returns without failing,
 * so each wait that matters is followed by an assertion.
 */
package com.torribex.live.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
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

/** The likes screen of a post lists the users the server holds as having liked it. */
@RunWith(RobolectricTestRunner.class)
public class PeopleLikeTest {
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
    public void theLikesScreenShowsWhoLikedThePost() throws Exception {
        // token keeps only the accessToken of the register response.
        String owner = token(register("owner", "owner@example.com"));
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"hello\",\"media\":[]}", owner), "postUUID");
        // The fan likes the post with her own token, so she is its only liker.
        post("posts/like", "{\"postUUID\":\"" + postUuid + "\"}", token(register("fan", "fan@example.com")));

        GeneralActivity activity = signIn("owner@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        Bundle args = new Bundle();
        // The likes list is given the post through the postUuid argument.
        args.putString("postUuid", postUuid);
        host.getNavController().navigate(R.id.peopleLikeFragment, args);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.peopleList);
        // The count stays 0 until the likers have loaded.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list at 1000 by 2000 makes it create its child rows, which
        // getChildAt(0) then reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(showsText(list.getChildAt(0), "fan"));
    }

    /** A feed post's liked-by row opens the likes list; a tap on a liker's row opens her profile from the server. */
    @Test
    public void aLikersRowOpensHerProfile() throws Exception {
        // Ann keeps the whole register response, because both her uuid and her token are needed.
        String ann = register("ann", "ann@example.com");
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"hello\",\"media\":[{\"name\":\"a.jpg\"}]}", token(ann)), "postUUID");
        // Carl likes ann's post, so he is its only liker and the list's single row.
        post("posts/like", "{\"postUUID\":\"" + postUuid + "\"}", token(register("carl", "carl@example.com")));
        String bob = register("bob", "bob@example.com");
        // Bob follows ann before he signs in; here requestedUUID is a single string rather than a
        // list.
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\"}", token(bob));

        GeneralActivity activity = signIn("bob@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.feedFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = activity.findViewById(R.id.feedRecyclerView);
        // The liked-by view used is at position 1, so the feed must hold at least two items.
        waitFor(() -> feed.getAdapter().getItemCount() >= 2);
        feed.scrollToPosition(1);
        // a later update of the list can leave its holders pending until its next layout
        waitFor(() -> feed.findViewHolderForAdapterPosition(1) instanceof FeedItemViewHolder);
        ((FeedItemViewHolder) feed.findViewHolderForAdapterPosition(1)).getLikedByView().performClick();
        // Tapping the liked-by view navigates to the likes list.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.peopleLikeFragment);

        RecyclerView list = activity.findViewById(R.id.peopleList);
        // Waits for both the data and the bound holder of the first row.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        // The tap goes to the row's labelsHolder, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.labelsHolder).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileOtherFragment);
        assertEquals(R.id.profileOtherFragment, host.getNavController().getCurrentDestination().getId());
        // The profile's list is measured and laid out at 1000 by 4000 so its rows exist before
        // itemDetailFifthText is looked up.
        RecyclerView profile = activity.findViewById(R.id.recycler_view);
        waitFor(() -> profile.getAdapter().getItemCount() > 0);
        profile.measure(0, 0);
        profile.layout(0, 0, 1000, 4000);
        // The profile opened is carl's, the liker whose row was tapped.
        assertEquals("carl", ((TextView) activity.findViewById(R.id.itemDetailFifthText)).getText().toString());
    }

    /** From her own post on her profile, the likes list's row of her own like opens her own profile. */
    @Test
    public void theOwnRowOfTheLikesListOpensTheOwnProfile() throws Exception {
        // Here ann holds only her token, since no uuid is needed.
        String ann = token(register("ann", "ann@example.com"));
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"hello\",\"media\":[{\"name\":\"a.jpg\"}]}", ann), "postUUID");
        // Ann likes her own post, so the likes list's only row is herself.
        post("posts/like", "{\"postUUID\":\"" + postUuid + "\"}", ann);

        GeneralActivity activity = signIn("ann@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Tapping the view with the id profileFragment opens her profile.
        activity.findViewById(R.id.profileFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        // Exactly two items are expected, and the one at position 1 is opened below.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.scrollToPosition(1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profilePostsFragment);
        // Looked up inside the current destination's view, because the grid uses the same id.
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        ((FeedItemViewHolder) rows.findViewHolderForAdapterPosition(0)).getLikedByView().performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.peopleLikeFragment);

        RecyclerView list = activity.findViewById(R.id.peopleList);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        // Her own like shows as a row with her login.
        assertTrue(showsText(list.findViewHolderForAdapterPosition(0).itemView, "ann"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.labelsHolder).performClick();
        // Her own row leads to profileFragment rather than to profileOtherFragment.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileFragment);
        assertEquals(R.id.profileFragment, host.getNavController().getCurrentDestination().getId());
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text; it returns
     * on the first match and false when none is found.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Opens GeneralActivity, signs in with the password register uses, and waits for the token
     * entry and then for dialogsFragment. The nav host is looked up anew on every check.
     */
    private static GeneralActivity signIn(String email) throws InterruptedException {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        SharedPreferences tokens = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        waitFor(() -> tokens.getString("AUTH_UUID_KEY", null) != null);
        waitFor(() -> ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        return activity;
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idle and 50 ms sleep, about 10 s in all; the final idle runs work
        // posted during the last sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Four calls: request a code, read it through __stub/last-code, confirm it, then register with
     * password secret1. It returns the register body.
     */
    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        // Trimmed because it goes unquoted into the next body as a JSON number.
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String token(String loginData) {
        return field(loginData, "accessToken");
    }

    private static String field(String json, String name) {
        // Takes the next quoted value after the first quoted name. For {"postUUID":"p1"} and
        // postUUID, it returns p1; only string values are read.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Registration calls pass null and go out without an Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The URL is the message, so a failing call names its endpoint.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
