/*
 * Robolectric tests of the photo post flow, run against a StubServer started for each test, whose
 * address goes into the base_url system property. A fake MediaStore provider, OnePhotoStore, lists
 * the photos a test names in its static fields. Tests register accounts over HTTP and sign in
 * through the login screen. They then walk the picker, the scale screen and the description
 * screen, checking view state, navigation arguments and what profile/getPosts returns. The static
 * helpers signIn, waitFor, field and read are shared with MentionTest. OnePhotoStore's statics
 * outlive a test, so stopServer puts them back to their defaults.
 */
package com.torribex.live.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapRegionDecoder;
import com.torribex.live.OpenActivities;
import java.io.IOException;
import org.junit.Rule;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.torribex.live.databinding.FragmentPostPhotoScaleBinding;
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoScaleFragment;
import android.os.ParcelFileDescriptor;
import java.io.FileNotFoundException;
import org.robolectric.shadows.ShadowDialog;
import app.feed.post.PostMultiImageHolder;
import android.view.MotionEvent;
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment;
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment;
import com.torribex.live.presentation.fragments.posts.SinglePostFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.holders.PhotoContentItem;
import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoDescriptionFragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import com.torribex.live.presentation.viewmodels.common.ContentScale;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import stubs.server.StubServer;

/**
 * A photo post: the picker lists the device's photos (MediaStore) and picking one enables continue;
 * the scale step sets the photo's ratio and crops it, the description step publishes the cropped
 * photo and the server holds the post with its file. A profile tagged on the photo goes with the
 * post, and the post's row shows the tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPostTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        // The stub's address is set before any activity is set up and is cleared in stopServer.
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
        // An OnePhotoStore instance answers MediaStore queries from the start. Tests that need
        // specific photos set its statics and register the class again with
        // Robolectric.setupContentProvider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OnePhotoStore());
    }

    @After
    public void stopServer() {
        // The statics outlive this test instance; resetting them means the next test's store lists
        // only the default photo.
        OnePhotoStore.photo = "/sdcard/DCIM/Camera/photo.jpg";
        OnePhotoStore.more = new String[0];
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void thePickerListsThePhotoAndPicksIt() throws Exception {
        // Register first, then sign in with the same email; signIn types the password that
        // register set.
        register("author", "author@example.com");
        GeneralActivity activity = signIn("author@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        // Opens the picker directly, without the create tab.
        host.getNavController().navigate(R.id.choosePostContentFragment);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = activity.findViewById(R.id.cardItemRecycler);
        // The camera tile, then the photo.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        MaterialButton continueButton = activity.findViewById(R.id.cardItemActionButton);
        // Nothing is picked yet, so continue is off.
        assertFalse(continueButton.isEnabled());

        ((MaterialCheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // After the checkbox turns multiselect on, this waits until every photo item carries the
        // mode, so the tap below is made in that mode.
        waitFor(() -> multiselecting(grid));
        // Measuring and layout make the tiles: child 0 is the camera tile and child 1 the photo.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).performClick();
        // The pick completes in the background; continue turns on once it is in.
        waitFor(continueButton::isEnabled);
        assertTrue(continueButton.isEnabled());
    }

    /**
     * PathRegionDecoder lets the one-argument, path-only decoder call work on API 31 and up.
     */
    @Test
    @Config(shadows = PathRegionDecoder.class)
    public void aPhotoPickedFromTheCreateTabIsScaledCutAndPublished() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        // Read permission for images and video is granted to the app.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // A landscape photo in the device's gallery.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // A blank 400x300 JPEG, wider than it is tall.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Points the store at the file, then registers the class as the MediaStore provider so the
        // picker lists it.
        OnePhotoStore.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(OnePhotoStore.class, MediaStore.AUTHORITY);

        // The create tab's post entry opens the picker; a tap on the photo opens the scale screen.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The create tab opens a dialog, and its create-post button leads to the picker.
        activity.findViewById(R.id.addContentTabFragment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCreatePost).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.choosePostContentFragment);
        RecyclerView picker = activity.findViewById(R.id.cardItemRecycler);
        // The camera tile plus the one photo.
        waitFor(() -> picker.getAdapter().getItemCount() == 2);
        picker.measure(0, 0);
        picker.layout(0, 0, 1080, 1920);
        picker.getChildAt(1).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postPhotoScaleFragment);
        assertEquals(R.id.postPhotoScaleFragment, host.getNavController().getCurrentDestination().getId());
        // The pick opened the scale screen once: the picker lies right below it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.choosePostContentFragment, host.getNavController().getPreviousBackStackEntry().getDestination().getId());
        // Found among the child fragments by type.
        PostPhotoScaleFragment scaleScreen = (PostPhotoScaleFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostPhotoScaleFragment).findFirst().get();

        // A landscape photo starts the screen at 16:9 and the photo shows in the frame; Square switches to 1:1.
        FragmentPostPhotoScaleBinding scale = scaleScreen.getBinding();
        // Waits for one thumbnail for the one photo and a drawable in the preview before the ratio
        // is read.
        waitFor(() -> scale.rvFilters.getAdapter().getItemCount() == 1 && scale.ivMediaPreview.getDrawable() != null);
        assertEquals(1, scale.rvFilters.getAdapter().getItemCount());
        // The ratio is read from the preview's ConstraintLayout dimensionRatio and compared with
        // the ContentScale values.
        assertEquals(ContentScale.Scale16x9.getRatio(), ((ConstraintLayout.LayoutParams) scale.ivMediaPreview.getLayoutParams()).dimensionRatio);
        scale.mbSquare.performClick();
        waitFor(() -> ContentScale.Scale1x1.getRatio().equals(((ConstraintLayout.LayoutParams) scale.ivMediaPreview.getLayoutParams()).dimensionRatio));
        assertEquals(ContentScale.Scale1x1.getRatio(), ((ConstraintLayout.LayoutParams) scale.ivMediaPreview.getLayoutParams()).dimensionRatio);

        // Next cuts the photo to the square frame and opens the description screen with it.
        scale.mbNext.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postPhotoDescriptionFragment);
        assertEquals(R.id.postPhotoDescriptionFragment, host.getNavController().getCurrentDestination().getId());
        // The description screen receives the cut files as the "photos" string-array argument.
        String[] cut = host.getNavController().getCurrentBackStackEntry().getArguments().getStringArray("photos");
        BufferedImage square = ImageIO.read(new File(cut[0]));
        // Cut to a square, 400x300 gives 300x300: the test expects the side of the shorter edge.
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
        // The cut file's byte size, which the server reports as "size", ties the stored file to
        // this cut.
        long size = new File(cut[0]).length();

        // The text typed there is published with a tap; the server holds the post with the cut photo.
        PostPhotoDescriptionFragment descriptionScreen = (PostPhotoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        descriptionScreen.getBinding().contentEditText.setText("sunny day #sun");
        // The tag goes into the tags field as well as into the text.
        descriptionScreen.getBinding().inputTagsView.setText("#sun");
        descriptionScreen.getBinding().supportButton.performClick();
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        // Polls until the stored post holds a file of that size.
        waitFor(() -> postQuietly("profile/getPosts", body).contains("\"size\":" + size));
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains("\"text\":\"sunny day #sun\""));
        // Tags come back without "#".
        assertTrue(posts, posts.contains("\"tags\":[\"sun\"]"));
        assertTrue(posts, posts.contains("\"size\":" + size));

        // Her profile's grid shows the post under its header.
        activity.findViewById(R.id.profileFragment).performClick();
        // Opens her profile tab and waits for it.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileFragment);
        RecyclerView grid = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.buttonProgressListRecyclerView);
        // Two items: the header and the post.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals("the header and the post", 2, grid.getAdapter().getItemCount());
    }

    @Test
    @Config(shadows = PathRegionDecoder.class)
    public void threePhotosPickedOneDeletedTheOtherTwoArePublishedInOrder() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Three landscape photos of other heights in the device's gallery.
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(activity.getCacheDir(), "photo" + i + ".jpg");
            // Sizes 400x300, 500x350 and 600x400, each wider than tall.
            ImageIO.write(new BufferedImage(400 + 100 * i, 300 + 50 * i, BufferedImage.TYPE_INT_RGB), "jpg", photos[i]);
        }
        // photo is the first row, id 1, and more holds the next two, ids 2 and 3.
        OnePhotoStore.photo = photos[0].getAbsolutePath();
        OnePhotoStore.more = new String[] {photos[1].getAbsolutePath(), photos[2].getAbsolutePath()};
        Robolectric.setupContentProvider(OnePhotoStore.class, MediaStore.AUTHORITY);

        // The picker's multiselect picks the three in order; continue opens the scale screen with them.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        activity.findViewById(R.id.addContentTabFragment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCreatePost).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.choosePostContentFragment);
        RecyclerView picker = activity.findViewById(R.id.cardItemRecycler);
        // The camera tile plus three photos.
        waitFor(() -> picker.getAdapter().getItemCount() == 4);
        ((MaterialCheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        waitFor(() -> multiselecting(picker));
        // Each pick is taken in the background: the next tap comes once it is in, as a user's would.
        ChoosePostContentFragment pickerScreen = (ChoosePostContentFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChoosePostContentFragment).findFirst().get();
        // Positions 1 to 3 are the photos, in order. Before each tap the grid is scrolled to the
        // position and laid out at an exact 1080x1920 so its holder exists. The loop then waits
        // until the view model holds i picks.
        for (int i = 1; i <= 3; i++) {
            picker.scrollToPosition(i);
            picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, 1080, 1920);
            picker.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Copied because the lambda needs an effectively final value.
            int picked = i;
            waitFor(() -> pickerScreen.getViewModel().getItems().size() == picked);
        }
        activity.findViewById(R.id.cardItemActionButton).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postPhotoScaleFragment);
        PostPhotoScaleFragment scaleScreen = (PostPhotoScaleFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostPhotoScaleFragment).findFirst().get();
        FragmentPostPhotoScaleBinding scale = scaleScreen.getBinding();
        RecyclerView thumbnails = scale.rvFilters;
        // One thumbnail per picked photo.
        waitFor(() -> thumbnails.getAdapter().getItemCount() == 3);
        assertEquals(3, thumbnails.getAdapter().getItemCount());

        // A tap on the second thumbnail shows that photo; Square sets the frame to 1:1; delete drops it.
        thumbnails.scrollToPosition(1);
        // Laid out at 1080x300 after scrolling, so the holder at position 1 exists.
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 1080, 300);
        thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap selects in the background; Square and delete act on the selected photo.
        waitFor(() -> scaleScreen.getViewModel().getSelectedScale().getValue() != null && scaleScreen.getViewModel().getSelectedScale().getValue().getPath()
                .equals(scaleScreen.getViewModel().getScaleState().getValue().get(1).getPath()));
        scale.mbSquare.performClick();
        waitFor(() -> ContentScale.Scale1x1.getRatio().equals(((ConstraintLayout.LayoutParams) scale.ivMediaPreview.getLayoutParams()).dimensionRatio));
        assertEquals(ContentScale.Scale1x1.getRatio(), ((ConstraintLayout.LayoutParams) scale.ivMediaPreview.getLayoutParams()).dimensionRatio);
        // mbOriginal is the button expected to drop the selected photo: the count falls from 3 to
        // 2, leaving the first and the third.
        scale.mbOriginal.performClick();
        waitFor(() -> thumbnails.getAdapter().getItemCount() == 2);
        assertEquals(2, thumbnails.getAdapter().getItemCount());

        // Next cuts the first and the third photo to squares, in that order.
        scale.mbNext.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postPhotoDescriptionFragment);
        assertEquals(R.id.postPhotoDescriptionFragment, host.getNavController().getCurrentDestination().getId());
        // Two files, the first then the third, cut to squares of the shorter edge: 300 from
        // 400x300 and 400 from 600x400.
        String[] cut = host.getNavController().getCurrentBackStackEntry().getArguments().getStringArray("photos");
        assertEquals(2, cut.length);
        assertEquals(300, ImageIO.read(new File(cut[0])).getWidth());
        assertEquals(300, ImageIO.read(new File(cut[0])).getHeight());
        assertEquals(400, ImageIO.read(new File(cut[1])).getWidth());
        assertEquals(400, ImageIO.read(new File(cut[1])).getHeight());

        // Publish: the server's post holds the two cut photos in order, and her profile's grid shows it.
        PostPhotoDescriptionFragment descriptionScreen = (PostPhotoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        descriptionScreen.getBinding().contentEditText.setText("two of three");
        descriptionScreen.getBinding().supportButton.performClick();
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        // A pattern for both sizes in this order; DOTALL lets .* cross line breaks in the
        // response.
        String sizes = "\"size\":" + new File(cut[0]).length() + ".*\"size\":" + new File(cut[1]).length();
        // The post is made first, its files are uploaded after it.
        waitFor(() -> java.util.regex.Pattern.compile(sizes, java.util.regex.Pattern.DOTALL).matcher(postQuietly("profile/getPosts", body)).find());
        String posts = post("profile/getPosts", body);
        assertTrue(posts, java.util.regex.Pattern.compile(sizes, java.util.regex.Pattern.DOTALL).matcher(posts).find());
        // Exactly two "size" fields: the split yields one more piece than there are keys, so 3
        // pieces mean 2 files. The message shows the full response on failure.
        assertEquals(posts, 2, posts.split("\"size\":").length - 1);
        activity.findViewById(R.id.profileFragment).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileFragment);
        RecyclerView grid = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals("the header and the post", 2, grid.getAdapter().getItemCount());
    }

    @Test
    public void aProfileTaggedOnThePhotoGoesWithThePostWhoseRowShowsTheTag() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        // ann's uuid, which the tagged post must carry.
        String ann = field(register("ann", "ann@example.com"), "uuid");
        GeneralActivity activity = signIn("author@example.com");
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // A 300x200 photo, fed straight to the description screen, skipping the picker and scale
        // steps.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Bundle descriptionArgs = new Bundle();
        descriptionArgs.putStringArray("photos", new String[] {photo.getAbsolutePath()});
        // The same "photos" string-array argument that the scale screen passes.
        host.getNavController().navigate(R.id.postPhotoDescriptionFragment, descriptionArgs);
        shadowOf(Looper.getMainLooper()).idle();
        PostPhotoDescriptionFragment descriptionScreen = (PostPhotoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // The screen's buttons say what they do; the tag-people button opens the photo's tag-people screen.
        assertEquals("Publish", descriptionScreen.getBinding().supportButton.getText().toString());
        assertEquals("Tag people", descriptionScreen.getBinding().tailButton.getText().toString());
        // With no recording made, the audio row (and its play toggle) is not shown.
        assertEquals(View.GONE, descriptionScreen.getBinding().audioRecordContainer.getVisibility());
        descriptionScreen.getBinding().tailButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postPhotoAddFriendsFragment);
        PostPhotoAddFriendsFragment tagScreen = null;
        // Keeps the last PostPhotoAddFriendsFragment among the child fragments.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof PostPhotoAddFriendsFragment) tagScreen = (PostPhotoAddFriendsFragment) f;
        }
        // A tap on the photo opens the profile picker; ann, found by her login and picked, is tagged there.
        View page = tagScreen.getBinding().pager.getChildAt(0);
        // A down and an up at the same point, half the width across and 40% of the height down on
        // the pager's first page, make a tap on the photo.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() * 0.4f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() * 0.4f, 0));
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.selectProfileFragment);
        SelectProfileFragment picker = (SelectProfileFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectProfileFragment).findFirst().get();
        // Search by login; only ann matches.
        picker.getBinding().searchInput.setText("ann");
        RecyclerView found = picker.getBinding().searchList;
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        // The holder lookup needs the layout above.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        RelativeLayout tags = tagScreen.getBinding().container;
        // The tag view appears in the container once the pick is back from the profile picker.
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals(1, tags.getChildCount());
        assertEquals("ann", textIn(tags.getChildAt(0)));

        // Done goes back to the description, whose publish sends her with the photo.
        tagScreen.getBinding().primaryButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postPhotoDescriptionFragment);
        descriptionScreen.getBinding().contentEditText.setText("with ann");
        descriptionScreen.getBinding().supportButton.performClick();
        // The post's humanTags must start with ann's uuid and login; further fields may follow.
        String tagged = "\"humanTags\":[{\"uuid\":\"" + ann + "\",\"login\":\"ann\"";
        String authorPosts = "{\"requestedUUID\":\"" + uuid + "\"}";
        waitFor(() -> postQuietly("profile/getPosts", authorPosts).contains(tagged));
        String posts = post("profile/getPosts", authorPosts);
        assertTrue(posts, posts.contains(tagged));

        // The post's row shows the tags button; a tap lists ann on the photo. The photo's upload, once
        // done, opens the profile tab: the post opens after that.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileFragment);
        Bundle postArgs = new Bundle();
        // field takes the first "uuid" key in the response, used here as the post's id.
        postArgs.putString("postUuid", field(posts, "uuid"));
        host.getNavController().navigate(R.id.singlePostFragment, postArgs);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SinglePostFragment);
        RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.buttonProgressListRecyclerView);
        // Waits for the post's row to be laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        PostMultiImageHolder row = (PostMultiImageHolder) list.findViewHolderForAdapterPosition(0);
        // A tagged post's row shows the tags button.
        assertEquals(View.VISIBLE, row.getShowHumanTagsButton().getVisibility());
        row.getShowHumanTagsButton().performClick();
        assertEquals(View.VISIBLE, row.getTagsContainer().getVisibility());
        // One tag, ann's.
        assertEquals(1, row.getTagsContainer().getChildCount());
        assertEquals("ann", textIn(row.getTagsContainer().getChildAt(0)));
    }

    /** The picker's grid has been redrawn in multiselect (its photos carry the mode), as a user sees before picking. */
    static boolean multiselecting(RecyclerView grid) {
        // Works on the paging adapter's snapshot of loaded items. It is true only when at least
        // one photo item exists and each photo item has multiselect on; other items, such as the
        // camera tile, are ignored. The adapter must be a PagingDataAdapter.
        java.util.List<?> items = ((PagingDataAdapter<?, ?>) grid.getAdapter()).snapshot();
        return items.stream().anyMatch(i -> i instanceof PhotoContentItem)
                && items.stream().allMatch(i -> !(i instanceof PhotoContentItem) || ((PhotoContentItem) i).isMultiselectedEnable());
    }

    /** The first text shown in a view (a tag's login). */
    static String textIn(View view) {
        // Depth-first: a TextView gives its text as it is. In a group, the first non-empty text
        // among the children, in order, is returned; null when there is none.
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
     * For polling: an Exception from the request becomes "", which contains none of the markers
     * polled for.
     */
    private String postQuietly(String path, String json) {
        try {
            return post(path, json);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A plain string scan, not a JSON parse: it finds the first "name" key, the colon after it and
     * the quote after that, and returns the text up to the next quote. For
     * {"uuid":"u1","login":"a"}, field(json, "uuid") gives u1. The key must be present with a
     * string value holding no escaped quote.
     */
    static String field(String json, String name) {
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    /** Robolectric's region decoder opens paths only through the two-argument form (before API 31). */
    @Implements(BitmapRegionDecoder.class)
    public static class PathRegionDecoder extends ShadowBitmapRegionDecoder {
        /**
         * On API 31 and up, the one-argument call is forwarded to the shadow's path form with
         * isShareable set to false.
         */
        @Implementation(minSdk = 31)
        protected static BitmapRegionDecoder newInstance(String pathName) throws IOException {
            return newInstance(pathName, false);
        }
    }

    /** The media store with one photo (or a few) in one album; videos are none. */
    public static class OnePhotoStore extends ContentProvider {
        /** The photo's file; a test that opens the photo points it at one. */
        static String photo = "/sdcard/DCIM/Camera/photo.jpg";
        /** Further photos of the album, listed after the first (ids 2 on). */
        static String[] more = new String[0];

        @Override
        public boolean onCreate() {
            // Nothing to set up; the rows come from the statics.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            // The one row is the first page; later pages (offset 1 on) are empty.
            if (queryArgs != null && queryArgs.getInt("android:query-arg-offset") > 0) {
                return new MatrixCursor(projection);
            }
            // At offset 0, or with no arguments, the full list comes from the five-argument query,
            // and selection and order are ignored.
            return query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Default columns are used when no projection is asked for.
            String[] columns = projection != null ? projection
                    : new String[] {"_id", "bucket_id", "bucket_display_name", "_data", "date_added"};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only the external images URI gets rows; any other URI, videos included, gets an
            // empty cursor with the same columns.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return cursor;
            // The first row: id 1, album id 1 named Camera, the photo's path, and 0 in any other
            // column.
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": case "bucket_id": row[i] = 1L; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_data": row[i] = photo; break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
            // Each further photo copies the first row with id n + 2 and its own path, so two more
            // give ids 2 and 3.
            for (int n = 0; n < more.length; n++) {
                Object[] next = row.clone();
                for (int i = 0; i < columns.length; i++) {
                    if (columns[i].equals("_id")) next[i] = n + 2L;
                    if (columns[i].equals("_data")) next[i] = more[n];
                }
                cursor.addRow(next);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The id picks the file. A numeric last segment d maps to more[d - 2] when in range,
            // so "3" gives more[1]. A segment of "1", a non-numeric or missing segment, or an
            // out-of-range id gives photo.
            String id = uri.getLastPathSegment();
            int n = id != null && id.matches("\\d+") ? Integer.parseInt(id) - 2 : -1;
            return ParcelFileDescriptor.open(new File(n >= 0 && n < more.length ? more[n] : photo), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every entry is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives no URI, and delete and update count 0 rows.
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

    /** The photo post's description screen's back button leads back to the screen below it. */
    @Test
    public void theDescriptionsBackButtonGoesBack() throws Exception {
        register("author", "author@example.com");
        GeneralActivity activity = signIn("author@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Bundle descriptionArgs = new Bundle();
        // The path names a file that is never written; the test needs only the screen and its back
        // button.
        descriptionArgs.putStringArray("photos", new String[] {new File(activity.getCacheDir(), "photo.jpg").getAbsolutePath()});
        // The description screen goes straight on top of dialogsFragment, where signIn ends, so
        // back should return there.
        host.getNavController().navigate(R.id.postPhotoDescriptionFragment, descriptionArgs);
        shadowOf(Looper.getMainLooper()).idle();
        PostPhotoDescriptionFragment descriptionScreen = (PostPhotoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        descriptionScreen.getBinding().backButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        assertEquals(R.id.dialogsFragment, host.getNavController().getCurrentDestination().getId());
    }

    static GeneralActivity signIn(String email) throws InterruptedException {
        // OpenActivities.setup creates the activity, and idling lets the login screen come up
        // before its fields are filled. The password typed is "secret1", the one register sets.
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        // Sign-in is done once the "token" preferences hold AUTH_UUID_KEY and navigation has
        // reached dialogsFragment.
        SharedPreferences tokens = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        waitFor(() -> tokens.getString("AUTH_UUID_KEY", null) != null);
        waitFor(() -> ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        return activity;
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of idling plus a 50 ms sleep, about 5 s, while the condition is
        // false. It does not fail on timeout, so callers assert afterwards. A condition that is
        // always false makes a fixed wait.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle runs work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Four requests, in order: ask for a code, fetch it from the stub's __stub/last-code endpoint,
     * confirm it, then register with the password "secret1". Returns the register response for
     * field to read.
     */
    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
    }

    /**
     * Sends no Authorization header; read checks the status and returns the body.
     */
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

    static String read(HttpURLConnection c) throws Exception {
        // Any status other than 200 fails the test with the URL as the message, so only a 200
        // response's body is returned.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The body is read whole and decoded as UTF-8.
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
