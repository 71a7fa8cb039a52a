/*
 * Robolectric tests that drive GeneralActivity from its sign-in form to the bottom bar's profile
 * tab, and from there to the posts list, post sheets, edit screens and the stories row, against a
 * stub HTTP server. Each test first sets up accounts, subscriptions, stories and posts with the
 * raw HTTP helpers register, post and multipart, and only then creates the activity. It acts
 * through views and reads results from both the views and the server, fetching the server's state
 * again with the same helpers. The server field and the base_url system property are set before
 * each test and cleared after it. Loading runs off the main thread, so waitFor polls each
 * condition while idling the main looper, and the assertion that follows is what fails on a
 * timeout.
 */
package com.torribex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.feed.post.PostMultiImageHolder;
import app.feed.post.VideoItemViewHolder;
import app.ui.binding.ItemPostVideoMineBinding;
import app.ui.binding.PostRowViewsKt;
import app.ui.binding.VideoOverlayBinding;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.content.post.photo.LanbeNiaDescriptionFragment;
import com.torribex.live.presentation.fragments.content.post.video.EditPostVideoDescriptionFragment;
import com.torribex.live.presentation.fragments.posts.BasePostsFragment;
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import stubs.server.StubServer;

/**
 * The bottom bar's profile tab shows the signed-in user's login, the counts the server computed,
 * the day's story in the stories row and the user's posts, paged from the server, in the grid; a
 * post tapped in the grid opens the user's posts as rows, starting at that post, where a video row's volume
 * button switches the list's sound.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    /**
     * Each test gets its own server, started in startServer and stopped in stopServer; every HTTP
     * helper builds its URL from this server's baseUrl.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // Set before any test body runs, so any activity a test sets up is created with the
        // property already in place.
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the property does not name a stopped server to anything that runs later in
        // the same JVM.
        System.clearProperty("base_url");
    }

    /**
     * Bob and carl subscribe to anna and anna subscribes to bob, so her header should read 2
     * posts, 2 subscribers and 1 subscription, next to one story and two text posts.
     */
    @Test
    public void theProfileTabShowsTheLoginAndTheServersCounts() throws Exception {
        String anna = register("anna", "anna@example.org");
        String bob = register("bob", "bob@example.org");
        String carl = register("carl", "carl@example.org");
        // The body names the account being subscribed to, and the token is the subscriber's; the
        // call is made once per subscriber.
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(bob, "accessToken"));
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(carl, "accessToken"));
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(bob, "uuid") + "\"}", field(anna, "accessToken"));
        post("stories/uploadStory", "{\"utc\":0,\"media\":[{\"name\":\"a.png\",\"links\":[],\"humanTags\":[]}]}",
                field(anna, "accessToken"));
        post("posts/uploadPost", "{\"text\":\"one\",\"media\":[]}", field(anna, "accessToken"));
        post("posts/uploadPost", "{\"text\":\"two\",\"media\":[]}", field(anna, "accessToken"));

        // Created only after the server holds all the data, so the profile's first load already
        // sees it.
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // Sign-in must land on dialogsFragment before the bottom bar is tapped.
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);

        // The profileFragment id serves both as the bottom bar item's view id and as the
        // navigation destination checked next.
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
        // Looked up once, right after idle, so the wait below covers only the text arriving; if
        // the view were still missing, the lambda would stay false for the whole wait.
        TextView login = activity.findViewById(R.id.itemDetailFifthText);
        waitFor(() -> login != null && "anna".contentEquals(login.getText()));
        assertEquals("anna", login.getText().toString());
        // The first counter is the post count, the second the subscriber count (bob and carl) and
        // the third anna's own subscriptions (bob).
        assertEquals("2", text(activity, R.id.itemDetailFirstText));
        assertEquals("2", text(activity, R.id.itemDetailSecondText));
        assertEquals("1", text(activity, R.id.itemDetailThirdText));
        RecyclerView stories = activity.findViewById(R.id.itemDetailRecyclerView);
        waitFor(() -> stories.getAdapter().getItemCount() == 1);
        assertEquals(1, stories.getAdapter().getItemCount());
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        // The grid's adapter counts the profile header as an item, so two posts give 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("the header and the two posts", 3, grid.getAdapter().getItemCount());

        // The second card opens the subscribers list for the profile it belongs to, passing anna's
        // uuid as the uuid argument.
        activity.findViewById(R.id.secondCard).performClick();
        idle();
        assertEquals(R.id.subscribersFragment, nav.getCurrentDestination().getId());
        assertEquals(field(anna, "uuid"), nav.getCurrentBackStackEntry().getArguments().getString("uuid"));
    }

    /** The stories row shows the day's story; its long press opens the menu, whose Delete removes it at the server. */
    @Test
    public void aStoryDayInTheRowIsDeletedFromItsMenu() throws Exception {
        String anna = register("anna", "anna@example.org");
        post("stories/uploadStory", "{\"utc\":0,\"media\":[{\"name\":\"a.png\",\"links\":[],\"humanTags\":[]}]}",
                field(anna, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        openProfileTab(activity, "anna@example.org");
        RecyclerView stories = activity.findViewById(R.id.itemDetailRecyclerView);
        // Waits for a laid-out child rather than the adapter count, because the long press has to
        // go to a real child view.
        waitFor(() -> stories.getChildCount() == 1);
        stories.getChildAt(0).performLongClick();
        idle();
        // Robolectric's application shadow hands back the most recent popup window, which holds
        // the story menu.
        View delete = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.storyMenuDelete);
        delete.performClick();
        String request = "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}";
        // call lets post, which throws checked exceptions, run inside the BooleanSupplier; the
        // server is polled until anna's story list is empty.
        waitFor(() -> call(() -> post("stories/getStories", request, field(anna, "accessToken"))).contains("\"stories\":[]"));
        assertTrue(post("stories/getStories", request, field(anna, "accessToken")).contains("\"stories\":[]"));
    }

    @Test
    public void aPostTappedInTheGridOpensTheUsersPostsAsRowsAtThatPost() throws Exception {
        String anna = register("anna", "anna@example.org");
        // A second apart, so the server's timestamps (seconds) order them: three, two, one.
        for (String text : new String[]{"one", "two", "three"}) {
            post("posts/uploadPost", "{\"text\":\"" + text + "\",\"media\":[{\"name\":\"a.jpg\"}]}", field(anna, "accessToken"));
            // 1100 ms rather than 1000 ms, so two uploads can never fall within the same server
            // second.
            Thread.sleep(1100);
        }
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("the header and the three posts", 4, grid.getAdapter().getItemCount());
        // The user scrolls the grid past the header.
        grid.scrollToPosition(2);
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // The grid's second post ("two", below the header).
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        assertEquals(R.id.profilePostsFragment, nav.getCurrentDestination().getId());
        // The rows list shares the buttonProgressListRecyclerView id with the grid, so it is
        // looked up inside the primary navigation fragment's view instead of through the whole
        // activity.
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        // The rows list has no header, so its three items are the posts alone; "two" is index 1,
        // and the list must have scrolled there to show the tapped post.
        waitFor(() -> rows.getAdapter().getItemCount() == 3
                && ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        assertEquals(3, rows.getAdapter().getItemCount());
        int first = ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(1, first);
        PostMultiImageHolder row = (PostMultiImageHolder) rows.findViewHolderForAdapterPosition(first);
        // The row's description shows the author's login before the post text.
        assertEquals("anna two", row.getDescriptionView().getText().toString());
    }

    @Test
    public void theOwnPostsMenuPinsAndDeletesThePostOnTheServer() throws Exception {
        // Two posts, so the grid holds the header plus two and the rows list opens at index 0 on
        // the newest post, "two".
        String anna = register("anna", "anna@example.org");
        for (String text : new String[]{"one", "two"}) {
            post("posts/uploadPost", "{\"text\":\"" + text + "\",\"media\":[{\"name\":\"a.jpg\"}]}", field(anna, "accessToken"));
            Thread.sleep(1100);
        }
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The user scrolls the grid past the header and taps the newest post.
        grid.scrollToPosition(1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        PostMultiImageHolder row = (PostMultiImageHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("anna two", row.getDescriptionView().getText().toString());

        // The row's more button opens the own post's settings sheet.
        row.getCommentButton().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Every entry an own post's sheet must offer; each label's string doubles as the assertion
        // message, so a missing entry is named in the failure.
        for (int label : new int[]{R.string.post_pin, R.string.comments_hide, R.string.favorites_add,
                R.string.post_menu_edit, R.string.post_menu_statistics, R.string.post_menu_delete}) {
            assertNotNull(activity.getString(label), find(sheet, activity.getString(label)));
        }
        // The pin entry pins the post at the server.
        String token = field(anna, "accessToken");
        // Offset 0 and limit 20 cover every post this test creates, so one page is enough for each
        // check.
        String body = "{\"requestedUUID\":\"" + field(anna, "uuid") + "\",\"offset\":0,\"limit\":20}";
        find(sheet, activity.getString(R.string.post_pin)).performClick();
        waitFor(() -> call(() -> post("profile/getPosts", body, token)).contains("\"pinned\":true"));
        assertEquals(true, post("profile/getPosts", body, token).contains("\"pinned\":true"));
        // The delete entry asks to confirm the deletion; "yes" deletes the post.
        Dialog pinSheet = ShadowDialog.getLatestDialog();
        row.getCommentButton().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != pinSheet && ShadowDialog.getLatestDialog().isShowing());
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(sheet, activity.getString(R.string.post_menu_delete)).performClick();
        // Lets the confirmation dialog opened by the delete entry show before it is looked up.
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), activity.getString(R.string.delete_post_description)));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The quotes make the match hit only a JSON string equal to two, and the final assertion
        // repeats the check because waitFor never fails on its own.
        waitFor(() -> !call(() -> post("profile/getPosts", body, token)).contains("\"two\""));
        String posts = post("profile/getPosts", body, token);
        assertFalse(posts, posts.contains("\"two\""));
        assertEquals(posts, true, posts.contains("\"one\""));
        // Back on the profile, its header counts the one post left.
        nav.popBackStack();
        waitFor(() -> activity.findViewById(R.id.itemDetailFirstText) != null && "1".equals(text(activity, R.id.itemDetailFirstText)));
        assertEquals("1", text(activity, R.id.itemDetailFirstText));
    }

    // A phone's height: the list plays a row once 3/4 of it shows, and the video row is taller than Robolectric's
    // default 470dp screen allows for that (on CI's fonts the row never played).
    @Test
    @Config(qualifiers = "h800dp")
    public void theOwnVideoPostsMenuEditsItsDescriptionOnTheServer() throws Exception {
        String anna = register("anna", "anna@example.org");
        // A video post whose media is only named; no file is uploaded for it.
        post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.mp4\"}]}", field(anna, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = navController(activity);
        VideoItemViewHolder row = openOwnVideoPostsRow(activity);
        // The row's volume button switches the list's sound: the player and the icon follow it, the row stays.
        BasePostsFragment<?, ?> list = (BasePostsFragment<?, ?>) navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
        VideoOverlayBinding media = PostRowViewsKt.getMedia((ItemPostVideoMineBinding) row.getBinding());
        // The list starts muted at volume 0, with the sound-off icon.
        assertEquals(0f, list.getActionDirections().getPlayer().getVolume(), 0f);
        assertEquals(R.drawable.ic_sound_off, shadowOf(PostRowViewsKt.getIvVolume(media).getDrawable()).getCreatedFromResId());
        PostRowViewsKt.getFlVolumeButtonContainer(media).performClick();
        idle();
        assertEquals(1f, list.getActionDirections().getPlayer().getVolume(), 0f);
        assertEquals(R.drawable.ic_sound_on, shadowOf(PostRowViewsKt.getIvVolume(media).getDrawable()).getCreatedFromResId());
        // The same holder still sits at position 0, so the toggle changed the player and the icon
        // without rebinding or replacing the row.
        assertEquals(row, list.getRecyclerView().findViewHolderForAdapterPosition(0));
        PostRowViewsKt.getFlVolumeButtonContainer(media).performClick();
        idle();
        assertEquals(0f, list.getActionDirections().getPlayer().getVolume(), 0f);
        assertEquals(R.drawable.ic_sound_off, shadowOf(PostRowViewsKt.getIvVolume(media).getDrawable()).getCreatedFromResId());
        // Shown, the row's video plays on the list's player (once the list has settled on it).
        waitFor(() -> list.getActionDirections().getPlayer().getPlayWhenReady());
        assertTrue(list.getActionDirections().getPlayer().getPlayWhenReady());
        // The item the list's player is on is the one this row shows.
        assertEquals(row.getCurrentItem(), list.getActionDirections().getCurrentItem());

        // The already opened row is reused, so the edit flow starts without signing in again.
        EditPostVideoDescriptionFragment edit = openOwnVideoPostsEdit(activity, row);
        // The screen shows the post's description as the server holds it.
        waitFor(() -> "before".contentEquals(edit.getEditText().getText()));
        assertEquals("before", edit.getEditText().getText().toString());

        edit.getEditText().setText("after");
        edit.getContinueButton().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        assertEquals(R.id.profilePostsFragment, nav.getCurrentDestination().getId());
        // The description is read back from the server, so the check covers the save and not only
        // the screen.
        String posts = post("profile/getPosts", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\",\"offset\":0,\"limit\":20}",
                field(anna, "accessToken"));
        assertEquals(posts, true, posts.contains("\"after\"") && !posts.contains("\"before\""));
    }

    @Test
    public void theOwnVideoPostsEditShowsItsAudioAndKeepsItOnSave() throws Exception {
        String anna = register("anna", "anna@example.org");
        // The upload response is kept for its postUUID, which is used to read the post back after
        // the save.
        String upload = uploadVideoPostWithAudio(field(anna, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = navController(activity);
        EditPostVideoDescriptionFragment edit = openOwnVideoPostsEdit(activity);

        // The post's audio is downloaded from the server and shown in the audio row with its length.
        waitFor(() -> "01:23".equals(edit.getAudioRecordView().getTimerText()));
        // The downloaded audio shows in its row, and the record layout is INVISIBLE rather than
        // GONE, so it keeps its space.
        assertEquals(View.VISIBLE, edit.getAudioRecordView().getVisibility());
        assertEquals(View.INVISIBLE, edit.getRecordLayout().getVisibility());
        // 83 500 ms is shown in whole seconds: 83 s, which is 01:23.
        assertEquals("01:23", edit.getAudioRecordView().getTimerText());
        assertEquals("before", edit.getEditText().getText().toString());

        edit.getEditText().setText("after");
        edit.getContinueButton().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        String saved = post("posts/getPost", "{\"postUUID\":\"" + field(upload, "postUUID") + "\"}", field(anna, "accessToken"));
        // After the save, the audio media is still on the post under its original file path,
        // voice.m4a.
        assertEquals(saved, true, saved.contains("\"after\"") && saved.contains("\"originalFilepath\":\"voice.m4a\""));
    }

    @Test
    public void theOwnPostsAudioPlaysAndPausesOnItsEditScreen() throws Exception {
        uploadVideoPostWithAudio(field(register("anna", "anna@example.org"), "accessToken"));
        // The same cache path that uploadVideoPostWithAudio registered with the shadows; the
        // player's data source is compared against it.
        String file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio/voice.m4a").getPath();
        EditPostVideoDescriptionFragment edit = openOwnVideoPostsEdit(OpenActivities.setup(GeneralActivity.class));
        NewPostAudioRecordView row = edit.getAudioRecordView();
        waitFor(() -> "01:23".equals(row.getTimerText()));

        // Play: the downloaded file plays and the row's time and wave follow it.
        row.getBtnPlay().performClick();
        // 2.5 s of looper time; the timer shows whole seconds, so it reads 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        MediaPlayer player = edit.getAudioRecordHelper().getPlayer();
        // Equal data sources mean the player was given the downloaded cache file.
        assertEquals(DataSource.toDataSource(file), shadowOf(player).getDataSource());
        assertEquals(true, player.isPlaying());
        assertEquals("00:02", row.getTimerText());
        assertEquals(true, row.getSeekBarProgress() > 2);

        // Pause: the audio and the row stop where they are.
        row.getBtnPlay().performClick();
        // A second tap pauses; idling another 2.5 s proves the timer no longer moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500));
        assertFalse(player.isPlaying());
        assertEquals("00:02", row.getTimerText());

        // The wave let go at its middle: the audio goes on from half its length.
        View wave = row.getSeekBarAudioRecord();
        // An ACTION_UP at half the wave's width; 83.5 s / 2 = 41.75 s, and one second of play
        // after that gives 42.75 s, shown as 00:42.
        wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wave.getWidth() / 2f, 1, 0));
        row.getBtnPlay().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals(true, player.isPlaying());
        assertEquals("00:42", row.getTimerText());
    }

    /** Anna's video post with an audio whose file (83.5 s) is uploaded; Robolectric's retriever and player are told its length. */
    private String uploadVideoPostWithAudio(String token) throws Exception {
        // Two media, a video and an audio; the response carries the postUUID and a uuid for each
        // media.
        String upload = post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.mp4\"},{\"name\":\"voice.m4a\"}]}",
                token);
        // Starts at the audio's name, so field below picks the first uuid key after it, which is
        // the audio's and not the video's.
        String audio = upload.substring(upload.indexOf("voice.m4a"));
        // m4a(1000, 83_500) describes 83 500 / 1000 = 83.5 s, matching the length registered with
        // the shadows below.
        multipart("posts/uploadMediaFiles", token, field(upload, "postUUID"), field(audio, "uuid"), "voice.m4a", m4a(1000, 83_500));
        // Robolectric has no media decoder: it is told what a device reads from the downloaded file.
        String file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio/voice.m4a").getPath();
        // The shadows are keyed by this exact path and data source, so the app gets these values
        // only when it reads from audio/voice.m4a in the cache directory.
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION, "83500");
        // In Robolectric's MediaInfo, 83 500 is the duration in milliseconds and 0 the preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(83_500, 0));
        return upload;
    }

    /** Signs anna in, opens her one post's row from the profile tab's grid and its sheet's edit entry. */
    private EditPostVideoDescriptionFragment openOwnVideoPostsEdit(GeneralActivity activity) throws Exception {
        return openOwnVideoPostsEdit(activity, openOwnVideoPostsRow(activity));
    }

    /** Signs anna in and opens her one post's row from the profile tab's grid. */
    private VideoItemViewHolder openOwnVideoPostsRow(GeneralActivity activity) throws Exception {
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        // 2 is the header plus one post, so the caller must have uploaded exactly one post.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.scrollToPosition(1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        // The cast needs the one row to be a video post's row and throws ClassCastException
        // otherwise.
        return (VideoItemViewHolder) rows.findViewHolderForAdapterPosition(0);
    }

    /** The own post's row's sheet: its edit entry opens the edit screen. */
    private EditPostVideoDescriptionFragment openOwnVideoPostsEdit(GeneralActivity activity, VideoItemViewHolder row) throws Exception {
        // Needs the row to belong to the rows list currently shown in this activity's nav host.
        NavHostFragment host = navHost(activity);
        NavController nav = host.getNavController();
        // The row's more button opens the own post's sheet; its edit entry opens the edit screen.
        row.getCommentButton().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.post_menu_edit)).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editPostVideoDescriptionFragment);
        assertEquals(R.id.editPostVideoDescriptionFragment, nav.getCurrentDestination().getId());
        return (EditPostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Finds the activity's nav host fragment by its container id; navController makes the same
     * lookup and returns that host's controller.
     */
    private static NavHostFragment navHost(GeneralActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    private static NavController navController(GeneralActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController();
    }

    @Test
    public void theOwnPhotoPostsMenuEditsItsDescriptionOnTheServer() throws Exception {
        String anna = register("anna", "anna@example.org");
        // The same flow as the video test, but a jpg post, so the sheet's edit entry leads to
        // lanbeNiaDescriptionFragment instead.
        post("posts/uploadPost", "{\"text\":\"before\",\"media\":[{\"name\":\"a.jpg\"}]}", field(anna, "accessToken"));
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.scrollToPosition(1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        PostMultiImageHolder row = (PostMultiImageHolder) rows.findViewHolderForAdapterPosition(0);

        // The photo post's sheet's edit entry opens the photo post's edit screen.
        row.getCommentButton().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.post_menu_edit)).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.lanbeNiaDescriptionFragment);
        assertEquals(R.id.lanbeNiaDescriptionFragment, nav.getCurrentDestination().getId());
        LanbeNiaDescriptionFragment edit = (LanbeNiaDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> "before".contentEquals(edit.getEditText().getText()));
        assertEquals("before", edit.getEditText().getText().toString());

        edit.getEditText().setText("after");
        edit.getContinueButton().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profilePostsFragment);
        assertEquals(R.id.profilePostsFragment, nav.getCurrentDestination().getId());
        String posts = post("profile/getPosts", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\",\"offset\":0,\"limit\":20}",
                field(anna, "accessToken"));
        assertEquals(posts, true, posts.contains("\"after\"") && !posts.contains("\"before\""));
    }

    /** A long press on the stories row's day opens its menu; delete takes the day off at the server and out of the row. */
    @Test
    public void theStoriesRowsMenuDeletesTheDay() throws Exception {
        String anna = register("anna", "anna@example.org");
        String token = field(anna, "accessToken");
        post("stories/uploadStory", "{\"utc\":0,\"media\":[{\"name\":\"a.png\",\"links\":[],\"humanTags\":[]}]}", token);
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // openProfileTab performs the same sign-in and tab tap that other tests spell out inline.
        openProfileTab(activity, "anna@example.org");
        RecyclerView row = activity.findViewById(R.id.itemDetailRecyclerView);
        waitFor(() -> row.getAdapter().getItemCount() == 1);
        // The unchecked cast lets the test call onCreateViewHolder and onBindViewHolder with a
        // plain ViewHolder.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> days =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) row.getAdapter();
        // The holder is created and bound by hand, so the long press reaches the adapter's bound
        // listener without the test relying on the RecyclerView having laid out a child.
        RecyclerView.ViewHolder day = days.onCreateViewHolder(row, days.getItemViewType(0));
        days.onBindViewHolder(day, 0);
        day.itemView.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.storyMenuDelete).performClick();
        // The row's adapter drops the deleted day, and the server is then checked too.
        waitFor(() -> row.getAdapter().getItemCount() == 0);
        assertEquals(0, row.getAdapter().getItemCount());
        String body = "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}";
        String stories = post("stories/getStories", body, token);
        assertTrue(stories, stories.contains("\"stories\":[]"));
    }

    /** The profile pulled down loads again: a subscriber who came since shows in the count. */
    @Test
    public void pullingTheProfileDownReloadsItsCounts() throws Exception {
        String anna = register("anna", "anna@example.org");
        String bob = register("bob", "bob@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        openProfileTab(activity, "anna@example.org");
        waitFor(() -> "anna".contentEquals(((TextView) activity.findViewById(R.id.itemDetailFifthText)).getText()));
        // Read only after the login shows, so the subscriber count comes from the first load: 0.
        assertEquals("0", text(activity, R.id.itemDetailSecondText));
        // Bob subscribes after that load, so only a reload can change the count to 1.
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(bob, "accessToken"));

        // The SwipeRefreshLayout is taken as the grid's grandparent, so a change in that nesting
        // makes this cast fail.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.buttonProgressListRecyclerView).getParent().getParent();
        // The drag starts only after the first load's refresh has ended.
        waitFor(() -> !refresh.isRefreshing());
        // The down time comes from the real uptime clock, and each event's time is offset by its y
        // value in milliseconds.
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves from y 30 to 610 in 20 px steps, 30 events in all, which with the down at y 10
        // gives a 600 px pull.
        for (int y = 30; y <= 610; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        // Robolectric draws no frames, so the spinner's view animation never reports its end, which starts the refresh:
        // the test ends it as the frame after the animation does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // mCircleView is a private field of SwipeRefreshLayout and onAnimationEnd a protected View
        // method, so both are reached by reflection; renaming either in the library makes this
        // throw.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(circle.get(refresh));
        // The second counter goes from 0 to 1 once the reload has brought bob's subscription.
        waitFor(() -> "1".equals(text(activity, R.id.itemDetailSecondText)));
        assertEquals("1", text(activity, R.id.itemDetailSecondText));
    }

    /** Signs in through the form and taps the bottom bar's profile tab. */
    private static NavController openProfileTab(GeneralActivity activity, String email) throws Exception {
        // Signs in with the password that register always sets.
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = navController(activity);
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        activity.findViewById(R.id.profileFragment).performClick();
        idle();
        return nav;
    }

    /**
     * A supplier that may throw checked exceptions, so server calls can be passed to call inside
     * lambdas.
     */
    private interface Call { String run() throws Exception; }

    /**
     * Checked exceptions are rethrown unchecked, so they can escape a BooleanSupplier; the
     * AssertionError from read is an Error and passes through unwrapped, so a non-200 reply while
     * polling ends the test at once.
     */
    private static String call(Call call) {
        try {
            return call.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A depth-first search for the first TextView whose text equals the given string exactly,
     * children in index order; returns null if none matches.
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
     * Throws if the id is missing or the view is not a TextView.
     */
    private static String text(GeneralActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task now due on Robolectric's paused main looper, without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s of sleep; a condition that stays false just ends
        // the loop, and the caller's next assertion reports it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // One last idle, so work posted after the condition turned true has also run on the main
        // thread.
        idle();
    }

    private String register(String login, String email) throws Exception {
        // Each step must return 200, or read fails the test.
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        // The verification code comes from the stub's __stub/last-code endpoint; the email goes
        // into the query unencoded.
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        // The code is inserted as a bare JSON number, not as a string.
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        // Returns the registration response, from which field reads uuid and accessToken.
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String field(String json, String name) {
        // Finds the quoted key, the colon after it and the opening quote after that: in
        // {"uuid":"u1"} it returns u1. It only reads string values, and only the first occurrence
        // of the key.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // With a null token no Authorization header is sent, as the registration calls do.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    /** Sends one file of the post, as the app's upload does: the part is named by its media's uuid. */
    private void multipart(String path, String token, String postUuid, String part, String name, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The boundary string set here must match the one written in the body below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            // A postUUID field first, then the file part, named by the media's uuid and carrying
            // the file name and an audio/mp4 type.
            out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"postUUID\"\r\n\r\n" + postUuid + "\r\n--b0undary\r\n"
                    + "Content-Disposition: form-data; name=\"" + part + "\"; filename=\"" + name + "\"\r\n"
                    + "Content-Type: audio/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            // The closing boundary with its trailing dashes ends the multipart body.
            out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        read(c);
    }

    /** An M4A file's boxes up to its movie header: duration over timeScale seconds long. */
    private static byte[] m4a(int timeScale, int duration) {
        // 132 bytes in all: a 16-byte ftyp box, then an 8-byte moov header around a 108-byte mvhd
        // box; the bytes after the duration stay zero.
        ByteBuffer file = ByteBuffer.allocate(16 + 8 + 108);
        // Size, type, the brand written as eight ASCII bytes, then a zero minor version.
        file.putInt(16).put("ftypM4A ".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        file.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        // After the size and type come a zero version-and-flags word, zero creation and
        // modification times, then the time scale and the duration.
        file.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(timeScale).putInt(duration);
        return file.array();
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The URL is the assertion message, so a failing call is named; any non-200 reply fails
        // before the body is read.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole body is copied out and decoded as UTF-8.
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
