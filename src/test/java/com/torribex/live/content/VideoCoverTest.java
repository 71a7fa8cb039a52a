package com.torribex.live.content;

import static com.torribex.live.content.PhotoPostTest.signIn;
import static com.torribex.live.content.PhotoPostTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import app.ui.binding.DialogResizePostCoverBinding;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverDialog;
import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment;
import com.torribex.live.presentation.fragments.content.post.video.ChooseVideoPostCoverFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment;
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import javax.imageio.ImageIO;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import androidx.media3.exoplayer.ExoPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StubServer;

/**
 * A video post's cover: the editor's cover button opens the chooser over the device's photos; a tap
 * on a photo picks it and enables done, which opens the resize dialog over the photo; its done cuts
 * the cover out of what its crop frame shows, and the cover goes back to the editor, whose view model
 * then holds it for the description step.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverTest {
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
        MediaStoreWithOneOfEach.photo = null;
        server.stop();
        System.clearProperty("base_url");
    }

    private NavHostFragment host;
    private PostVideoScaleViewModel editor;

    /**
     * Signs in, opens the video editor, picks the photo (image) in the editor's cover chooser and
     * opens the resize dialog over it; gives the dialog's views.
     */
    private DialogResizePostCoverBinding openCropOn(BufferedImage image) throws Exception {
        register("author", "author@example.com");
        GeneralActivity activity = signIn("author@example.com");
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        ImageIO.write(image, "jpg", photo);
        Robolectric.setupContentProvider(MediaStoreWithOneOfEach.class, MediaStore.AUTHORITY);

        // The picker, switched to videos: a tap on the video's tile opens the editor.
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.choosePostContentFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ChoosePostContentFragment picker = (ChoosePostContentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        picker.getBinding().firstSpinner.setSelection(1);
        RecyclerView videos = picker.getBinding().recycler;
        waitFor(() -> VideoPostTest.listsAVideo(videos));
        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 1920);
        videos.getChildAt(videos.getChildCount() - 1).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoScaleFragment);
        PostVideoScaleFragment editorScreen = (PostVideoScaleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        editor = editorScreen.getViewModel();
        assertNull(editor.getCover());
        MediaStoreWithOneOfEach.photo = photo.getAbsolutePath();

        // The cover button opens the chooser, which lists the device's photo; done waits for a pick.
        editorScreen.getBinding().endButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.choose_video_cover_fragment);
        assertEquals(R.id.choose_video_cover_fragment, host.getNavController().getCurrentDestination().getId());
        ChooseVideoPostCoverFragment chooser = null;
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChooseVideoPostCoverFragment) chooser = (ChooseVideoPostCoverFragment) fragment;
        }
        ChooseVideoPostCoverFragment chooserScreen = chooser;
        RecyclerView photos = chooserScreen.getBinding().coversRecyclerView;
        waitFor(() -> photos.getAdapter().getItemCount() > 0);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos.getAdapter().getItemCount());
        assertFalse(chooserScreen.getBinding().endBtnView.isEnabled());

        // A tap on the photo picks it: done is enabled.
        photos.getChildAt(0).performClick();
        waitFor(() -> chooserScreen.getBinding().endBtnView.isEnabled());
        assertTrue(chooserScreen.getBinding().endBtnView.isEnabled());
        assertEquals("content://media/external/images/media/1", chooserScreen.getViewModel().selectedItem.getPath());

        // Done opens the resize dialog, which shows the photo in its square crop frame.
        chooserScreen.getBinding().endBtnView.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.resizePostCoverDialog);
        ResizePostCoverDialog resize = null;
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ResizePostCoverDialog) resize = (ResizePostCoverDialog) fragment;
        }
        DialogResizePostCoverBinding frame = resize.getBinding();
        waitFor(() -> frame.imageView.getDrawable() != null && frame.imageView.getWidth() > 0);
        assertEquals(frame.imageView.getWidth(), frame.imageView.getHeight());

        return frame;
    }

    @Test
    @Config(shadows = PhotoPostTest.PathRegionDecoder.class)
    public void theEditorsCoverButtonPicksAPhotoAndTheEditorHoldsItsCover() throws Exception {
        // A landscape photo.
        DialogResizePostCoverBinding frame = openCropOn(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB));

        // Its done cuts what the frame shows out of the photo: its middle 300 x 300. The chooser
        // closes and the editor holds that cover for Next.
        frame.buttonDone.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoScaleFragment
                && editor.getCover() != null);
        assertEquals(R.id.postVideoScaleFragment, host.getNavController().getCurrentDestination().getId());
        BufferedImage cover = ImageIO.read(new File(editor.getCover()));
        assertEquals(300, cover.getWidth());
        assertEquals(300, cover.getHeight());
        // The editor's view, rebuilt on the return, plays its player, which is not released.
        PostVideoScaleFragment back = (PostVideoScaleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertFalse(((ExoPlayer) back.getBinding().playerView.getPlayer()).isReleased());

        // The pick opened the editor once: its back button goes back to the picker.
        ((PostVideoScaleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getBinding().backButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.choosePostContentFragment);
        assertEquals(R.id.choosePostContentFragment, host.getNavController().getCurrentDestination().getId());
    }

    /** Native graphics: the cut's pixels are the photo's, read with BitmapRegionDecoder. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPinchZoomsAndADragMovesThePhotoInTheFrameAndTheCoverIsThePartShown() throws Exception {
        // A landscape photo, red on its left half and blue on its right.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, x < 200 ? 0xFF0000 : 0x0000FF);
        DialogResizePostCoverBinding frame = openCropOn(image);
        View view = frame.imageView;
        float c = view.getWidth() / 2f;

        // Two fingers spread about the frame's middle; from 240 pixels apart (where the pinch starts) to
        // 480, the photo doubles.
        touch(view, MotionEvent.ACTION_DOWN, c - 100, c);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - 100, c, c + 100, c);
        touch(view, MotionEvent.ACTION_MOVE, c - 120, c, c + 120, c);
        touch(view, MotionEvent.ACTION_MOVE, c - 240, c, c + 240, c);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - 240, c, c + 240, c);
        touch(view, MotionEvent.ACTION_UP, c - 240, c);
        // One finger drags it right, past its left edge: the frame stops at the photo's left edge.
        touch(view, MotionEvent.ACTION_DOWN, c, c);
        touch(view, MotionEvent.ACTION_MOVE, c + 50, c);
        touch(view, MotionEvent.ACTION_MOVE, c + 2 * c, c);
        touch(view, MotionEvent.ACTION_UP, c + 2 * c, c);
        shadowOf(Looper.getMainLooper()).idle();

        // Done cuts the part shown: the photo's left 150 x 150 square at its middle height, all red
        // (the middle square before the gestures was half blue, and 300 x 300).
        frame.buttonDone.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoScaleFragment
                && editor.getCover() != null);
        BufferedImage cover = ImageIO.read(new File(editor.getCover()));
        // (To a pixel: the frame's bounds are whole pixels of the shown image.)
        assertEquals(150, cover.getWidth(), 1);
        assertEquals(150, cover.getHeight(), 1);
        for (int[] at : new int[][] {{2, 2}, {146, 2}, {2, 146}, {146, 146}, {75, 75}}) {
            int rgb = cover.getRGB(at[0], at[1]);
            assertTrue(Integer.toHexString(rgb), (rgb >> 16 & 0xFF) > 200 && (rgb & 0xFF) < 60);
        }
    }

    /** Sends the view an event with one pointer per (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The media store with one video and, once photo is set (while the editor is open, so that the
     * picker's grid holds the video alone), one photo.
     */
    public static class MediaStoreWithOneOfEach extends ContentProvider {
        static String photo;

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
            boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            if (!video && (photo == null || !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))) return cursor;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": case "bucket_id": row[i] = 1L; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_data": row[i] = video ? "/sdcard/DCIM/Camera/clip.mp4" : photo; break;
                    case "duration": row[i] = 1000L; break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(photo), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return uri.toString().contains("video") ? "video/mp4" : "image/jpeg";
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

    private void register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = PhotoPostTest.read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return PhotoPostTest.read(c);
    }
}
