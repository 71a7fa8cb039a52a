/*
 * Robolectric tests of editing one's own post, for a photo post and a video post: tagging a person
 * through the edit screen's tag-people flow, and leaving the edit screen with its back button.
 * Each test starts its own stub server, publishes its URL as base_url, registers accounts and
 * uploads one post through the server's API, then sets up the activity. openOwnPostsEdit signs in,
 * opens the post from the profile grid and chooses edit from its sheet. Each test waits for the
 * edit screen that matches the post's media, the jpg upload for the photo screen and the mp4
 * upload for the video screen. The tests drive the tag screen and the profile picker, save, and
 * then check both the list rows and the server's getPosts answer. waitFor idles the main looper
 * between steps because loading happens off the main thread.
 */
package com.torribex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.comment.holder.FeedItemViewHolder;
import app.feed.post.PostMultiImageHolder;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment;
import com.torribex.live.presentation.fragments.content.post.photo.LanbeNiaDescriptionFragment;
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment;
import com.torribex.live.presentation.fragments.content.post.video.EditPostVideoDescriptionFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment;
import com.torribex.live.presentation.fragments.posts.SinglePostFragment;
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

/** The edit screen of her own post: its tag-people button tags a profile on the post's content. */
@RunWith(RobolectricTestRunner.class)
public class EditPostTagTest {
    /**
     * Rule shared by all tests; each activity here is set up through OpenActivities.setup.
     */
    @Rule public final OpenActivities activities = new OpenActivities();
    /**
     * Server for the current test only, set in startServer and stopped in stopServer.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Set before any registration or activity in the test, so the app and the helpers use the
        // same server.
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the next test never sees the URL of a stopped server.
        System.clearProperty("base_url");
    }

    @Test
    public void bobTaggedOnTheEditedPhotoGoesToTheServerAndTheRowShowsHim() throws Exception {
        // Registration responses are kept whole; field later takes uuid and accessToken from them.
        String ann = register("ann", "ann@example.org");
        String bob = register("bob", "bob@example.org");
        // Uploads a post with the text before and one media entry named a.jpg, using the owner's
        // token, before the activity exists.
        post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.jpg\"}]}", field(ann, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Signs in and opens the post's edit entry; the edit screen itself is waited for just
        // below.
        NavController nav = openOwnPostsEdit(activity);
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.lanbeNiaDescriptionFragment);
        // Safe to cast only after the wait above has put the photo edit screen on the nav host as
        // its primary navigation fragment.
        LanbeNiaDescriptionFragment edit = (LanbeNiaDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The text box fills in asynchronously; seeing the uploaded text means the post has loaded
        // into the edit screen.
        waitFor(() -> "before".contentEquals(edit.getEditText().getText()));

        // The tag-people button opens the photo's tag-people screen; a tap on the photo opens the
        // profile picker, where bob, found by his login and picked, is tagged on the photo.
        edit.getDoneButton().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.postPhotoAddFriendsFragment);
        // Fails here if the button led anywhere other than the photo tag-people screen, before the
        // fragment search below.
        assertEquals(R.id.postPhotoAddFriendsFragment, nav.getCurrentDestination().getId());
        PostPhotoAddFriendsFragment tagScreen = null;
        // Searches all of the host's fragments for the tag screen, keeping the last match; it
        // stays in use after the picker returns.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof PostPhotoAddFriendsFragment) tagScreen = (PostPhotoAddFriendsFragment) f;
        }
        // The tap is made of a DOWN and an UP event at half the width and 40% of the height of the
        // pager's first page, with event times of 0.
        View page = tagScreen.getBinding().pager.getChildAt(0);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() * 0.4f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() * 0.4f, 0));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.selectProfileFragment);
        SelectProfileFragment picker = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof SelectProfileFragment) picker = (SelectProfileFragment) f;
        }
        // Typing into the picker's search runs the lookup; the adapter count shows when results
        // arrive.
        picker.getBinding().searchInput.setText("bob");
        RecyclerView found = picker.getBinding().searchList;
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        // Lays out the results at 1080 by 1920 so the first result has a view holder to click.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each tag added to the photo appears as a child of this container.
        RelativeLayout tags = tagScreen.getBinding().container;
        waitFor(() -> tags.getChildCount() > 0);
        // The first text inside the tag view is expected to be the login.
        assertEquals("bob", textIn(tags.getChildAt(0)));

        // Done goes back to the edit screen, whose save sends bob's tag with the photo and the new text.
        tagScreen.getBinding().primaryButton.performClick();
        // Done returns to the same edit fragment instance, which is why edit is used again below.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.lanbeNiaDescriptionFragment);
        edit.getEditText().setText("after");
        edit.getContinueButton().performClick();
        // Saving is taken as finished once navigation is back on her posts list.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);

        // Back on her posts, the row reloads the post as the server now holds it, with the new text.
        RecyclerView reloaded = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        // The row reloads after the save; the test waits until the description shows the new text.
        waitFor(() -> reloaded.findViewHolderForAdapterPosition(0) != null && ((PostMultiImageHolder) reloaded
                .findViewHolderForAdapterPosition(0)).getDescriptionView().getText().toString().contains("after"));
        PostMultiImageHolder edited = (PostMultiImageHolder) reloaded.findViewHolderForAdapterPosition(0);
        // The description is the author's login, a space, and the post text, so the new text gives
        // ann after.
        assertEquals("ann after", edited.getDescriptionView().getText().toString());
        // Exact JSON fragment expected from the server: a humanTags array whose first entry has
        // the uuid and then the login, with no spaces and in that key order.
        String tagged = "\"humanTags\":[{\"uuid\":\"" + field(bob, "uuid") + "\",\"login\":\"bob\"";
        // Reads the owner's posts from offset 0 with a limit of 20, authorized with the owner's
        // token.
        String posts = post("profile/getPosts", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\",\"offset\":0,\"limit\":20}",
                field(ann, "accessToken"));
        assertTrue(posts, posts.contains(tagged));

        // The post's row, as the single post screen shows it, has the tags button; a tap lists bob
        // on the photo.
        Bundle postArgs = new Bundle();
        // The first uuid field in the getPosts response is taken as the post's id.
        postArgs.putString("postUuid", field(posts, "uuid"));
        nav.navigate(R.id.singlePostFragment, postArgs);
        // Navigation is asynchronous, so the single post screen is waited for before its view is
        // read.
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SinglePostFragment);
        RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        PostMultiImageHolder row = (PostMultiImageHolder) list.findViewHolderForAdapterPosition(0);
        // The tags button shows on a row whose post has human tags.
        assertEquals(View.VISIBLE, row.getShowHumanTagsButton().getVisibility());
        row.getShowHumanTagsButton().performClick();
        // Exactly one tag view is expected, since only one person was tagged.
        assertEquals(1, row.getTagsContainer().getChildCount());
        assertEquals("bob", textIn(row.getTagsContainer().getChildAt(0)));
    }

    @Test
    public void bobTaggedOnTheEditedVideoGoesToTheServer() throws Exception {
        String ann = register("ann", "ann@example.org");
        String bob = register("bob", "bob@example.org");
        // Same setup as the photo test, but the media name ends in mp4, and the test then waits
        // for the video edit screen.
        post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.mp4\"}]}", field(ann, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = openOwnPostsEdit(activity);
        // Safe to cast to the video edit screen once this destination is current.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editPostVideoDescriptionFragment);
        EditPostVideoDescriptionFragment edit = (EditPostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The uploaded text appearing marks the post as loaded into the edit screen.
        waitFor(() -> "before".contentEquals(edit.getEditText().getText()));

        // The tag-people button opens the video's tag-people screen; a tap on the video opens the
        // profile picker, where bob is picked and tagged on the video.
        edit.getDoneButton().performClick();
        // The wait is for the video tag-people screen, reached from the edit screen's tag-people
        // button.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.postVideoAddFriendsFragment);
        PostVideoAddFriendsFragment tagScreen = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof PostVideoAddFriendsFragment) tagScreen = (PostVideoAddFriendsFragment) f;
        }
        // For video, the tap goes to tagsLayout itself, which is also where the tag views appear.
        RelativeLayout tags = tagScreen.getBinding().tagsLayout;
        // The tap is made of DOWN and UP events at half the width and 40% of the height of
        // tagsLayout.
        tags.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tags.getWidth() / 2f, tags.getHeight() * 0.4f, 0));
        tags.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tags.getWidth() / 2f, tags.getHeight() * 0.4f, 0));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.selectProfileFragment);
        SelectProfileFragment picker = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof SelectProfileFragment) picker = (SelectProfileFragment) f;
        }
        picker.getBinding().searchInput.setText("bob");
        RecyclerView found = picker.getBinding().searchList;
        // The picker's results arrive asynchronously; the count must be above zero before layout.
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        // Lays out the results at 1080 by 1920 so the first result's holder exists to click.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> tags.getChildCount() > 0);
        // The new tag's first text is expected to be the login.
        assertEquals("bob", textIn(tags.getChildAt(0)));

        // Done goes back to the edit screen, whose save sends bob's tag with the video.
        tagScreen.getBinding().completeButton.performClick();
        // completeButton is the video screen's done action and returns to the edit screen.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editPostVideoDescriptionFragment);
        // The text is left unchanged here; only the tag is checked on the server.
        edit.getContinueButton().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        // Reads the owner's posts, which must now hold the tag with the picked uuid and login.
        String posts = post("profile/getPosts", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\",\"offset\":0,\"limit\":20}",
                field(ann, "accessToken"));
        assertTrue(posts, posts.contains("\"humanTags\":[{\"uuid\":\"" + field(bob, "uuid") + "\",\"login\":\"bob\""));
    }

    /** Signs ann in, opens her one post's row from the profile tab's grid and its sheet's edit entry. */
    /** The photo post's edit screen's back button closes it, back to her posts. */
    @Test
    public void theEditedPhotosBackButtonGoesBack() throws Exception {
        // A single photo post, so the edit screen that opens is the photo one.
        String ann = register("ann", "ann@example.org");
        post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.jpg\"}]}", field(ann, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = openOwnPostsEdit(activity);
        // The photo edit screen must be current before its back button is tapped.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.lanbeNiaDescriptionFragment);
        ((LanbeNiaDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getRecordButton().performClick();
        // Going back from the edit screen leads to her posts list.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        assertEquals(R.id.profilePostsFragment, nav.getCurrentDestination().getId());
    }

    /** The video post's edit screen's back button closes it, back to her posts. */
    @Test
    public void theEditedVideosBackButtonGoesBack() throws Exception {
        // A single video post, so the edit screen that opens is the video one.
        String ann = register("ann", "ann@example.org");
        post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.mp4\"}]}", field(ann, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = openOwnPostsEdit(activity);
        // The video edit screen must be current before its back button is tapped.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editPostVideoDescriptionFragment);
        ((EditPostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getRecordButton().performClick();
        // Going back from the video edit screen also leads to her posts list.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        assertEquals(R.id.profilePostsFragment, nav.getCurrentDestination().getId());
    }

    /**
     * Signs in with the first account's email and the shared password, opens the profile tab, then
     * the post from the grid, then edit from its sheet. It only clicks the edit row and does not
     * wait afterwards; callers wait for the edit screen.
     */
    private NavController openOwnPostsEdit(GeneralActivity activity) throws Exception {
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("ann@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        // The destination can still be null right after setup, so it is checked before getId is
        // called.
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        // Two items are expected in the profile grid, and the single post is opened from position
        // 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Scrolls first, because the holder at position 1 does not exist until it is laid out.
        grid.scrollToPosition(1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        // Waits for exactly one row in her posts list, with its holder bound.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        ((FeedItemViewHolder) rows.findViewHolderForAdapterPosition(0)).getCommentButton().performClick();
        // The row's button opens a dialog whose edit row is found by its string resource.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.post_menu_edit)).performClick();
        return nav;
    }

    /** The first text shown in a view (a tag's login). */
    private static String textIn(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) return text;
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search for the first TextView whose whole text equals the given text;
     * returns null if none matches.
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

    private static void idle() {
        // Runs every message already queued on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /**
     * Registers in three unauthenticated calls, taking the code from the stub's last-code
     * endpoint, and returns the final call's body with the uuid and accessToken.
     */
    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    /**
     * Finds the first "name" key, the next colon, then the quoted value up to the next quote. For
     * example, {"uuid":"p1"} with name uuid gives start 9 and returns p1. Only string values can
     * be read this way.
     */
    private static String field(String json, String name) {
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    /**
     * A JSON POST that adds a Bearer header only when a token is given, as the registration calls
     * pass null.
     */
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
        // Asserts status 200 with the URL as the message before the body is read, so a failed call
        // names its endpoint.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
