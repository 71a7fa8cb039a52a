package com.torribex.live.content;

import static com.torribex.live.content.PhotoPostTest.field;
import static com.torribex.live.content.PhotoPostTest.read;
import static com.torribex.live.content.PhotoPostTest.signIn;
import static com.torribex.live.content.PhotoPostTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.graphics.drawable.BitmapDrawable;
import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import app.audio.RecordingLimits;
import app.audio2.PostRecordingListener;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertFalse;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment;
import android.widget.ImageView;
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment;
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView;
import java.time.Duration;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.holders.VideoContentItem;
import app.media4.MediaStoreAlbumItem;
import com.torribex.live.R;
import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment;
import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionFragment;
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment;
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.torribex.live.OpenActivities;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import stubs.server.StubServer;

/**
 * A video post: a tap on the video's tile in the picker opens the editor, which plays it (no cover
 * chosen); Next opens the description screen, whose publish button posts the typed text; the app compresses and uploads it with a
 * frame of it as its cover, and the server holds the post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPostTest {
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
    public void aPickedVideoOpensTheEditorAndIsPublishedWithAFrameAsItsCover() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        // A one-second clip, as the picker hands its path to the editor.
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=red:s=320x240:d=1",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
        // The platform's retriever reads the video's size and its frame (the shadow is told them).
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        DataSource.setFileDescriptorTransform((fd, offset) -> "opened video");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("opened video"), -1, frame);

        // The picker, switched to videos, lists the clip; a tap on its tile opens the editor.
        VideoStore.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.choosePostContentFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ChoosePostContentFragment picker = (ChoosePostContentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        picker.getBinding().firstSpinner.setSelection(1);
        RecyclerView grid = picker.getBinding().recycler;
        waitFor(() -> listsAVideo(grid));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoScaleFragment);
        assertEquals(R.id.postVideoScaleFragment, host.getNavController().getCurrentDestination().getId());

        // The editor plays the picked video.
        PostVideoScaleFragment editorScreen = (PostVideoScaleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        String picked = "content://media/external/video/media/1";
        assertEquals(picked, editorScreen.getViewModel().getArgs().getVideo());
        waitFor(() -> editorScreen.getBinding().playerView.getPlayer().getCurrentMediaItem() != null);
        assertEquals(Uri.parse(picked), editorScreen.getBinding().playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        PostVideoScaleViewModel editor = editorScreen.getViewModel();
        assertNull(editor.getCover());

        // Next opens the description screen; the text typed there is published with a tap.
        editorScreen.getBinding().nextButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoDescriptionFragment);
        shadowOf(Looper.getMainLooper()).idle();
        PostVideoDescriptionFragment descriptionScreen = (PostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        descriptionScreen.getBinding().editText.setText("my clip #fun");
        descriptionScreen.getBinding().inputTags.setText("#fun");
        descriptionScreen.getBinding().primaryButton.performClick();

        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        for (int i = 0; i < 6 && !postQuietly("profile/getPosts", body).contains("/media/"); i++) {
            waitFor(() -> false);
        }
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains("\"text\":\"my clip #fun\""));
        assertTrue(posts, posts.contains("\"tags\":[\"fun\"]"));
        assertTrue(posts, posts.contains("\"mediaType\":2"));
        String preview = field(posts, "preview");
        assertTrue(posts, preview.contains("/media/"));
        BufferedImage cover = ImageIO.read(new URL(preview));
        assertNotNull(preview, cover);
        assertEquals(320, cover.getWidth());
    }

    /**
     * Two gallery clips published one after the other from the create tab: each upload's end opens
     * the profile tab, whose grid shows both posts under its header.
     */
    @Test
    public void twoVideoPostsPublishedInARowBothShowOnTheProfile() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        DataSource.setFileDescriptorTransform((fd, offset) -> "opened video");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("opened video"), -1, frame);
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        for (String name : new String[] {"first", "second"}) {
            File clip = new File(activity.getCacheDir(), name + ".mp4");
            assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=red:s=320x240:d=1",
                    "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
            ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            VideoStore.path = clip.getAbsolutePath();
            activity.findViewById(R.id.addContentTabFragment).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnCreatePost).performClick();
            waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.choosePostContentFragment);
            ChoosePostContentFragment picker = (ChoosePostContentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
            picker.getBinding().firstSpinner.setSelection(1);
            RecyclerView grid = picker.getBinding().recycler;
            waitFor(() -> listsAVideo(grid));
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoScaleFragment);
            shadowOf(Looper.getMainLooper()).idle();
            ((PostVideoScaleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getBinding().nextButton.performClick();
            waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoDescriptionFragment);
            shadowOf(Looper.getMainLooper()).idle();
            PostVideoDescriptionFragment descriptionScreen = (PostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
            descriptionScreen.getBinding().editText.setText(name + " clip");
            descriptionScreen.getBinding().primaryButton.performClick();
            waitFor(() -> host.getNavController().getCurrentDestination().getId() != R.id.postVideoDescriptionFragment);
            // The upload's end opens the profile tab.
            for (int i = 0; i < 12 && host.getNavController().getCurrentDestination().getId() != R.id.profileFragment; i++) {
                waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileFragment);
            }
            assertEquals(R.id.profileFragment, host.getNavController().getCurrentDestination().getId());
            assertTrue(postQuietly("profile/getPosts", body).contains("\"text\":\"" + name + " clip\""));
        }
        RecyclerView grid = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals("the header and the two posts", 3, grid.getAdapter().getItemCount());
        // The header counts both posts, also on the profile tab kept from the first upload, which the
        // bottom bar brings back.
        android.widget.TextView count = grid.findViewById(R.id.itemDetailFirstText);
        waitFor(() -> "2".contentEquals(count.getText()));
        assertEquals("2", count.getText().toString());
        activity.findViewById(R.id.chatFragment).performClick();
        waitFor(() -> activity.findViewById(R.id.itemDetailFirstText) == null);
        activity.findViewById(R.id.profileFragment).performClick();
        waitFor(() -> activity.findViewById(R.id.itemDetailFirstText) != null
                && "2".contentEquals(((android.widget.TextView) activity.findViewById(R.id.itemDetailFirstText)).getText()));
        assertEquals("2", ((android.widget.TextView) activity.findViewById(R.id.itemDetailFirstText)).getText().toString());
    }

    /**
     * On the description screen of a video post, the tag-people button opens the video's
     * tag-people screen; a tap on the video opens the profile picker, and the user picked there is
     * tagged on the video. Done goes back, and the post is published with her as a human tag of
     * its video.
     */
    @Test
    public void aUserTaggedOnTheVideoGoesWithThePostAsAHumanTagOfItsVideo() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        String ann = field(register("ann", "ann@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        File clip = new File(activity.getCacheDir(), "tagged.mp4");
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=green:s=320x240:d=1",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
        VideoStore.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        String picked = "content://media/external/video/media/1";
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Bundle descriptionArgs = new Bundle();
        descriptionArgs.putString("video", picked);
        host.getNavController().navigate(R.id.postVideoDescriptionFragment, descriptionArgs);
        shadowOf(Looper.getMainLooper()).idle();
        PostVideoDescriptionFragment descriptionScreen = (PostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // The tag-people button opens the video's tag-people screen, which plays the video.
        descriptionScreen.getBinding().secondaryButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoAddFriendsFragment);
        assertEquals(R.id.postVideoAddFriendsFragment, host.getNavController().getCurrentDestination().getId());
        PostVideoAddFriendsFragment tagScreen = (PostVideoAddFriendsFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostVideoAddFriendsFragment).findFirst().get();
        waitFor(() -> tagScreen.getBinding().playerView.getPlayer().getCurrentMediaItem() != null);
        assertEquals(Uri.parse(picked), tagScreen.getBinding().playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri);

        // A tap on the video opens the profile picker; ann, found by her login and picked, is tagged there.
        RelativeLayout tags = tagScreen.getBinding().tagsLayout;
        assertTrue(tags.getWidth() > 0 && tags.getHeight() > 0);
        tags.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tags.getWidth() / 2f, tags.getHeight() * 0.4f, 0));
        tags.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tags.getWidth() / 2f, tags.getHeight() * 0.4f, 0));
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.selectProfileFragment);
        SelectProfileFragment picker = (SelectProfileFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectProfileFragment).findFirst().get();
        picker.getBinding().searchInput.setText("ann");
        RecyclerView found = picker.getBinding().searchList;
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals(1, tags.getChildCount());
        assertEquals("ann", PhotoPostTest.textIn(tags.getChildAt(0)));

        // Done goes back to the description, whose publish sends her with the video.
        tagScreen.getBinding().completeButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoDescriptionFragment);
        assertEquals(R.id.postVideoDescriptionFragment, host.getNavController().getCurrentDestination().getId());
        descriptionScreen.getBinding().editText.setText("with ann");
        descriptionScreen.getBinding().primaryButton.performClick();
        String tagged = "\"humanTags\":[{\"uuid\":\"" + ann + "\",\"login\":\"ann\"";
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        waitFor(() -> postQuietly("profile/getPosts", body).contains(tagged));
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains(tagged));
        assertTrue(posts, posts.contains("\"text\":\"with ann\""));
    }

    /**
     * On the video post's description screen the author holds the record button, speaks for two
     * seconds and lets go: the audio row shows the recording with the time it ran, its play button
     * plays it, and the publish sends the post with the recording as its audio.
     */
    @Test
    public void aRecordedAudioShowsWithItsLengthPlaysAndGoesWithThePost() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        PostVideoDescriptionFragment descriptionScreen = openDescription(activity, "spoken.mp4");
        // Before a recording is made, the audio row (and its play toggle) is not shown.
        assertEquals(View.GONE, descriptionScreen.getBinding().audioRecordView.getVisibility());

        // A long press on the record button starts recording into a new file.
        View recordButton = descriptionScreen.getBinding().recordAudioLayout.getRecordButton().getView();
        long down = SystemClock.uptimeMillis();
        File recording = holdToRecord(activity, descriptionScreen, down);
        assertFalse(descriptionScreen.getBinding().primaryButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_050));
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0));

        // The audio row shows the recording with its length; its play button plays it.
        NewPostAudioRecordView row = descriptionScreen.getBinding().audioRecordView;
        waitFor(() -> row.getVisibility() == View.VISIBLE && "00:02".equals(row.getTimerText()));
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("00:02", row.getTimerText());
        assertTrue(descriptionScreen.getBinding().primaryButton.isEnabled());
        row.getBtnPlay().performClick();
        MediaPlayer player = descriptionScreen.getAudioRecordHelper().getPlayer();
        assertEquals(DataSource.toDataSource(recording.getAbsolutePath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        // The publish sends the post with the recording as its audio.
        descriptionScreen.getBinding().editText.setText("said it");
        descriptionScreen.getBinding().primaryButton.performClick();
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        waitFor(() -> postQuietly("profile/getPosts", body).contains(recording.getName()));
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains("\"text\":\"said it\""));
        assertTrue(posts, posts.contains("\"mediaType\":3"));
        assertTrue(posts, posts.contains("\"originalFilepath\":\"" + recording.getName() + "\""));
    }

    /**
     * The audio row's delete drops the recording: the row gives way to the record button again and
     * the post is published without audio.
     */
    @Test
    public void theAudioRowsDeleteDropsTheRecordingAndThePostGoesWithoutIt() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        PostVideoDescriptionFragment descriptionScreen = openDescription(activity, "unsaid.mp4");
        long down = SystemClock.uptimeMillis();
        File recording = holdToRecord(activity, descriptionScreen, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_050));
        View recordButton = descriptionScreen.getBinding().recordAudioLayout.getRecordButton().getView();
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0));
        NewPostAudioRecordView row = descriptionScreen.getBinding().audioRecordView;
        waitFor(() -> row.getVisibility() == View.VISIBLE && "00:02".equals(row.getTimerText()));
        assertEquals("00:02", row.getTimerText());

        row.getDeleteButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, descriptionScreen.getBinding().recordAudioLayout.getVisibility());
        assertFalse(recording.exists());

        descriptionScreen.getBinding().editText.setText("no words");
        descriptionScreen.getBinding().primaryButton.performClick();
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        waitFor(() -> postQuietly("profile/getPosts", body).contains("\"text\":\"no words\""));
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains("\"text\":\"no words\""));
        assertFalse(posts, posts.contains("\"mediaType\":3"));
        assertFalse(posts, posts.contains(recording.getName()));
    }

    /**
     * Held past the maximum length (one minute), the recording stops by itself: the audio row shows
     * it and the publish sends it with the post.
     */
    @Test
    public void aRecordingHeldPastItsMaximumLengthStopsAndGoesWithThePost() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        PostVideoDescriptionFragment descriptionScreen = openDescription(activity, "long.mp4");
        File recording = holdToRecord(activity, descriptionScreen, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RecordingLimits.POSTS.durationMillis));
        // The device's recorder tells its info listener that it reached the maximum it was given;
        // Robolectric's does not, so the test tells it.
        MediaRecorder recorder = ((PostRecordingListener) descriptionScreen.getBinding().recordAudioLayout
                .getAudioRecordingListener()).getSession().recorder;
        assertEquals(RecordingLimits.POSTS.durationMillis, shadowOf(recorder).getMaxDuration());
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);

        // The audio row shows the recording with the time it ran in place of the record button.
        NewPostAudioRecordView row = descriptionScreen.getBinding().audioRecordView;
        View recordLayout = descriptionScreen.getBinding().recordAudioLayout;
        waitFor(() -> recordLayout.getVisibility() != View.VISIBLE && !"00:00".equals(row.getTimerText()));
        assertEquals(View.VISIBLE, row.getVisibility());
        assertFalse(recordLayout.getVisibility() == View.VISIBLE);
        assertTrue(row.getTimerText(), row.getTimerText().startsWith("00:59") || row.getTimerText().equals("01:00"));
        assertTrue(descriptionScreen.getBinding().primaryButton.isEnabled());

        descriptionScreen.getBinding().editText.setText("a long one");
        descriptionScreen.getBinding().primaryButton.performClick();
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        waitFor(() -> postQuietly("profile/getPosts", body).contains(recording.getName()));
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains("\"text\":\"a long one\""));
        assertTrue(posts, posts.contains("\"originalFilepath\":\"" + recording.getName() + "\""));
    }

    /**
     * A flips: the app's flips start (toAddFlips) opens the flips video picker, which lists the
     * device's video and its album; a tap on the video opens the trim screen, which plays it and
     * shows its frames under a range; a drag moves the range's start, and Next opens the preview
     * with the range. The preview plays the clip, Next opens the description with the clip and its range, the typed text is published with a tap, and the
     * server holds the flips with its text and video.
     */
    @Test
    public void theFlipsDescriptionScreenPublishesTheTypedText() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        File clip = new File(activity.getCacheDir(), "flips.mp4");
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=blue:s=240x320:d=1",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "320");
        DataSource.setFileDescriptorTransform((fd, offset) -> "opened flips");
        Bitmap frame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("opened flips"), -1, frame);

        VideoStore.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.toAddFlips);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.chooseFlipsContentFragment, host.getNavController().getCurrentDestination().getId());
        ChooseFlipsContentFragment picker = (ChooseFlipsContentFragment) topFragment(host);
        RecyclerView grid = picker.getBinding().videoPickerList;
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Camera", ((MediaStoreAlbumItem) picker.getBinding().videoSourceSpinner.getAdapter().getItem(0)).getName());

        // A tap on the clip's tile opens the trim screen, which plays the clip; the platform's
        // retriever gives its length (one second) and its frames (the shadow is told them).
        String picked = "content://media/external/video/media/1";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.parse(picked)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(activity, Uri.parse(picked), 0L, frame);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.videoRecorderFragment);
        assertEquals(R.id.videoRecorderFragment, host.getNavController().getCurrentDestination().getId());
        CreateFlipsFragment trimScreen = (CreateFlipsFragment) topFragment(host);
        waitFor(() -> trimScreen.getBinding().videoView.getPlayer().getCurrentMediaItem() != null);
        assertEquals(Uri.parse(picked), trimScreen.getBinding().videoView.getPlayer().getCurrentMediaItem().localConfiguration.uri);

        // Its timeline shows the clip's frames, the first one the clip's picture, under a range of its length.
        VideoTrimmerView trimmer = trimScreen.getBinding().videoSeekBar;
        ViewGroup timeline = (ViewGroup) trimmer.getChildAt(0);
        RecyclerView frames = (RecyclerView) timeline.getChildAt(0);
        waitFor(() -> frames.getAdapter().getItemCount() > 0 && frames.getChildCount() > 0);
        assertEquals(VideoTrimmerView.Companion.availableFramesOf(trimmer), frames.getAdapter().getItemCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) frames.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(0, 0));
        assertEquals(1000, trimmer.getMaxProgress());

        // Dragging the range's start to about the middle seeks the clip there, and back to the
        // left edge to its beginning; Next opens the preview with the range from there to the end.
        int[] at = new int[2];
        timeline.getLocationOnScreen(at);
        long start = dragStart(trimScreen, at[0] + timeline.getWidth() * 0.45f);
        assertTrue("start " + start, start > 300 && start < 600);
        start = dragStart(trimScreen, at[0]);
        assertEquals(0L, start);
        trimScreen.getBinding().btnNext.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.flipsPreviewFragment);
        assertEquals(R.id.flipsPreviewFragment, host.getNavController().getCurrentDestination().getId());
        Bundle range = host.getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals(picked, range.getString("video"));
        assertEquals(start, range.getLong("startMs"));
        assertEquals(1000L, range.getLong("endMs"));
        shadowOf(Looper.getMainLooper()).idle();

        // The preview plays the trimmed clip; Next opens the description with the clip and its range.
        FlipsPublishPreviewFragment previewScreen = (FlipsPublishPreviewFragment) topFragment(host);
        waitFor(() -> previewScreen.getBinding().playerView.getPlayer() != null
                && previewScreen.getBinding().playerView.getPlayer().getCurrentMediaItem() != null);
        assertEquals(Uri.parse(picked),
                previewScreen.getBinding().playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        previewScreen.getBinding().nextBtn.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.flipsDescriptionFragment);
        assertEquals(R.id.flipsDescriptionFragment, host.getNavController().getCurrentDestination().getId());
        Bundle handedOn = host.getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals(picked, handedOn.getString("video"));
        assertEquals(1000L, handedOn.getLong("endMs"));
        FlipsDescriptionFragment descriptionScreen = (FlipsDescriptionFragment) topFragment(host);
        descriptionScreen.getBinding().editTextDescription.setText("my flips #wave");
        descriptionScreen.getBinding().inputTagsView.setText("#wave");
        descriptionScreen.getBinding().backButton.performClick();

        String query = "profile/flips?requestedUUID=" + uuid;
        for (int i = 0; i < 6 && !getQuietly(query).contains("/media/"); i++) {
            waitFor(() -> false);
        }
        String flips = read((HttpURLConnection) new URL(server.baseUrl() + query).openConnection());
        assertTrue(flips, flips.contains("\"text\":\"my flips #wave\""));
        assertTrue(flips, flips.contains("\"tags\":[\"wave\"]"));
        assertTrue(flips, flips.contains("\"mediaType\":2"));
    }

    /** The video post's description screen's back button leads back to the screen below it. */
    @Test
    public void theDescriptionsBackButtonGoesBack() throws Exception {
        register("author", "author@example.com");
        GeneralActivity activity = signIn("author@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        PostVideoDescriptionFragment descriptionScreen = openDescription(activity, "back.mp4");
        descriptionScreen.getBinding().actionButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        assertEquals(R.id.dialogsFragment, host.getNavController().getCurrentDestination().getId());
    }

    /**
     * The video post's description screen for a one-second clip, opened directly (the first test
     * reaches it by taps), with the microphone allowed.
     */
    private static PostVideoDescriptionFragment openDescription(GeneralActivity activity, String name) throws Exception {
        File clip = new File(activity.getCacheDir(), name);
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
        VideoStore.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Bundle descriptionArgs = new Bundle();
        descriptionArgs.putString("video", "content://media/external/video/media/1");
        host.getNavController().navigate(R.id.postVideoDescriptionFragment, descriptionArgs);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return (PostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Puts a finger on the record button at down and holds it past the long press, which starts
     * recording into a new file. Robolectric's recorder writes nothing: a two-second AAC recording
     * stands where it records.
     */
    private static File holdToRecord(GeneralActivity activity, PostVideoDescriptionFragment descriptionScreen, long down) throws Exception {
        View recordButton = descriptionScreen.getBinding().recordAudioLayout.getRecordButton().getView();
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        File recording = descriptionScreen.getAudioRecorderViewModel().recordFile;
        assertNotNull(recording);
        File spoken = new File(activity.getCacheDir(), "spoken.m4a");
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-c:a", "aac", spoken.getAbsolutePath()}, (id, code) -> { }));
        java.nio.file.Files.copy(spoken.toPath(), recording.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2_000, 0));
        // The start reaches the screen in the background (its publish button turns off); the finger is lifted after that.
        waitFor(() -> !descriptionScreen.getBinding().primaryButton.isEnabled());
        return recording;
    }

    /** Drags the trim screen's range start to the screen's x; the position the clip is seeked to. */
    private static long dragStart(CreateFlipsFragment trimScreen, float x) {
        VideoTrimmerView trimmer = trimScreen.getBinding().videoSeekBar;
        float y = trimmer.getHeight() / 2f;
        trimmer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        trimmer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        trimmer.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return trimScreen.getViewModel().getPlaybackPosition().getValue();
    }

    /** The picker's grid lists a video: the switch to videos has landed (the photos' grid may show its camera tile first). */
    static boolean listsAVideo(RecyclerView grid) {
        return ((PagingDataAdapter<?, ?>) grid.getAdapter()).snapshot().stream().anyMatch(i -> i instanceof VideoContentItem);
    }

    /** The screen on top: the last fragment the navigation host added (dialogs are not primary). */
    private static androidx.fragment.app.Fragment topFragment(NavHostFragment host) {
        java.util.List<androidx.fragment.app.Fragment> fragments = host.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private String getQuietly(String path) {
        try {
            return read((HttpURLConnection) new URL(server.baseUrl() + path).openConnection());
        } catch (Exception e) {
            return "";
        }
    }

    /** The media store with one video (the clip) in one album, whose content is the clip's file; photos are none. */
    public static class VideoStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            if (queryArgs != null && queryArgs.getInt("android:query-arg-offset") > 0) {
                return new MatrixCursor(projection);
            }
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection
                    : new String[] {"_id", "bucket_id", "bucket_display_name", "_data", "date_added", "duration"};
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return cursor;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": case "bucket_id": row[i] = 1L; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_data": row[i] = path; break;
                    case "duration": row[i] = 1000L; break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
    }

    private String postQuietly(String path, String json) {
        try {
            return post(path, json);
        } catch (Exception e) {
            return "";
        }
    }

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
}
