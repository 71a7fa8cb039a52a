/*
 * Drives the followers, following and actions screens end to end against a fresh stub server for
 * each test. Each test seeds users and relations over plain HTTP through register and post, signs
 * in through the login form, taps through the UI, and then checks both the rows shown and the
 * server's state read back with following or isSubscribed. Loading happens off the main thread, so
 * every wait goes through waitFor, which polls a condition while idling the main looper. Lists are
 * measured and laid out by hand before rows are read, because without a layout pass a RecyclerView
 * has no child views.
 */
package com.torribex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.torribex.live.presentation.activities.GeneralActivity;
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
import stubs.server.StubServer;

/** The profile's counts open the subscribers and subscriptions lists of what the server holds; their rows' buttons follow and unfollow there. The actions list shows a new subscriber, whom its button follows back, and a liked post, whose preview opens it; each row says what its user did. */
@RunWith(RobolectricTestRunner.class)
public class SubscribersTest {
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
    public void theProfilesCountsOpenTheListsOfTheServersSubscriptions() throws Exception {
        // register returns the whole auth/register answer. uuid and token cut fields out of it, so
        // owner keeps only the id while fan keeps the full answer to sign requests with.
        String owner = uuid(register("owner", "owner@example.com"));
        String fan = register("fan", "fan@example.com");
        // other has no relation to owner, so the single row below shows that only actual followers
        // are listed.
        register("other", "other@example.com");
        // The token makes fan the subscriber, and the body names owner as the user being followed.
        post("profile/subscribe", "{\"requestedUUID\":\"" + owner + "\"}", token(fan));

        GeneralActivity activity = signIn("owner@example.com");
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        activity.findViewById(R.id.profileFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second card of the profile header opens the subscribers list; openFollowing uses the
        // third card for the following list.
        activity.findViewById(R.id.secondCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.list_sublist);
        // waitFor returns quietly on timeout, so the exact assertEquals that follows is what
        // reports a list that never filled.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // An unspecified measure and a fixed 1000 by 2000 layout make the list bind its rows as
        // children, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("fan", ((TextView) list.getChildAt(0).findViewById(R.id.videoOverlayTitleText)).getText().toString());
        assertEquals("the empty list's cover card hides once the loaded list has a row", View.GONE,
                activity.findViewById(R.id.card_cover).getVisibility());

        // fan's row opens fan's profile, whose following count opens fan's following list.
        list.getChildAt(0).performClick();
        // The tap above opened fan's profile; this helper waits for its header to load before
        // tapping its following count.
        RecyclerView subscriptions = openShownProfilesFollowing(activity);
        assertEquals(R.id.subscriptionsFragment, nav.getCurrentDestination().getId());
        assertEquals(1, subscriptions.getAdapter().getItemCount());
        View row = subscriptions.getChildAt(0);
        assertEquals("owner", ((TextView) row.findViewById(R.id.avatarRowTrailingView)).getText().toString());
        // owner is the signed-in user, so the follow button is hidden on the row that names owner.
        assertEquals("the signed-in user's own row has no button", View.GONE, row.findViewById(R.id.mediaItemActionButton).getVisibility());

        // The signed-in user's own row opens the own profile.
        row.performClick();
        // The tap navigates asynchronously, so the destination is polled before the assertion.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileFragment);
        assertEquals(R.id.profileFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aFollowerRowsButtonFollowsBackAndUnfollowsAtTheServer() throws Exception {
        // owner keeps the whole login answer because following(owner) needs both its uuid and its
        // token.
        String owner = register("owner", "owner@example.com");
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(owner) + "\"}", token(register("fan", "fan@example.com")));

        GeneralActivity activity = signIn("owner@example.com");
        activity.findViewById(R.id.profileFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.secondCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_sublist);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Only fan follows owner, so the button on fan's row offers the follow action.
        assertEquals("fan follows owner", activity.getString(R.string.subscribe), buttonText(list));

        // Rows are looked up by adapter position rather than child index, because the click
        // rebinds the row and the child order can change.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mediaItemActionButton).performClick();
        waitFor(() -> activity.getString(R.string.subcribed).equals(buttonText(list)));
        assertEquals(activity.getString(R.string.subcribed), buttonText(list));
        // The UI text alone could change before the request lands, so the server's following list
        // is checked as well.
        assertTrue(following(owner).contains("\"login\":\"fan\""));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mediaItemActionButton).performClick();
        waitFor(() -> activity.getString(R.string.subscribe).equals(buttonText(list)));
        assertEquals(activity.getString(R.string.subscribe), buttonText(list));
        // following returns just the bracketed array, so "[]" means owner follows nobody after the
        // second click.
        assertEquals("[]", following(owner));
    }

    @Test
    public void aFollowerWithoutAPhotoShowsTheAvatarPlaceholderAsTheFollowingRowsDo() throws Exception {
        String owner = register("owner", "owner@example.com");
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(owner) + "\"}", token(register("fan", "fan@example.com")));

        GeneralActivity activity = signIn("owner@example.com");
        activity.findViewById(R.id.profileFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.secondCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_sublist);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ImageView avatar = list.getChildAt(0).findViewById(R.id.fragmentChatAvatar);
        // loadAvatar's placeholder for a user without a photo, as on the following list's rows
        waitFor(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == R.drawable.ic_user_circle_default);
        // The ternary turns a missing drawable into 0, so the assertion reports a wrong value
        // instead of throwing a NullPointerException.
        assertEquals(R.drawable.ic_user_circle_default, avatar.getDrawable() == null ? 0 : shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unsubscribeOnAFollowingRowUnfollowsAtTheServer() throws Exception {
        String ann = register("ann", "ann@example.com");
        // Only bob's id is needed; ann keeps her whole answer to sign in and to read her following
        // list.
        String bob = uuid(register("bob", "bob@example.com"));
        post("profile/subscribe", "{\"requestedUUID\":\"" + bob + "\"}", token(ann));

        GeneralActivity activity = signIn("ann@example.com");
        RecyclerView list = openFollowing(activity);
        Button button = list.getChildAt(0).findViewById(R.id.mediaItemActionButton);
        assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(R.id.avatarRowTrailingView)).getText().toString());
        // ann follows bob, so the row's button offers unfollowing.
        assertEquals(activity.getString(R.string.send_invites), button.getText().toString());

        button.performClick();
        waitFor(() -> activity.getString(R.string.sent_invites).equals(buttonText(list)));
        assertEquals(activity.getString(R.string.sent_invites), buttonText(list));
        assertEquals("[]", following(ann));
        // Unfollowing changes only the button; the adapter keeps its single row.
        assertEquals("the row stays, with the follow state", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void subscribeBackOnAnotherUsersFollowingRowFollowsAtTheServer() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = register("bob", "bob@example.com");
        String carl = register("carl", "carl@example.com");
        // The three calls form a ring: bob follows ann, carl follows bob, and ann follows carl.
        // ann's own following list therefore holds only carl, and carl's holds bob, who follows
        // ann without being followed back.
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(ann) + "\"}", token(bob));
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(bob) + "\"}", token(carl));
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(carl) + "\"}", token(ann));

        // ann follows carl: her following list shows carl, whose profile shows his following list.
        GeneralActivity activity = signIn("ann@example.com");
        RecyclerView mine = openFollowing(activity);
        mine.getChildAt(0).performClick();
        RecyclerView list = openShownProfilesFollowing(activity);
        assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(R.id.avatarRowTrailingView)).getText().toString());
        Button button = list.getChildAt(0).findViewById(R.id.mediaItemActionButton);
        // bob follows ann but ann does not follow bob, so his row's button offers following back.
        assertEquals("bob follows ann", activity.getString(R.string.invited), button.getText().toString());

        button.performClick();
        waitFor(() -> activity.getString(R.string.send_invites).equals(buttonText(list)));
        assertEquals(activity.getString(R.string.send_invites), buttonText(list));
        // After the tap, ann's server-side following list contains bob.
        assertTrue(following(ann).contains("\"login\":\"bob\""));
    }

    @Test
    public void aRequestSentRowsButtonWithdrawsTheRequestAtTheServer() throws Exception {
        String ann = register("ann", "ann@example.com");
        String carl = register("carl", "carl@example.com");
        String dave = register("dave", "dave@example.com");
        // dave's profile is made private, so a subscription to him is a request until he accepts
        // it.
        post("profile/changePrivate", "{\"private\":true}", token(dave));
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(dave) + "\"}", token(carl));
        // dave accepts carl's request, mapping carl's uuid to true, so carl follows dave and dave
        // appears in carl's following list.
        post("profile/acceptSubscription", "{\"subs\":{\"" + uuid(carl) + "\":true}}", token(dave));
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(carl) + "\"}", token(ann));
        // ann follows carl, whose profile is not private, and then asks to follow dave; her
        // request to dave stays pending.
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(dave) + "\"}", token(ann));

        // carl's following list shows dave, whom ann has asked to follow.
        GeneralActivity activity = signIn("ann@example.com");
        openFollowing(activity).getChildAt(0).performClick();
        RecyclerView list = openShownProfilesFollowing(activity);
        assertEquals("dave", ((TextView) list.getChildAt(0).findViewById(R.id.avatarRowTrailingView)).getText().toString());
        assertEquals(activity.getString(2132017801), buttonText(list));
        // isSubscribed takes the requested uuids as an array, while subscribe takes a single
        // string.
        String asked = "{\"requestedUUID\":[\"" + uuid(dave) + "\"]}";
        // reqStatus true confirms that the request is pending at the server before the tap.
        assertTrue(post("profile/isSubscribed", asked, token(ann)).contains("\"reqStatus\":true"));

        list.getChildAt(0).findViewById(R.id.mediaItemActionButton).performClick();
        // The poll waits for both the new button text and the server dropping the request, so the
        // checks after it do not race the withdrawal.
        waitFor(() -> activity.getString(R.string.sent_invites).equals(buttonText(list)) && !requested(asked, ann));
        assertTrue(post("profile/isSubscribed", asked, token(ann)).contains("\"reqStatus\":false"));
        assertEquals(activity.getString(R.string.sent_invites), buttonText(list));
    }

    /**
     * Wraps checked exceptions in IllegalStateException so the call can sit inside a
     * BooleanSupplier lambda, which cannot throw them.
     */
    private boolean requested(String asked, String loginData) {
        try {
            return post("profile/isSubscribed", asked, token(loginData)).contains("\"reqStatus\":true");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the signed-in user's following list from the profile tab's following count. */
    private static RecyclerView openFollowing(GeneralActivity activity) throws InterruptedException {
        // The profile tab comes first because thirdCard belongs to the profile header. The list is
        // laid out before it is returned, so callers can read getChildAt(0) at once.
        activity.findViewById(R.id.profileFragment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.thirdCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_sublist);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Once another user's profile opens, its following count opens that user's following list. */
    private static RecyclerView openShownProfilesFollowing(GeneralActivity activity) throws InterruptedException {
        // The condition measures and lays out the grid before it looks up the header views. Each
        // poll therefore searches freshly bound views, and the tap below only fires once the card
        // and a non-empty login text exist.
        waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.recycler_view);
            if (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0) return false;
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            // the count opens its list once the profile, which loads apart from the grid, is there (its login shows)
            TextView login = activity.findViewById(R.id.itemDetailFifthText);
            return activity.findViewById(R.id.thirdCard) != null && login != null && login.getText().length() > 0;
        });
        activity.findViewById(R.id.thirdCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list_sublist);
        // If the list never fills, waitFor gives up after its rounds and the caller's row lookups
        // fail.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The first row's button text, once the list has laid out its changed rows. */
    private static String buttonText(RecyclerView list) {
        // The layout is redone on every call so rows rebound after a click carry their new text
        // before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((Button) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mediaItemActionButton)).getText().toString();
    }

    /** The server's following list of the user, as its login data names it. */
    private String following(String loginData) throws Exception {
        // The user asks for their own subscriptions, so loginData gives both the requested uuid
        // and the token.
        String answer = post("profile/getSubscriptions", "{\"requestedUUID\":\"" + uuid(loginData) + "\"}", token(loginData));
        // Cuts from the first '[' to the last ']'. For an answer such as
        // {"subs":[{"login":"fan"}]} this gives [{"login":"fan"}], and an empty list gives "[]".
        // An answer without brackets makes substring throw.
        return answer.substring(answer.indexOf('['), answer.lastIndexOf(']') + 1);
    }

    @Test
    public void theActionsListShowsTheNewSubscriber() throws Exception {
        String owner = register("owner", "owner@example.com");
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(owner) + "\"}", token(register("fan", "fan@example.com")));

        GeneralActivity activity = signIn("owner@example.com");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment);
        // Navigates to the actions screen by id rather than through a tap.
        host.getNavController().navigate(R.id.actionsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // action_row holds the acting user's login; its click handler is what opens that user's
        // profile below.
        assertEquals("fan", ((TextView) list.getChildAt(0).findViewById(R.id.action_row)).getText().toString());

        // A tap on the row of one user opens her profile, from the server.
        list.getChildAt(0).findViewById(R.id.action_row).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profileOtherFragment);
        assertEquals(R.id.profileOtherFragment, host.getNavController().getCurrentDestination().getId());
        RecyclerView profile = activity.findViewById(R.id.recycler_view);
        waitFor(() -> profile.getAdapter().getItemCount() > 0);
        // the header's texts come from the profile, which loads apart from the grid
        waitFor(() -> {
            profile.measure(0, 0);
            profile.layout(0, 0, 1000, 4000);
            TextView login = activity.findViewById(R.id.itemDetailFifthText);
            // contentEquals compares against the CharSequence without converting it to a String
            // first.
            return login != null && "fan".contentEquals(login.getText());
        });
        assertEquals("fan", ((TextView) activity.findViewById(R.id.itemDetailFifthText)).getText().toString());
    }

    @Test
    public void theActionsRowsFollowTheNewSubscriberBackAndOpenTheLikedPost() throws Exception {
        String owner = register("owner", "owner@example.com");
        String fan = register("fan", "fan@example.com");
        // uploadPost's answer carries the new post's postUUID, which the like below refers to.
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"sea\",\"media\":[{\"name\":\"a.jpg\"}]}", token(owner)), "postUUID");
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(owner) + "\"}", token(fan));
        // The subscription comes before the like, so the like is the newer action and comes first
        // in the list.
        post("posts/like", "{\"postUUID\":\"" + postUuid + "\"}", token(fan));

        GeneralActivity activity = signIn("owner@example.com");
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        nav.navigate(R.id.actionsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One like and one subscription give exactly two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The newest first: fan's like of the post, with its preview and no button; then fan's subscription.
        View like = list.getChildAt(0);
        // The avatar view shows the liked post's preview on the like row; the subscription row
        // hides it and shows a button instead.
        assertEquals(View.VISIBLE, like.findViewById(R.id.avatar).getVisibility());
        assertEquals(View.GONE, like.findViewById(R.id.mediaItemActionButton).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.avatar).getVisibility());
        // actionsButtonText reads row 1, the subscription row.
        assertEquals(activity.getString(R.string.invited), actionsButtonText(list));

        // The new subscriber's button follows her back at the server, then unfollows her.
        list.getChildAt(1).findViewById(R.id.mediaItemActionButton).performClick();
        waitFor(() -> activity.getString(R.string.send_invites).equals(actionsButtonText(list)));
        assertEquals(activity.getString(R.string.send_invites), actionsButtonText(list));
        assertTrue(following(owner).contains("\"login\":\"fan\""));
        // Looked up by position because the first click rebinds the row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mediaItemActionButton).performClick();
        waitFor(() -> activity.getString(R.string.invited).equals(actionsButtonText(list)));
        assertEquals(activity.getString(R.string.invited), actionsButtonText(list));
        assertEquals("[]", following(owner));

        // The like's preview opens the post, from the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avatar).performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.singlePostFragment);
        assertEquals(R.id.singlePostFragment, nav.getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The lookup is limited to the post fragment's own view, found as the nav host's primary
        // navigation fragment, rather than searching the whole activity.
        RecyclerView postRows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        // List.contains matches a whole element, so a single TextView in the row must read exactly
        // "owner sea".
        waitFor(() -> postRows.findViewHolderForAdapterPosition(0) != null
                && texts(postRows.findViewHolderForAdapterPosition(0).itemView).contains("owner sea"));
        assertTrue(texts(postRows.findViewHolderForAdapterPosition(0).itemView).contains("owner sea"));
    }

    @Test
    public void theActionsRowsSayWhatEachUserDid() throws Exception {
        String owner = register("owner", "owner@example.com");
        String fan = register("fan", "fan@example.com");
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"sea\",\"media\":[{\"name\":\"a.jpg\"}]}", token(owner)), "postUUID");
        post("posts/like", "{\"postUUID\":\"" + postUuid + "\"}", token(fan));
        // A comment that names @owner gives two actions, a mention and a comment, so with the like
        // and the subscription there are four rows.
        post("comments/add", "{\"postUUID\":\"" + postUuid + "\",\"text\":\"@owner nice\"}", token(fan));
        post("profile/subscribe", "{\"requestedUUID\":\"" + uuid(owner) + "\"}", token(fan));

        GeneralActivity activity = signIn("owner@example.com");
        ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment))
                .getNavController().navigate(R.id.actionsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        // A taller layout than elsewhere lets all four rows become children, so the loop over
        // getChildCount sees each of them.
        list.layout(0, 0, 1000, 4000);
        // The newest first: each row names fan and what she did.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins the login and the action text with a space: "fan" and "liked your post" give
            // "fan liked your post".
            rows.add(((TextView) row.findViewById(R.id.action_row)).getText() + " " + ((TextView) row.findViewById(R.id.actionText)).getText());
        }
        assertEquals(List.of("fan subscribed to you", "fan mentioned you in a comment", "fan commented on your post", "fan liked your post"), rows);
    }

    /** The new subscriber's row's button text, once the list has laid out its changed rows. */
    private static String actionsButtonText(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((Button) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mediaItemActionButton)).getText().toString();
    }

    /**
     * Collects every TextView's text depth-first, parents before children, including empty strings
     * and EditTexts.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * The password matches the one register uses. The sign-in counts as done once an id is stored
     * under AUTH_UUID_KEY in the "token" preferences and the app has moved on to the dialogs
     * screen.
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
        // Up to 200 rounds of 50 ms, about ten seconds. A timeout returns without failing, so the
        // caller's own assertion reports it. The last idle runs work that was posted by the final
        // state change.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String register(String login, String email) throws Exception {
        // Registration takes three steps: ask for a code, read it from the stub server's last-code
        // endpoint, and confirm it. Only then does auth/register accept the login.
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        // The code goes in unquoted as a JSON number; trim drops surrounding whitespace such as a
        // trailing newline.
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String uuid(String loginData) {
        return field(loginData, "uuid");
    }

    private static String token(String loginData) {
        return field(loginData, "accessToken");
    }

    private static String field(String json, String name) {
        // Finds the quoted name, then the next colon, then the next quote, and reads up to the
        // closing quote. For {"uuid":"u1","accessToken":"t9"} and "uuid" this gives u1. The value
        // must be a JSON string without escaped quotes, and the first occurrence of the name
        // anywhere in the text wins.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Registration calls pass a null token and so send no Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The URL is the assertion message, so a failure names the endpoint that answered with
        // something other than 200.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
