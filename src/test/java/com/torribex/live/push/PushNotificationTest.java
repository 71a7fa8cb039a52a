/*
 * Drives the app's push handling end to end under Robolectric. Each test registers users and
 * content against a local stub HTTP server and builds a Firebase RemoteMessage by hand. It feeds
 * the message to a freshly set-up messaging service and reads back the one notification that
 * service posts. A tap is simulated by sending the notification's content intent, then handing the
 * captured activity intent either to a newly built GeneralActivity (app closed) or to the running
 * one through newIntent. The controller field holds whichever activity is current, so tap needs
 * signIn or startFrom first. Slow loading is met by polling in waitFor, which sleeps and drains
 * the main looper.
 */
package com.torribex.live.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.common.binding.CurrentHolderKt;
import app.stories3.EvvoDorViewHolder;
import com.google.firebase.messaging.RemoteMessage;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.comments.CommentsFragment;
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment;
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment;
import com.torribex.live.services.TorribexFirebaseMessagingService;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/**
 * A push that the messaging service receives is posted as a notification with the texts its
 * localization keys name; tapping it hands its data to GeneralActivity, which opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;
    /**
     * Set by signIn and startFrom and read by tap and the tests. It stays null in tests that never
     * start an activity, which is why stopServer checks it before closing.
     */
    private ActivityController<GeneralActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any activity or service is built in the test, and cleared in stopServer, so a
        // later test never sees the address of a stopped server.
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The activity is closed first and the looper drained next, so tasks queued by its
        // teardown still run while the stub server is up. Only after that is the server stopped.
        if (controller != null) controller.close();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("base_url");
    }

    /**
     * Signed in as Ann, a data push for Bob's chat message is shown as "bob" over his text; its
     * tap opens her chat with Bob, which shows his message from the server.
     */
    @Test
    public void aChatMessagePushOpensTheChat() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = register("bob", "bob@example.com");
        // The first user subscribes to the second. Then the second user opens a dialog with the
        // first and sends one message, so the chat has a server-side message to show.
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(bob, "uuid") + "\"}", field(ann, "accessToken"));
        // field takes the first dialogUUID string value in the createDialog response.
        String dialog = field(post("direct/createDialog", "{\"toUserUUID\":\"" + field(ann, "uuid") + "\"}", field(bob, "accessToken")), "dialogUUID");
        post("direct/sendMessage", "{\"dialogUUID\":\"" + dialog + "\",\"text\":\"hi ann\"}", field(bob, "accessToken"));
        GeneralActivity activity = signIn("ann@example.com");
        NavController nav = nav(activity);

        // A data-only message: title and text come only from the loc key and args entries. The
        // assertions below expect each to read as its args value.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("dialogUUID", dialog)
                .addData("opponentUUID", field(bob, "uuid"))
                .addData("title_loc_key", "user_name_message")
                .addData("title_loc_args", "bob")
                .addData("body_loc_key", "message")
                .addData("body_loc_args", "hi ann")
                .build();
        // receive asserts exactly one notification was posted and returns it.
        Notification notification = receive(message);
        assertEquals("bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hi ann", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        tap(notification);
        // Navigation follows the tap asynchronously, so the destination is polled rather than read
        // once.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.directChatFragment);
        assertEquals(R.id.directChatFragment, nav.getCurrentDestination().getId());
        RecyclerView rows = activity.findViewById(R.id.fragmentChatRecyclerView);
        // The chat's rows load from the server on background threads. shownTexts lays the list out
        // on each poll so rows that have arrived become children.
        waitFor(() -> shownTexts(rows).contains("hi ann"));
        assertEquals(List.of("hi ann"), shownTexts(rows));

        // While the chat with Bob shows, a push of his next message is not shown.
        TorribexFirebaseMessagingService service = Robolectric.setupService(TorribexFirebaseMessagingService.class);
        // receive cannot be reused here, because it asserts that exactly one notification is
        // posted. This check expects none.
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification posted by the earlier receive, so the zero count below reflects
        // only this second delivery.
        manager.cancelAll();
        service.onMessageReceived(message);
        assertEquals(0, shadowOf(manager).size());
    }

    /** Signed out, a tapped push about a user opens no screen of its own: the login screen is shown. */
    @Test
    public void aPushTappedWhileSignedOutShowsTheLoginScreen() throws Exception {
        String bob = register("bob", "bob@example.com");
        Notification notification = receive(push("userUUID", field(bob, "uuid")));
        notification.contentIntent.send();
        // Sending the PendingIntent records the activity it would start. getNextStartedActivity
        // pops that intent so it can be used to build the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenActivities.markLaunched();
        controller = Robolectric.buildActivity(GeneralActivity.class, intent).setup();
        NavController nav = nav(controller.get());
        // The start destination is chosen after setup, so the controller can have no current
        // destination for a few looper passes.
        waitFor(() -> nav.getCurrentDestination() != null);
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }

    /** Signed out, a tapped survey push shows the login screen; signing in there opens the survey's page. */
    @Test
    public void aSurveyPushTappedWhileSignedOutOpensItsPageAfterSignIn() throws Exception {
        register("ann", "ann@example.com");
        // The survey URL points at the stub server, so the WebView's last loaded URL can be
        // compared exactly below.
        startFrom(receive(push("surveyUrl", server.baseUrl() + "survey/1")));
        GeneralActivity activity = controller.get();
        NavController nav = nav(activity);
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.loginFragment);
        ((EditText) activity.findViewById(R.id.etLogin)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        // Signing in from the login screen that the push led to: the assertion expects the pending
        // survey URL to be opened afterwards.
        activity.findViewById(R.id.btnEnter).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.surveyFragment);
        // Robolectric's WebView shadow records the last URL passed to it, so the page is checked
        // without rendering it.
        assertEquals(server.baseUrl() + "survey/1", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Signed in with the app closed, a tapped survey push starts it on the survey's page, and a tapped
     * push about Bob starts it on his profile over the chats, from where signing out shows the login screen.
     */
    @Test
    public void aPushTappedWithTheAppClosedStartsItOnItsScreen() throws Exception {
        register("ann", "ann@example.com");
        String bob = register("bob", "bob@example.com");
        signIn("ann@example.com");
        // Destroys the signed-in activity to stand for a closed app. startFrom then builds a new
        // one from the notification's intent and replaces controller.
        controller.pause().stop().destroy();
        startFrom(receive(push("surveyUrl", server.baseUrl() + "survey/1")));
        NavController survey = nav(controller.get());
        waitFor(() -> survey.getCurrentDestination() != null && survey.getCurrentDestination().getId() == R.id.surveyFragment);
        assertEquals(server.baseUrl() + "survey/1", shadowOf((WebView) controller.get().findViewById(R.id.webView)).getLastLoadedUrl());
        // Closed again before the second push, so that push also starts a fresh activity.
        controller.pause().stop().destroy();

        startFrom(receive(push("userUUID", field(bob, "uuid"))));
        GeneralActivity activity = controller.get();
        NavController nav = nav(activity);
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.profileOtherFragment);
        // The profile is expected to sit directly over the chats list in the back stack, not over
        // the survey screen from the first push.
        assertEquals(R.id.dialogsFragment, nav.getPreviousBackStackEntry().getDestination().getId());
        // The profile tab's settings button (Bob's profile has a button of that id too).
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Clicks the bottom bar item whose view id is profileFragment.
        activity.findViewById(R.id.profileFragment).performClick();
        // until the tab's own fragment is the shown one (Bob's stays primary until the switch is committed)
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ProfileFragment
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.thirdButton) != null
                && nav.getCurrentDestination().getId() == R.id.profileFragment);
        // Looked up inside the primary fragment's own view, so the click reaches the tab's button.
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.thirdButton).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.settingsFragment && activity.findViewById(R.id.settingsRecycler) != null);
        RecyclerView settings = activity.findViewById(R.id.settingsRecycler);
        // the rows may still be coming in: a scroll to a row the list does not hold yet is dropped, so it is asked again
        waitFor(() -> {
            // A fresh scroll request is made on each poll, and the looper is drained so the
            // RecyclerView lays out before the holder is looked up.
            settings.scrollToPosition(16);
            idle();
            return settings.findViewHolderForAdapterPosition(16) != null;
        });
        // The row at adapter position 16 is the one whose click opens the dialog answered below.
        settings.findViewHolderForAdapterPosition(16).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.loginFragment);
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }

    /** A push with an image shows that image, loaded from the server, as the notification's picture. */
    @Test
    public void aPushWithAnImageShowsItAsItsPicture() throws Exception {
        // A plain GET to the stub's stickers endpoint. read asserts a 200 status and returns the
        // body.
        HttpURLConnection stickers = (HttpURLConnection) new URL(server.baseUrl() + "stickers").openConnection();
        // field takes the first urlPath string in the response, which becomes the push's image
        // value.
        String image = field(read(stickers), "urlPath");
        Notification notification = receive(push("userUUID", "u1", "image", image));
        Bitmap picture = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
        // The 128 by 128 size is what the test expects the posted picture to have after it is
        // loaded from that path.
        assertEquals(128, picture.getWidth());
        assertEquals(128, picture.getHeight());
    }

    /** A chat message's push marked hidden shows the plain new-message text, not the message. */
    @Test
    public void aHiddenChatMessagesPushDoesNotShowItsText() throws Exception {
        // No title keys are given here. Only the text is checked.
        Notification notification = receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("dialogUUID", "d1")
                .addData("opponentUUID", "u1")
                .addData("isHide", "TRUE")
                .addData("body_loc_key", "message")
                .addData("body_loc_args", "secret words")
                .build());
        // With isHide set, the text is expected to be the app's new_message_notification string,
        // and the body args must not appear.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_message_notification),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** A chat message's push that comes while the feed is shown marks the feed's messages button. */
    @Test
    public void aChatMessagePushMarksTheFeedsMessagesButton() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = register("bob", "bob@example.com");
        GeneralActivity activity = signIn("ann@example.com");
        // Navigates straight to the feed instead of through the bottom bar. idle lets the
        // navigation commit before the button is looked up.
        nav(activity).navigate(R.id.feedFragment);
        idle();
        View direct = activity.findViewById(R.id.feedButton);
        waitFor(() -> direct.isShown());
        // The button starts unselected, so the selected state checked later can only come from the
        // push.
        assertFalse(direct.isSelected());

        String dialog = field(post("direct/createDialog", "{\"toUserUUID\":\"" + field(ann, "uuid") + "\"}", field(bob, "accessToken")), "dialogUUID");
        post("direct/sendMessage", "{\"dialogUUID\":\"" + dialog + "\",\"text\":\"hi ann\"}", field(bob, "accessToken"));
        // This push uses plain title and body entries instead of loc keys. Its notification is not
        // used; only the side effect on the shown feed is checked.
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("dialogUUID", dialog)
                .addData("opponentUUID", field(bob, "uuid"))
                .addData("title", "bob")
                .addData("body", "hi ann")
                .build());
        // Polled, because the button's state changes only after the service's work reaches the
        // main looper.
        waitFor(direct::isSelected);
        assertTrue(direct.isSelected());
    }

    /**
     * Signed in as Ann, pushes about Bob's post, a comment on it, Bob himself, the post's tag and
     * Bob's story each open their screen with the server's data when tapped.
     */
    @Test
    public void postCommentsProfileTagAndStoryPushesOpenTheirScreens() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = register("bob", "bob@example.com");
        String bobUuid = field(bob, "uuid");
        // Uploads a post with one tag and one named media file, then keeps its postUUID.
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"sea\",\"tags\":[\"#sun\"],\"media\":[{\"name\":\"a.jpg\"}]}", field(bob, "accessToken")), "postUUID");
        post("comments/add", "{\"postUUID\":\"" + postUuid + "\",\"text\":\"first!\"}", field(bob, "accessToken"));
        // field returns the first uuid string in the comments response. With a single comment that
        // is the comment just added.
        String commentUuid = field(post("comments/getComments", "{\"postUUID\":\"" + postUuid + "\"}", field(ann, "accessToken")), "uuid");
        // A story with one photo entry. Only its storyUUID is kept for the push below.
        String storyUuid = field(post("stories/uploadStory", "{\"utc\":0,\"media\":[{\"name\":\"p.jpg\",\"humanTags\":[],\"links\":[]}]}", field(bob, "accessToken")), "storyUUID");
        GeneralActivity activity = signIn("ann@example.com");
        NavController nav = nav(activity);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);

        tap(receive(push("userUUID", bobUuid, "postUUID", postUuid)));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.singlePostFragment);
        // Taken from the host's primary navigation fragment, which is the single-post screen once
        // the destination above is reached.
        RecyclerView postRows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.buttonProgressListRecyclerView);
        // The first row is expected to hold one text view reading the login followed by the post
        // text.
        waitFor(() -> postRows.findViewHolderForAdapterPosition(0) != null && texts(postRows.findViewHolderForAdapterPosition(0).itemView).contains("bob sea"));
        assertTrue(texts(postRows.findViewHolderForAdapterPosition(0).itemView).contains("bob sea"));

        tap(receive(push("postUUID", postUuid, "commentUUID", commentUuid)));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.commentsFragment);
        // shown waits until a CommentsFragment in the host has a view, since the destination can
        // change before that view exists.
        RecyclerView comments = shown(host, CommentsFragment.class).requireView().findViewById(R.id.rvComments);
        waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(comments.findViewHolderForAdapterPosition(0).itemView).containsAll(List.of("bob", "first!")));

        tap(receive(push("userUUID", bobUuid)));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileOtherFragment);
        RecyclerView grid = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.recycler_view);
        // More than one item means at least one post has loaded alongside the header.
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // Robolectric does not lay the grid out on its own. Without this measure (a 0 spec is
        // UNSPECIFIED) and a layout of 1000 by 4000, the grid has no child views for texts to
        // walk.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        assertEquals("the header and bob's post", 2, grid.getAdapter().getItemCount());
        assertTrue(texts(grid).contains("bob"));

        // The tag is sent without a leading hash sign. The screen's title is then expected to read
        // just sun.
        tap(receive(push("tag", "sun")));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.searchByTagFragment);
        assertEquals("sun", ((TextView) activity.findViewById(R.id.settingsTitle)).getText().toString());
        RecyclerView tagged = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.chooseStoryVideoCoverRecyclerView);
        // One child view means one tagged post, the one uploaded above.
        waitFor(() -> tagged.getChildCount() == 1);
        assertEquals(1, tagged.getChildCount());

        tap(receive(push("userUUID", bobUuid, "storyUUID", storyUuid)));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.singleEvvoDorFragment);
        SingleEvvoDorFragment story = shown(host, SingleEvvoDorFragment.class);
        // The pager fills its current page asynchronously, so the holder is polled until present.
        waitFor(() -> CurrentHolderKt.getCurrentHolder(story.getBinding().pager) != null);
        EvvoDorViewHolder page = CurrentHolderKt.getCurrentHolder(story.getBinding().pager);
        assertEquals("bob", page.getLoginView().getText().toString());
    }

    /** The screen of the given type that the host shows, once its view is there. */
    private static <T extends Fragment> T shown(NavHostFragment host, Class<T> type) throws InterruptedException {
        // Waits until some fragment of the type has a view, since a destination can change before
        // its fragment's view is created.
        waitFor(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // Returns the first fragment of the type in the manager's list. If none matches, get
        // throws NoSuchElementException, but the wait above asserts one exists first.
        return type.cast(host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** A data push with the given keys and values, and a title and body of its own. */
    private static RemoteMessage push(String... keysAndValues) {
        // Every push carries its own title and body entries. A key given in keysAndValues with the
        // same name overwrites them, because addData keeps the later value.
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Streamora").addData("body", "news");
        // Reads pairs. For push("userUUID", "u1", "image", x), i is 0 then 2, adding two entries.
        // An odd count makes keysAndValues[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) message.addData(keysAndValues[i], keysAndValues[i + 1]);
        return message.build();
    }

    /** The texts of the text views in [view] and below it. */
    private static List<String> texts(View view) {
        // Walks the tree depth first and records a parent's text before its children's. A view
        // with no text views yields an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The service, started as the system starts it, receives the push; the posted notification. */
    private Notification receive(RemoteMessage message) throws Exception {
        // Each call builds a new service, as the system would when a push arrives, so no state
        // carries over from an earlier delivery.
        TorribexFirebaseMessagingService service = Robolectric.setupService(TorribexFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager counts every notification posted in the test. Clearing it lets the
        // count of 1 below refer to this push alone.
        manager.cancelAll();
        service.onMessageReceived(message);
        waitFor(() -> shadowOf(manager).size() == 1);
        assertEquals(1, shadowOf(manager).size());
        // Checks the channel id of the first channel the manager holds.
        assertEquals("Streamora", shadowOf(manager).getNotificationChannels().get(0).getId());
        return shadowOf(manager).getNotification(0);
    }

    /** A tap on the notification with the app closed: its content intent starts GeneralActivity. */
    private void startFrom(Notification notification) throws Exception {
        notification.contentIntent.send();
        // Pops the intent that sending the PendingIntent recorded. The activity is built from it,
        // so it opens the way a launch from the notification would.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenActivities.markLaunched();
        // Replaces controller without closing the previous one. Callers that had an activity
        // destroy it first.
        controller = Robolectric.buildActivity(GeneralActivity.class, intent).setup();
    }

    /** A tap on the notification sends its content intent, which reaches the running activity. */
    private void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks that the content intent targets GeneralActivity before it is delivered.
        assertEquals(GeneralActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the intent to the running activity as a new intent, instead of building another
        // one. This requires controller to be set.
        controller.newIntent(intent);
        // Drains the looper so the navigation the new intent starts has begun before the caller
        // polls.
        idle();
    }

    /**
     * Texts of the chat's visible message rows. Rows without a tv_message_text view are skipped,
     * and rows outside the laid-out area are not children, so they are missing.
     */
    private static List<String> shownTexts(RecyclerView rows) {
        // Exact specs give the list a real 1000 by 2000 size. Under Robolectric it would otherwise
        // lay out no rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_message_text);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private GeneralActivity signIn(String email) throws Exception {
        OpenActivities.markLaunched();
        // A fresh activity with no intent extras, which the test expects to open on the login
        // screen.
        controller = Robolectric.buildActivity(GeneralActivity.class).setup();
        GeneralActivity activity = controller.get();
        // Lets the login screen's views be created before the fields are looked up.
        idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        NavController nav = nav(activity);
        // The chats list is where a sign-in is expected to land. Waiting for it means the activity
        // is signed in when returned.
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.dialogsFragment);
        return activity;
    }

    private static NavController nav(GeneralActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController();
    }

    private static void idle() {
        // Runs every task that is due on the main looper, including ones that earlier tasks queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks at most 200 times with 50 ms sleeps, about ten seconds in all. The sleep gives
        // background threads time, and the idle then runs the callbacks they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // A final check after the loop. It fails with timed out if the condition still does not
        // hold.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private String register(String login, String email) throws Exception {
        // Registration takes three calls in order. The email is submitted, the code the stub
        // server recorded for it is fetched, and the code is confirmed before register is called.
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        // The stub's last-code endpoint returns the code as text. trim drops surrounding
        // whitespace so it can be put unquoted into the JSON as a number.
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        // Returns the register response's JSON. Callers pull uuid and accessToken from it with
        // field.
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String field(String json, String name) {
        // Finds the quoted key, then the first colon after it, then the first quote after that
        // colon, and starts one past it. For {"a":1,"uuid":"x1"} and uuid, start lands on x.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        // Ends at the next quote, giving x1. A non-string value would make it read the next string
        // in the text instead. An absent key gives index -1, so the search starts from the first
        // colon in the text.
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Calls made before a user exists pass a null token and send no Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The body is written and the stream closed before read asks for the response code, which
        // completes the request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The URL is the assertion's message, so a failing call names its endpoint. Only a 200
        // response is read.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Copies the whole body before decoding, so multi-byte UTF-8 characters are never
            // split.
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
