/*
 * A Robolectric test with native graphics that takes one flips from pick to publish and then
 * checks its cover at the stub server. The setup makes real media: FFmpeg writes a one-second
 * clip, and a PNG photo is written to disk. ShadowMediaMetadataRetriever gets the clip's size,
 * duration and frames, and ClipAndPhotoStore serves both files as the device's media store. The UI
 * is then driven destination by destination, with topFragment handing over each screen and the
 * shared PhotoPostTest helpers doing the waiting, sign-in, reading and field lookup. Last, the
 * author's flips is fetched over HTTP, and the pixels of its preview image show where the crop was
 * cut.
 */
package com.torribex.live.content;

import static com.torribex.live.content.PhotoPostTest.field;
import static com.torribex.live.content.PhotoPostTest.read;
import static com.torribex.live.content.PhotoPostTest.signIn;
import static com.torribex.live.content.PhotoPostTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.DialogResizeFlipsCoverBinding;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverDialog;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment;
import com.torribex.live.presentation.fragments.content.post.video.ChooseVideoFlipsCoverFragment;
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment;
import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionFragment;
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment;
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import stubs.server.StubServer;

/**
 * A flips' cover: the create menu's flips entry opens the flips picker; the picked clip goes through
 * the trim screen to the publish preview, whose cover button opens the flips cover chooser over the
 * device's photos; the picked photo opens in the flips cover crop, whose done cuts the cover out of
 * what its frame shows; the preview's Next takes that cover to the description, and the published
 * flips carries it at the server, and Publish opens the profile tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlipsCoverTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        // Glide outlives a test: another test's photo under the same media uri would show from its cache.
        Glide.tearDown();
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void theFlipsCoverIsAPhotoPickedAndCutAndTheFlipsIsPublishedWithIt() throws Exception {
        // register returns the body of the auth/register response; its "uuid" field later selects
        // this author's flips at the server.
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File clip = new File(activity.getCacheDir(), "flips.mp4");
        // FFmpeg's lavfi color source renders a blue 240x320 clip, one second long, in yuv420p;
        // "-y" overwrites an older file, and 0 means success.
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=blue:s=240x320:d=1",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
        // The shadow retriever reads no file, so the clip's width and height are registered under
        // its path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "320");
        // Any file descriptor given to a retriever is mapped to the key "opened flips", so the
        // frame registered under that key is found whichever descriptor the app opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> "opened flips");
        // This blue frame has the clip's own size and stands for every frame the retriever is
        // asked for.
        Bitmap frame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("opened flips"), -1, frame);
        // This uri carries id 1, the _id that ClipAndPhotoStore gives its only video row; its
        // duration of 1000 ms is what the trim screen's seek bar is later awaited to reach.
        String picked = "content://media/external/video/media/1";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.parse(picked)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(activity, Uri.parse(picked), 0L, frame);
        // A landscape photo: green, with red bands 50 pixels wide at its left and right.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Each pixel is red when x < 50 or x >= 350 and green otherwise. For example, x = 49 and x
        // = 350 are red, while x = 50 and x = 349 are green.
        for (int x = 0; x < 400; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, x < 50 || x >= 350 ? 0xFF0000 : 0x00FF00);
        File photo = new File(activity.getCacheDir(), "photo.png");
        ImageIO.write(image, "png", photo);
        // These static paths must be set before any query or openFile reaches the provider, which
        // is why they come before its setup.
        ClipAndPhotoStore.clip = clip.getAbsolutePath();
        ClipAndPhotoStore.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(ClipAndPhotoStore.class, MediaStore.AUTHORITY);

        // The create tab's menu: its flips entry opens the flips picker, whose tap on the clip opens the trim screen.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        activity.findViewById(R.id.addContentTabFragment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnCreateFlips).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.chooseFlipsContentFragment);
        ChooseFlipsContentFragment picker = (ChooseFlipsContentFragment) topFragment(host);
        RecyclerView grid = picker.getBinding().videoPickerList;
        // The grid is awaited until it has both items and child views. It is then measured and
        // laid out at 1080 x 1920 so that child 0 has a size to take the click.
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.videoRecorderFragment);
        CreateFlipsFragment trimScreen = (CreateFlipsFragment) topFragment(host);
        // This waits until the seek bar's max reaches 1000, the duration registered for the picked
        // uri.
        waitFor(() -> trimScreen.getBinding().videoSeekBar.getMaxProgress() == 1000);
        trimScreen.getBinding().btnNext.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.flipsPreviewFragment);
        // One more idle lets the preview finish its pending work before its fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        FlipsPublishPreviewFragment previewScreen = (FlipsPublishPreviewFragment) topFragment(host);

        // The preview's cover button opens the flips cover chooser, which lists the device's photo.
        previewScreen.getBinding().coverBtn.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.chooseVideoFlipsCoverFragment);
        assertEquals(R.id.chooseVideoFlipsCoverFragment, host.getNavController().getCurrentDestination().getId());
        ChooseVideoFlipsCoverFragment chooser = (ChooseVideoFlipsCoverFragment) topFragment(host);
        RecyclerView photos = chooser.getBinding().coversRecyclerView;
        waitFor(() -> photos.getAdapter().getItemCount() > 0);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one photo is listed, and done stays disabled until one is picked.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertFalse(chooser.getBinding().endBtnView.isEnabled());

        // A tap on the photo picks it; done opens the flips cover crop over it, in a square frame.
        photos.getChildAt(0).performClick();
        waitFor(() -> chooser.getBinding().endBtnView.isEnabled());
        chooser.getBinding().endBtnView.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.resizeFlipsCoverDialog);
        assertEquals(R.id.resizeFlipsCoverDialog, host.getNavController().getCurrentDestination().getId());
        DialogResizeFlipsCoverBinding crop = ((ResizeFlipsCoverDialog) topFragment(host)).getBinding();
        waitFor(() -> crop.imageView.getDrawable() != null && crop.imageView.getWidth() > 0);
        // A width equal to the height confirms the square frame.
        assertEquals(crop.imageView.getWidth(), crop.imageView.getHeight());

        // Its done cuts the cover and goes back to the preview; Next takes the cover to the description.
        crop.buttonDone.performClick();
        // Both the destination and the preview view model's cover are awaited, since the cut cover
        // arrives there after the crop closes.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.flipsPreviewFragment
                && previewScreen.getViewModel().getVideoCover().getValue() != null);
        assertEquals(R.id.flipsPreviewFragment, host.getNavController().getCurrentDestination().getId());
        previewScreen.getBinding().nextBtn.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.flipsDescriptionFragment);
        // The description's back stack entry receives the cover as the "cover" string argument.
        assertNotNull(host.getNavController().getCurrentBackStackEntry().getArguments().getString("cover"));
        FlipsDescriptionFragment descriptionScreen = (FlipsDescriptionFragment) topFragment(host);
        // Its tag-people button opens the flips' tag-people screen over the video; Done comes back.
        descriptionScreen.getBinding().recyclerTagProfiles.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoAddFriendsFragment);
        assertEquals(R.id.postVideoAddFriendsFragment, host.getNavController().getCurrentDestination().getId());
        ((PostVideoAddFriendsFragment) topFragment(host)).getBinding().completeButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.flipsDescriptionFragment);
        descriptionScreen.getBinding().editTextDescription.setText("with a cover");
        descriptionScreen.getBinding().backButton.performClick();
        // Publish leaves the description for the profile tab, not the chats below it.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() != R.id.flipsDescriptionFragment);
        assertEquals(R.id.profileFragment, host.getNavController().getCurrentDestination().getId());
        // The profile item in the bottom bar must be checked as well, not only the destination
        // changed.
        assertTrue(activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottomNavigationView).getMenu().findItem(R.id.profileFragment).isChecked());

        // The server's flips has the cut cover: the photo's middle 300 x 300, all green.
        String query = "profile/flips?requestedUUID=" + uuid;
        // Up to 6 polls, each followed by a full waitFor of about 5 s, wait for the flips to carry
        // a preview URL starting with "http". getQuietly turns a failing request into an empty
        // string, which simply counts as not yet.
        for (int i = 0; i < 6 && !getQuietly(query).contains("\"preview\":\"http"); i++) {
            waitFor(() -> false);
        }
        String flips = read((HttpURLConnection) new URL(server.baseUrl() + query).openConnection());
        assertTrue(flips, flips.contains("\"text\":\"with a cover\""));
        // ImageIO.read fetches the preview URL and gives null when no reader can decode it, which
        // the next assertion catches.
        BufferedImage cover = ImageIO.read(new URL(field(flips, "preview")));
        assertNotNull(flips, cover);
        // The 400 x 300 photo in a square frame is cut to its middle 300 x 300, from x = 50 to
        // 349, which just excludes both red bands; the delta of 1 allows 299 to 301.
        assertEquals(300, cover.getWidth(), 1);
        assertEquals(300, cover.getHeight(), 1);
        // The sampled points sit near each corner and at the centre, and stay inside even a
        // 299-pixel image.
        for (int[] at : new int[][] {{2, 2}, {296, 2}, {2, 296}, {296, 296}, {150, 150}}) {
            int rgb = cover.getRGB(at[0], at[1]);
            // rgb >> 8 & 0xFF is the green channel and rgb >> 16 & 0xFF the red one. Pure green
            // 0x00FF00 passes with 255 and 0, while a red band pixel 0xFF0000 fails.
            assertTrue(Integer.toHexString(rgb), (rgb >> 8 & 0xFF) > 200 && (rgb >> 16 & 0xFF) < 60);
        }
    }

    /** The screen on top: the last fragment the navigation host added (dialogs are not primary). */
    private static Fragment topFragment(NavHostFragment host) {
        java.util.List<Fragment> fragments = host.getChildFragmentManager().getFragments();
        // The last fragment in the child manager is taken; the crop dialog is read this way too.
        // An empty list throws IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    /** The media store with one video (the clip) and one photo in one album, each opening its own file. */
    public static class ClipAndPhotoStore extends ContentProvider {
        /**
         * The paths are static, so every instance of the provider serves the files the test wrote.
         */
        static String clip;
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            // "android:query-arg-offset" is the offset key of a Bundle query. An offset above 0
            // gets an empty cursor, so paging stops after the first page, while no offset falls
            // through to the plain query.
            if (queryArgs != null && queryArgs.getInt("android:query-arg-offset") > 0) {
                return new MatrixCursor(projection);
            }
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no projection, a fixed set of columns is used, including the album and duration
            // ones.
            String[] columns = projection != null ? projection
                    : new String[] {"_id", "bucket_id", "bucket_display_name", "_data", "date_added", "duration"};
            MatrixCursor cursor = new MatrixCursor(columns);
            boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // Only the external video and images uris get a row; any other uri returns an empty
            // cursor.
            if (!video && !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return cursor;
            Object[] row = new Object[columns.length];
            // Both rows share _id and bucket_id 1L, so the clip and the photo sit in one album
            // called "Camera". Any other column becomes 0. For example, the projection {"_id",
            // "_data"} on the video uri yields {1L, clip path}.
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": case "bucket_id": row[i] = 1L; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_data": row[i] = video ? clip : photo; break;
                    case "duration": row[i] = 1000L; break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only; whether it is the clip or the photo is decided only
            // from the uri's text.
            return ParcelFileDescriptor.open(new File(isVideo(uri) ? clip : photo), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return isVideo(uri) ? "video/mp4" : "image/png";
        }

        private static boolean isVideo(Uri uri) {
            return uri.toString().contains("video");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report 0 rows.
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

    private String getQuietly(String path) {
        try {
            return read((HttpURLConnection) new URL(server.baseUrl() + path).openConnection());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * This is the same three-step registration as in AddContentTest, but it returns the final
     * response so the caller can read the uuid.
     */
    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the body stream, finishing the request before the response is
        // read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }
}
