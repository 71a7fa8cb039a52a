/*
 * Drives the profile edit screen end to end under Robolectric against a local HTTP server. Each
 * test registers users over raw HTTP, signs in through the app's form, reaches the edit screen
 * through the profile tab's options sheet and acts on its views. It then checks the result both in
 * the server's profile JSON and in the profile header. Saving and loading finish off the main
 * thread, so every step that depends on them goes through waitFor, which idles the main looper
 * until a condition holds. The sign-in helper types one fixed email and password, so a test must
 * register that email first.
 */
package com.torribex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.EditProfileBinding;
import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.io.FileInputStream;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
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
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

/**
 * The profile tab's edit screen: a new name is saved at the server, the screen closes and the
 * profile header shows the name the server now holds.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    /**
     * Replaced before every test, so no test sees another test's users or avatars.
     */
    private StubServer server;

    @Before
    public void startServer() {
        // Each test gets a fresh server; its address goes into the base_url property before any
        // activity is built, so the app under test talks to this server.
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // The file providers keep their folders, which are each test's own, from one test to the next.
        java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it has to be opened by reflection and read with a
        // null receiver; emptying it makes the next test's provider be built again from that
        // test's own folders.
        folders.setAccessible(true);
        ((java.util.Map<?, ?>) folders.get(null)).clear();
        // Stopped after the reflection step, so a failed cache clear leaves the server running and
        // the property set for the next test.
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void aNewNameIsSavedAndShownOnTheProfile() throws Exception {
        // The registration response is JSON that holds the new user's uuid and accessToken, which
        // the server calls below need.
        String anna = register("anna", "anna@example.org");

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // Leaves the edit screen open, with the navigation controller returned so later waits can
        // test the current destination.
        NavController nav = openEditProfile(activity);
        EditText nickname = activity.findViewById(R.id.editProfileEtLogin);
        // The nickname field starts filled with the login chosen at registration, which shows the
        // screen loaded the current profile.
        assertEquals("anna", nickname.getText().toString());
        ((EditText) activity.findViewById(R.id.etFirstName)).setText("Anna");
        ((EditText) activity.findViewById(R.id.etLastName)).setText("Berg");
        // The description and link fields are reached through the fragment's binding rather than
        // by id; screen is looked up again each time, and the cast only holds while the edit
        // screen is the current destination.
        screen(activity).getBinding().descriptionInput.setText("I love the sea");
        screen(activity).getBinding().linkInput.setText("https://example.org/anna");
        // Lets the text watchers run their posted work, so the draft holds all four edits before
        // save is pressed.
        idle();
        activity.findViewById(R.id.editProfileBtnSave).performClick();

        // Leaving for the profile screen marks a finished save; waitFor gives up silently after
        // its time limit, so the assertion after it is what fails a stuck save.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
        // Reads the profile back with the user's own token, so the checks see what the server
        // stored and not what the app cached.
        String profile = post("profile/getProfile", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(anna, "accessToken"));
        assertTrue(profile, profile.contains("\"name\":\"Anna\"") && profile.contains("\"surname\":\"Berg\""));
        TextView fullName = activity.findViewById(R.id.itemDetailFourthText);
        // The header joins first and last name with one space; it updates only after the profile
        // reloads, hence the wait.
        waitFor(() -> "Anna Berg".contentEquals(fullName.getText()));
        assertEquals("Anna Berg", fullName.getText().toString());
        assertTrue(profile, profile.contains("\"description\":\"I love the sea\"") && profile.contains("\"links\":[\"https://example.org/anna\"]"));
        assertEquals("I love the sea", ((TextView) activity.findViewById(R.id.expandableText)).getText().toString());
        // The links row shows the saved link without its scheme prefix.
        assertEquals("example.org/anna", ((TextView) activity.findViewById(R.id.sixthText)).getText().toString());
    }

    /** The photo dialog's delete entry, then save: the server no longer holds an avatar. */
    @Test
    public void deletingThePhotoRemovesTheAvatarAtTheServer() throws Exception {
        String anna = register("anna", "anna@example.org");
        String token = field(anna, "accessToken");
        // Gives the user an avatar before the app starts, so the edit screen opens with a photo
        // that can be deleted.
        uploadAvatar(token);
        String request = "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}";
        // An avatar the server holds is stored as a URL, so its value starts with http.
        assertTrue(post("profile/getProfile", request, token).contains("\"avatar\":\"http"));

        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openEditProfile(activity);
        activity.findViewById(R.id.btnChangePhoto).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        assertEquals(R.id.changePhotoFragment, nav.getCurrentDestination().getId());
        // Takes the first DialogFragment among the navigation host's children, which is the photo
        // dialog because it is the only dialog open at this point; get throws if none is there.
        DialogFragment dialog = (DialogFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        dialog.requireView().findViewById(R.id.btnDeletePhoto).performClick();
        // Deleting closes the dialog and returns to the edit screen.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editProfileFragment);
        assertEquals(R.id.editProfileFragment, nav.getCurrentDestination().getId());
        // the removal lands on a background thread; a save before it finds nothing changed
        EditProfileFragment edit = (EditProfileFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // An empty avatar state in the view model is the sign that the removal reached the draft.
        waitFor(() -> edit.getViewModel().getAvatarState().getValue().isEmpty());
        activity.findViewById(R.id.editProfileBtnSave).performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
        String profile = post("profile/getProfile", request, token);
        // Deleting leaves the avatar as an empty string, not a missing key.
        assertTrue(profile, profile.contains("\"avatar\":\"\""));
    }

    /** Gallery, pick the media store's photo: the crop screen opens with it, and its back button returns. */
    @Test
    public void aPhotoFromTheGalleryOpensTheCropScreen() throws Exception {
        register("anna", "anna@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // A blank 400 by 300 JPEG in the cache folder provides the bytes the gallery pick will
        // return.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // A media-store content URI with an item id, as a gallery picker would return.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Opening the URI through the shadowed content resolver now reads the file; the supplier
        // makes a new stream on each open and wraps the checked exception, which it may not throw.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(photo);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        NavController nav = openEditProfile(activity);
        activity.findViewById(R.id.btnChangePhoto).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        dialog(activity, R.id.changePhotoFragment).requireView().findViewById(R.id.btnChooseFromGallery).performClick();
        // Runs the click's work so the pick intent has been started before it is read.
        idle();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the intent the activity started for a result; it is the request whose result is
        // delivered below.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers a successful result that carries the picked URI, as the system picker would, to
        // the request the activity made.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.cropPhotoFragment);
        assertEquals(R.id.cropPhotoFragment, nav.getCurrentDestination().getId());
        // The crop screen's back button returns to the photo dialog (the crop itself: the next test).
        dialog(activity, R.id.cropPhotoFragment).requireView().findViewById(R.id.btnChooseFromGallery).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        assertEquals(R.id.changePhotoFragment, nav.getCurrentDestination().getId());
    }

    /**
     * A gallery photo cropped there and saved is the avatar that the server holds and the profile shows;
     * the profile tab kept from before offers to delete it.
     */
    @Test
    @Config(shadows = MaxTextureSize.class, instrumentedPackages = "com.canhub.cropper")
    public void aPhotoFromTheGalleryIsCroppedAndSavedAsTheAvatar() throws Exception {
        // Config swaps in the texture-size method for the crop library and instruments its
        // package, which Robolectric needs before it can apply a shadow to that library's class.
        String anna = register("anna", "anna@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(photo);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Signs in and stays on the profile tab, without opening the edit screen yet.
        NavController nav = openProfileTab(activity);
        // The profile tab is kept under the chats; the avatar is set on the own profile that an
        // upload's end opens (GeneralActivity.openTab).
        showTab(activity, R.id.chatFragment);
        activity.openTab(R.id.profileFragment);
        // The header's login view exists only while the profile screen shows, so its presence
        // marks the tab's return.
        waitFor(() -> activity.findViewById(R.id.itemDetailFifthText) != null);
        openEditScreen(activity, nav);
        activity.findViewById(R.id.btnChangePhoto).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        dialog(activity, R.id.changePhotoFragment).requireView().findViewById(R.id.btnChooseFromGallery).performClick();
        idle();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Drives the crop, the dialog and the save, and checks that the stored avatar is square.
        cropAndSave(activity, nav, anna);
        // Back on the profile tab kept from before, the edit screen offers to delete the avatar just set.
        showTab(activity, R.id.chatFragment);
        showTab(activity, R.id.profileFragment);
        // Reopens the edit screen on the retained profile tab, whose state must now know the new
        // avatar.
        openEditScreen(activity, nav);
        activity.findViewById(R.id.btnChangePhoto).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        // The delete entry is visible only when the screen believes there is an avatar, which is
        // what this test checks after the tab switch.
        assertEquals(android.view.View.VISIBLE, dialog(activity, R.id.changePhotoFragment).requireView().findViewById(R.id.btnDeletePhoto).getVisibility());
    }

    /** The camera (permission granted) takes the photo into the app's file; cropped and saved, it is the avatar. */
    @Test
    @Config(shadows = MaxTextureSize.class, instrumentedPackages = "com.canhub.cropper")
    public void aPhotoTakenWithTheCameraIsCroppedAndSavedAsTheAvatar() throws Exception {
        String anna = register("anna", "anna@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // With the permission granted up front, the tap on take photo goes straight to the capture
        // intent.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        NavController nav = openEditProfile(activity);
        activity.findViewById(R.id.btnChangePhoto).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        // The capture is started for a result, so its intent is read from the result queue below.
        dialog(activity, R.id.changePhotoFragment).requireView().findViewById(R.id.btnTakePhoto).performClick();
        idle();
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app names the file the camera should write; the test writes there itself.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            // A portrait 300 by 400 JPEG, so the square check later proves a crop and not just a
            // pass-through of a square source.
            ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // Capture returns its photo through the output file, so the result carries no data intent.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        cropAndSave(activity, nav, anna);
    }

    /** The crop screen's save, then the photo dialog's cancel and the edit screen's save: the server's avatar is the square. */
    private void cropAndSave(GeneralActivity activity, NavController nav, String anna) throws Exception {
        // Both gallery and camera results lead to the crop screen before anything is saved.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.cropPhotoFragment);
        com.canhub.cropper.CropImageView crop = dialog(activity, R.id.cropPhotoFragment).requireView().findViewById(R.id.cropImageView);
        // The cropped image is null until the crop view has loaded and sized the photo, so saving
        // earlier would have nothing to save.
        waitFor(() -> crop.getCroppedImage() != null);
        // The crop screen's save returns to the photo dialog rather than to the edit screen.
        dialog(activity, R.id.cropPhotoFragment).requireView().findViewById(R.id.editProfileBtnSave).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.changePhotoFragment);
        // Cancel here only closes the dialog; the cropped photo is kept in the edit screen's
        // draft.
        dialog(activity, R.id.changePhotoFragment).requireView().findViewById(R.id.btnCancelPhoto).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editProfileFragment);
        // the cropped photo lands in the draft on a background thread; a save before it finds nothing changed
        EditProfileFragment edit = screen(activity);
        waitFor(() -> !edit.getViewModel().getAvatarState().getValue().isEmpty());
        activity.findViewById(R.id.editProfileBtnSave).performClick();

        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
        String profile = post("profile/getProfile", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(anna, "accessToken"));
        // The avatar is read with field, so it must be a quoted string in the JSON.
        String avatar = field(profile, "avatar");
        // An uploaded avatar is served under the server's media path, which tells it apart from an
        // empty or unchanged value.
        assertTrue(profile, avatar.contains("/media/"));
        // Downloads the stored image over HTTP and decodes it, so the check is on the real pixels
        // the server holds.
        BufferedImage saved = ImageIO.read(new URL(avatar));
        // Equal sides show the crop produced a square from either the 400 by 300 or the 300 by 400
        // source.
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    /** The GPU's largest texture, which the crop library asks EGL for and the JVM lacks. */
    @Implements(className = "com.canhub.cropper.BitmapUtils")
    public static class MaxTextureSize {
        /**
         * Replaces the library method during tests, so it returns a fixed size instead of querying
         * graphics hardware.
         */
        @Implementation
        protected int getMaxTextureSize() {
            return 2048;
        }
    }

    /** The nickname's checks show under the field; a free nickname is saved at the server and shown on the profile. */
    @Test
    public void aNewNicknameIsCheckedThenSavedAndShown() throws Exception {
        String anna = register("anna", "anna@example.org");
        // A second user holds a nickname, so typing it must show the taken error.
        register("bob", "bob@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openEditProfile(activity);
        EditProfileBinding screen = screen(activity).getBinding();
        screen.nicknameInput.setText("bob");
        String taken = activity.getString(R.string.error_nickname_taken);
        // The taken check needs a server answer, so the wait covers both the error becoming shown
        // and its text.
        waitFor(() -> screen.nicknameError.isShown() && taken.contentEquals(screen.nicknameError.getText()));
        assertEquals(taken, screen.nicknameError.getText().toString());
        // Two dots in a row form a nickname the screen rejects as invalid; the error text changes
        // while staying shown.
        screen.nicknameInput.setText("a..b");
        String invalid = activity.getString(R.string.error_nickname_invalid);
        waitFor(() -> invalid.contentEquals(screen.nicknameError.getText()));
        assertEquals(invalid, screen.nicknameError.getText().toString());

        screen.nicknameInput.setText("anna_b");
        // A free, valid nickname hides the error, and only then is save pressed.
        waitFor(() -> !screen.nicknameError.isShown());
        screen.saveButton.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        String profile = post("profile/getProfile", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(anna, "accessToken"));
        // The new nickname is stored as the login.
        assertTrue(profile, profile.contains("\"login\":\"anna_b\""));
        // The header's login line shows the new nickname once the profile reloads.
        TextView login = activity.findViewById(R.id.itemDetailFifthText);
        waitFor(() -> "anna_b".contentEquals(login.getText()));
        assertEquals("anna_b", login.getText().toString());
    }

    /** Back with an edited field asks first; yes leaves the screen and nothing is saved. */
    @Test
    public void backWithUnsavedEditsAsksAndLeavesWithoutSaving() throws Exception {
        String anna = register("anna", "anna@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        NavController nav = openEditProfile(activity);
        ((EditText) activity.findViewById(R.id.etFirstName)).setText("Anna");
        // Lets the edit reach the draft, so the back press finds an unsaved change and asks.
        idle();
        screen(activity).getBinding().backButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // While the question is open, the screen has not been left.
        assertEquals(R.id.editProfileFragment, nav.getCurrentDestination().getId());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
        String profile = post("profile/getProfile", "{\"requestedUUID\":\"" + field(anna, "uuid") + "\"}", field(anna, "accessToken"));
        // The first name was never saved, so the server still holds an empty name.
        assertTrue(profile, profile.contains("\"name\":\"\""));
    }

    /** The copy-link button puts the profile's link in the clipboard. */
    @Test
    public void copyLinkPutsTheProfilesLinkInTheClipboard() throws Exception {
        register("anna", "anna@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        openEditProfile(activity);
        // Scrolled to the end, the button ends above the bottom bar.
        android.widget.ScrollView scroll = (android.widget.ScrollView) screen(activity).getBinding().copyLinkButton.getParent().getParent();
        // Scrolls to the content's full height, which the scroll view clamps to its furthest
        // position, so the button's final place is measured.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle();
        int[] button = new int[2];
        int[] bar = new int[2];
        screen(activity).getBinding().copyLinkButton.getLocationInWindow(button);
        activity.findViewById(R.id.bottomAppBar).getLocationInWindow(bar);
        // Location arrays hold x then y in window pixels; for example a button at y 1500 and 120
        // high ends at 1620 and passes only if the bar starts at 1620 or below.
        assertTrue(button[1] + " " + bar[1], button[1] + screen(activity).getBinding().copyLinkButton.getHeight() <= bar[1]);
        screen(activity).getBinding().copyLinkButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(clipboard::hasPrimaryClip);
        // The copied link is the fixed profile link form followed by the login and a slash.
        assertEquals("https://social.example/anna/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** "@bo" typed in the description lists bob from the server's search; a tap completes the mention. */
    @Test
    public void aMentionTypedInTheDescriptionIsCompletedFromTheFoundProfiles() throws Exception {
        register("anna", "anna@example.org");
        register("bob", "bob@example.org");
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        openEditProfile(activity);
        EditProfileBinding screen = screen(activity).getBinding();
        EditText description = screen.descriptionInput;
        description.setText("Hi ");
        // Puts the cursor after the three characters already typed, where the mention is inserted.
        description.setSelection(3);
        // Inserting into the editable fires the text watcher as typing would, giving a text with a
        // partial mention after the cursor.
        description.getText().insert(3, "@bo");
        // The search waits 750 ms after the last keystroke: the main looper's clock is moved past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The results list sits inside the search profiles view and is found by its own id.
        RecyclerView found = screen.searchProfilesList.findViewById(R.id.recyclerView);
        waitFor(() -> found.isShown() && found.getAdapter().getItemCount() > 0);
        // Only the second user's login matches the typed prefix, so exactly one profile is listed.
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        // A measure and layout create the row views, which stay absent without a real screen to
        // size them.
        found.layout(0, 0, 1080, 300);
        assertEquals("bob", ((TextView) found.getChildAt(0).findViewById(R.id.tagProfileLogin)).getText().toString());
        found.getChildAt(0).performClick();
        // The tap replaces the partial mention with the full login and adds a space for further
        // typing.
        assertEquals("Hi @bob ", description.getText().toString());
    }

    /**
     * The navigation host's primary child is the fragment of the current destination, so this cast
     * holds only while the edit screen is shown.
     */
    private static EditProfileFragment screen(GeneralActivity activity) {
        return (EditProfileFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The dialog that the destination shows (the navigation host keeps one fragment per dialog). */
    private static DialogFragment dialog(GeneralActivity activity, int destination) {
        // Keeps resumed dialog fragments and takes the last one in the manager's list, the most
        // recently added, because a closed dialog can still be listed until it is removed; get
        // throws when none is resumed.
        return (DialogFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && f.isResumed()).reduce((a, b) -> b).get();
    }

    /** Signs in through the form, opens the profile tab and its edit screen. */
    private static NavController openEditProfile(GeneralActivity activity) throws Exception {
        NavController nav = openProfileTab(activity);
        openEditScreen(activity, nav);
        return nav;
    }

    /** Signs in through the form and opens the profile tab. */
    private static NavController openProfileTab(GeneralActivity activity) throws Exception {
        // Lets the sign-in form finish its first layout before its fields are filled.
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText("anna@example.org");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        // The fixed email and password must match a user registered earlier in the test.
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // The chat list is the first screen after a successful sign-in; the null check covers the
        // moment before the graph has a destination.
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        // The profile tab is the bottom bar item with the profile destination's id.
        activity.findViewById(R.id.profileFragment).performClick();
        // Waits until the header's login line shows the signed-in user's login, so the profile has
        // loaded.
        waitFor(() -> activity.findViewById(R.id.itemDetailFifthText) != null
                && "anna".contentEquals(((TextView) activity.findViewById(R.id.itemDetailFifthText)).getText()));
        return nav;
    }

    /** A tap on the bottom bar's tab, until its screen shows (the profile's login, or no profile). */
    private static void showTab(GeneralActivity activity, int tab) throws Exception {
        activity.findViewById(tab).performClick();
        // The profile header exists only on the profile tab, so this waits until its presence
        // matches whether the tab tapped is the profile one.
        waitFor(() -> (activity.findViewById(R.id.itemDetailFifthText) != null) == (tab == R.id.profileFragment));
    }

    /** The profile's options button, then its sheet's edit entry: the edit screen. */
    private static void openEditScreen(GeneralActivity activity, NavController nav) throws Exception {
        // The options button opens the profile's options sheet; its edit entry, the edit screen.
        activity.findViewById(R.id.liveChatSecondButton).performClick();
        // The options sheet is a dialog, so it is found as the latest dialog once it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(rows, activity.getString(R.string.edit_profile_title), android.view.View.FIND_VIEWS_WITH_TEXT);
        // The first match is the edit entry; an empty list throws here, failing the test.
        rows.get(0).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.editProfileFragment);
        assertEquals(R.id.editProfileFragment, nav.getCurrentDestination().getId());
    }

    private void uploadAvatar(String token) throws Exception {
        // Uploads straight to the server, so the avatar exists before the app first loads the
        // profile.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "profile/changeAvatar").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The boundary named in the header must match the one written in the body below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            // One file part with the closing boundary; the part's content is only four ASCII
            // bytes, since the test checks only that an avatar URL exists.
            out.write(("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\nJPEG\r\n--b--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // read is called for its status check alone; the response body is dropped.
        read(c);
    }

    private static void idle() {
        // Runs every task now due on the main looper, the thread Robolectric drives by hand.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saving and loading run on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds plus the idling time; a timeout is not an
        // error here, the caller's next assertion reports it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // A last idle runs main-thread work posted by the final background result before the
        // caller checks the outcome.
        idle();
    }

    private String register(String login, String email) throws Exception {
        // Registration takes three calls: request a code, confirm it, then create the account.
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        // The server exposes the last code sent to an email; it is trimmed of surrounding
        // whitespace, such as a trailing newline.
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        // The code is written into the JSON without quotes, so it is sent as a number.
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        // All users get the same password, the one the sign-in helpers type.
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String field(String json, String name) {
        // Finds the key in quotes, the colon after it, then the opening quote of the value; for
        // text such as {"uuid":"u1"} the value starts at the u and runs to the next quote, giving
        // u1.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        // Only the first occurrence of the key counts, and the value must be a quoted string
        // without escaped quotes.
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Requests without a token go out with no Authorization header, as the registration steps
        // need.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // read checks the status, so a request the server refuses fails the test here.
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // getResponseCode sends the request if needed; the URL becomes the failure message, naming
        // the call that was refused.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            // The body is decoded as UTF-8, the same charset the requests are written in.
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
