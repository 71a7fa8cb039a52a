/*
 * Tests the screens around another user's profile under Robolectric against a local HTTP server
 * that each test starts and stops. Users, posts, follows and profile changes are set up with raw
 * HTTP calls, then the app signs in through its form and reaches the profile from a subscribers
 * list, the people search, a mention or a direct navigation. Each test acts on the header, grid or
 * options menu and checks the outcome both on screen and in the server's own answers. Background
 * loading is awaited with waitFor, which idles the main looper for up to about thirty seconds.
 */
package com.torribex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ListUpdate;
import app.feed.post.PostMultiImageHolder;
import app.arrays.ItemArrayHolder;
import app.profile.other.ProfilePublicationItem;
import com.torribex.live.domain.models.PublicationType;
import app.ui.binding.ItemSearchProfileTemplateBinding;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/** A subscriber's or a found profile's row opens the profile; its header shows the login and counts, and follow and the menu's restrictions, copy link and share reach the server. A private account's owner answers follow requests. */
@RunWith(RobolectricTestRunner.class)
public class ProfileOtherTest {
    /**
     * Replaced before every test, so no test sees another test's users, posts or restrictions.
     */
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        // A fresh server per test; its address goes into base_url before any activity is built, so
        // the app under test talks to it.
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void aSubscribersProfileShowsTheServersCountsAndFollowsBack() throws Exception {
        // Only the first user's uuid is kept; the second user's whole registration response is
        // kept for its token.
        String ann = field(register("ann", "ann@example.com"), "uuid");
        String bob = register("bob", "bob@example.com");
        // The second user follows the first, so that user's subscribers list has a row, and the
        // follow back tested below is mutual.
        post("profile/subscribe", "{\"requestedUUID\":\"" + ann + "\"}", field(bob, "accessToken"));
        post("posts/uploadPost", "{\"text\":\"one\",\"media\":[]}", field(bob, "accessToken"));

        GeneralActivity activity = signIn("ann@example.com");
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // The subscribers screen takes the uuid of the profile whose subscribers it lists.
        Bundle args = new Bundle();
        args.putString("uuid", ann);
        nav.navigate(R.id.subscribersFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subscribers = activity.findViewById(R.id.list_sublist);
        waitFor(() -> subscribers.getAdapter().getItemCount() > 0);
        subscribers.measure(0, 0);
        // A measure and layout create the row views, which stay absent without a real screen; the
        // first child is the only subscriber.
        subscribers.layout(0, 0, 1000, 2000);
        subscribers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.profileOtherFragment, nav.getCurrentDestination().getId());

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The grid's first item is the header; any item past it is a post.
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        assertEquals("the header and bob's post", 2, grid.getAdapter().getItemCount());
        // the header's texts come from the profile, which loads apart from the grid's posts
        waitFor(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            // Measured and laid out on each round, since the header's views exist only once the
            // grid has placed them.
            return activity.findViewById(R.id.itemDetailFifthText) != null && "bob".equals(text(activity, R.id.itemDetailFifthText));
        });
        assertEquals("bob", text(activity, R.id.itemDetailFifthText));
        // The second user has one post, no subscribers yet and one subscription, which fixes the
        // order of the three counters as posts, subscribers and subscriptions.
        assertEquals("1", text(activity, R.id.itemDetailFirstText));
        assertEquals("0", text(activity, R.id.itemDetailSecondText));
        assertEquals("1", text(activity, R.id.itemDetailThirdText));
        assertEquals("Subscribe", text(activity, R.id.itemDetailPrimaryButton));

        activity.findViewById(R.id.itemDetailPrimaryButton).performClick();
        // Following from this profile raises its subscribers count from 0 to 1.
        waitFor(() -> "1".equals(text(activity, R.id.itemDetailSecondText)));
        assertEquals("1", text(activity, R.id.itemDetailSecondText));
        assertEquals("Subscribed", text(activity, R.id.itemDetailPrimaryButton));
        // The profile is read without a token, so the count comes from the server's public answer.
        String profile = post("profile/getProfile", "{\"requestedUUID\":\"" + field(bob, "uuid") + "\"}", null);
        // The count is a JSON number, so number reads it instead of field.
        assertEquals("1", number(profile, "subscribersNumber"));
    }

    /** A private account's posts show to its followers only: unfollowing it leaves its grid with the header alone. */
    @Test
    public void unfollowingAPrivateAccountHidesItsPosts() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = register("bob", "bob@example.com");
        // The follow happens before the account turns private, so the second user is already a
        // follower and sees its posts.
        post("profile/subscribe", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\"}", field(bob, "accessToken"));
        post("profile/changePrivate", "{\"private\":true}", field(ann, "accessToken"));
        post("posts/uploadPost", "{\"text\":\"one\",\"media\":[]}", field(ann, "accessToken"));

        GeneralActivity activity = signIn("bob@example.com");
        openFoundProfile(activity, "ann");
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        assertEquals("the header and ann's post", 2, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        // The button reads Subscribed once the follow state has loaded.
        waitFor(() -> "Subscribed".equals(text(activity, R.id.itemDetailPrimaryButton)));
        assertEquals("Subscribed", text(activity, R.id.itemDetailPrimaryButton));

        activity.findViewById(R.id.itemDetailPrimaryButton).performClick();
        // After unfollowing, the private account's post is dropped and only the header remains.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("the header alone", 1, grid.getAdapter().getItemCount());
        String subscribers = post("profile/getSubscribers", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\"}", field(ann, "accessToken"));
        // A missing login in the subscribers JSON shows the follow was removed at the server.
        assertEquals(-1, subscribers.indexOf("bob"));
    }

    /** The header's second follow button (beside the first) follows the user on the server too. */
    @Test
    public void theSecondFollowButtonFollows() throws Exception {
        String ann = register("ann", "ann@example.com");
        // The login contains the search term used below, so a partial search finds it.
        String bob = field(register("bobcat", "bob@example.com"), "uuid");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        waitFor(() -> "Subscribe".equals(text(activity, R.id.itemDetailPrimaryButton)));

        // The secondary button sits beside the primary one; the test watches the primary one's
        // text change.
        activity.findViewById(R.id.itemDetailSecondaryButton).performClick();
        waitFor(() -> "Subscribed".equals(text(activity, R.id.itemDetailPrimaryButton)));
        assertEquals("Subscribed", text(activity, R.id.itemDetailPrimaryButton));
        String subscribers = post("profile/getSubscribers", "{\"requestedUUID\":\"" + bob + "\"}", field(ann, "accessToken"));
        // The first user now appears among the second user's subscribers.
        assertTrue(subscribers, subscribers.contains("\"login\":\"ann\""));
    }

    @Test
    public void aProfileTheServerDoesNotHaveShowsTheUnavailableRow() throws Exception {
        register("ann", "ann@example.com");
        GeneralActivity activity = signIn("ann@example.com");
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        Bundle args = new Bundle();
        // This screen takes its profile under the key id; a value the server has no user for loads
        // the unavailable state.
        args.putString("id", "no-such-user");
        nav.navigate(R.id.profileOtherFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // More than one item means the header plus the unavailable row have both arrived.
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // Scrolls so the layout below creates the holder for position 1.
        grid.scrollToPosition(1);
        waitFor(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            return grid.findViewHolderForAdapterPosition(1) != null;
        });
        // The unavailable row's item view is a TextView in its own right, holding the message.
        TextView row = (TextView) grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getString(R.string.profile_unavailable), row.getText().toString());
        // With no profile to follow, the header's primary button is disabled.
        assertEquals(false, activity.findViewById(R.id.itemDetailPrimaryButton).isEnabled());
    }

    @Test
    public void aFoundProfilesRowOpensTheProfile() throws Exception {
        register("ann", "ann@example.com");
        register("bobcat", "bob@example.com");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        // openFoundProfile waits until the header login is non-empty, so it can be read at once.
        assertEquals("bobcat", text(activity, R.id.itemDetailFifthText));
    }

    @Test
    public void theMenuHidesTheUsersStoriesOnTheServer() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = field(register("bobcat", "bob@example.com"), "uuid");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");

        // The third header button opens the profile's options sheet.
        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Restrictions");
        clickRow("Hide their stories");
        // The restriction is written at the server, which reports it in the restricting user's
        // greylist.
        waitFor(() -> greylist(field(ann, "accessToken")).contains("\"stories\":true"));
        String list = greylist(field(ann, "accessToken"));
        // The greylist entry names the hidden user by uuid.
        assertEquals(bob, field(list, "uuid"));
        // The pattern replaces the whole text with the word after the key, giving true or false;
        // the dot does not cross line breaks, so this relies on a single-line answer, and a
        // missing key leaves the text unchanged.
        assertEquals("true", list.replaceAll(".*\"stories\":(\\w+).*", "$1"));
        assertEquals("false", list.replaceAll(".*\"comments\":(\\w+).*", "$1"));
        // The confirmation shows outside the sheet's dialog, so every window of the app is
        // searched.
        waitFor(() -> windowShows("Stories of bobcat are hidden"));
        assertEquals(true, windowShows("Stories of bobcat are hidden"));

        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Restrictions");
        // Reopened, the restrictions sheet now offers to undo the story hiding and still offers
        // the comment hiding.
        waitFor(() -> rowShown("Show their stories"));
        assertEquals(true, rowShown("Show their stories"));
        assertEquals(true, rowShown("Hide their comments"));
    }

    @Test
    public void hidingEverythingOfTheirsStopsTheirCommentsOnTheServer() throws Exception {
        String ann = register("ann", "ann@example.com");
        String bob = register("bobcat", "bob@example.com");
        // A post by the restricting user gives the hidden user something to comment on.
        String postUuid = field(post("posts/uploadPost", "{\"text\":\"sea\",\"media\":[{\"name\":\"a.jpg\"}]}", field(ann, "accessToken")), "postUUID");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");

        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Restrictions");
        clickRow("Hide everything");
        waitFor(() -> windowShows("Everything from bobcat is hidden"));
        assertEquals(true, windowShows("Everything from bobcat is hidden"));
        String list = greylist(field(ann, "accessToken"));
        assertEquals("true", list.replaceAll(".*\"stories\":(\\w+).*", "$1"));
        assertEquals("true", list.replaceAll(".*\"comments\":(\\w+).*", "$1"));
        // send is used because read would assert 200; the server refuses the hidden user's comment
        // with 403.
        assertEquals(403, send("comments/add", "{\"postUUID\":\"" + postUuid + "\",\"text\":\"hi\"}", field(bob, "accessToken")).getResponseCode());
    }

    @Test
    public void theMenusReportSendsTheChosenReasonToTheServer() throws Exception {
        register("ann", "ann@example.com");
        register("bobcat", "bob@example.com");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        // the reasons load as the profile opens; the dialog lists those it has when it opens
        ProfileOtherFragment profile = (ProfileOtherFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits for the view model's state to fill, which covers the loading of the report
        // reasons.
        waitFor(() -> !profile.getViewModel().getState().getValue().isEmpty());

        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Report");
        waitFor(() -> rowShown("Insult"));
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the list's second reason with a row view built from its adapter, as a tap on that
        // row would deliver.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        String reported = activity.getString(R.string.abuse_complaint_success);
        // The success toast shows once the server has taken the report.
        waitFor(() -> reported.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reported, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuCopiesTheirProfilesLinkFromTheServer() throws Exception {
        register("ann", "ann@example.com");
        String bob = field(register("bobcat", "bob@example.com"), "uuid");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");

        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Copy link");
        // The clipboard service obtained by class resolves to the same service the app writes to.
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        waitFor(() -> clipboard.hasPrimaryClip());
        // The link is the server's base address followed by profile and the user's uuid.
        assertEquals(server.baseUrl() + "profile/" + bob, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is set by the same step that fills the clipboard, so no further wait is
        // needed.
        assertEquals(activity.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuSharesTheirProfilesLinkFromTheServer() throws Exception {
        register("ann", "ann@example.com");
        String bob = field(register("bobcat", "bob@example.com"), "uuid");
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");

        activity.findViewById(R.id.thirdButton).performClick();
        clickRow("Share profile");
        // A one-slot array lets the lambda store the intent it pops, since a captured local cannot
        // be reassigned.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The share goes through a chooser, which wraps the actual send intent as an extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the same link the copy entry produces.
        assertEquals(server.baseUrl() + "profile/" + bob, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPostTappedInTheirGridOpensTheirPostsAtThatPost() throws Exception {
        register("ann", "ann@example.com");
        String bob = register("bobcat", "bob@example.com");
        for (String text : new String[] {"one", "two"}) {
            post("posts/uploadPost", "{\"text\":\"" + text + "\",\"media\":[{\"name\":\"a.jpg\"}]}", field(bob, "accessToken"));
            // The pause of over a second gives the two posts clearly different creation times, so
            // their order in the grid is fixed.
            Thread.sleep(1100);
        }
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Three items: the header and the two posts.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Scrolling makes the grid create a holder for the last position on the next layout.
        grid.scrollToPosition(2);
        // a later list update leaves the holders pending until the grid is laid out again
        waitFor(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            return grid.findViewHolderForAdapterPosition(2) != null;
        });
        // The grid's second cell: bob's older post.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A tapped cell opens the user's posts list.
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profilePostsFragment);
        assertEquals(R.id.profilePostsFragment, host.getNavController().getCurrentDestination().getId());
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        // Two rows, with the list scrolled to index 1, shows it opened at the tapped post rather
        // than at the top.
        waitFor(() -> rows.getAdapter().getItemCount() == 2
                && ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        PostMultiImageHolder row = (PostMultiImageHolder) rows.findViewHolderForAdapterPosition(1);
        // The row's description starts with the author's login, then the post's text.
        assertEquals("bobcat one", row.getDescriptionView().getText().toString());
    }

    /** Their flip has its own cell in their grid (a flip's cell), and a tap on it opens their posts at the flip. */
    @Test
    public void theirFlipHasACellThatOpensTheirPostsAtIt() throws Exception {
        register("ann", "ann@example.com");
        String bob = register("bobcat", "bob@example.com");
        // Flips are uploaded through their own call, whose answer holds the new publication's uuid
        // like a post's.
        String flip = field(post("posts/uploadFlips", "{\"text\":\"wave\",\"tags\":[],\"media\":[{\"name\":\"a.mp4\"}]}", field(bob, "accessToken")), "postUUID");
        // The pause separates the flip's creation time from the post's, fixing their order in the
        // grid.
        Thread.sleep(1100);
        post("posts/uploadPost", "{\"text\":\"one\",\"media\":[{\"name\":\"a.jpg\"}]}", field(bob, "accessToken"));
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("the header, the post and the flip", 3, grid.getAdapter().getItemCount());
        grid.scrollToPosition(2);
        waitFor(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            return grid.findViewHolderForAdapterPosition(2) != null;
        });
        // The adapter's current list is read directly to check that position 2 holds the flip's
        // own item with the flip type.
        ProfilePublicationItem cell = (ProfilePublicationItem) ((ui.adapters.MultiHolderAdapter) grid.getAdapter()).getCurrentList().get(2);
        assertEquals(flip, cell.getUuid());
        assertEquals(PublicationType.FLIPS, cell.getType());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.profilePostsFragment);
        RecyclerView rows = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.buttonProgressListRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2
                && ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        assertEquals(1, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        // The opened row is shown by the video holder, as a flip is.
        assertTrue(rows.findViewHolderForAdapterPosition(1) instanceof app.feed.post.VideoItemViewHolder);
    }

    @Test
    public void aMentionInTheirDescriptionOpensThatProfile() throws Exception {
        register("ann", "ann@example.com");
        register("carl", "carl@example.com");
        String bob = register("bobcat", "bob@example.com");
        // The description holds one mention of a third registered user.
        post("profile/changeProfile", "{\"name\":\"Bob\",\"surname\":\"Cat\",\"description\":\"friend of @carl\",\"links\":[]}",
                field(bob, "accessToken"));
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        TextView description = activity.findViewById(R.id.expandableText);
        // The description becomes Spanned once the mention has been turned into a clickable span.
        waitFor(() -> description.getText() instanceof Spanned);
        ClickableSpan[] mentions = ((Spanned) description.getText()).getSpans(0, description.getText().length(), ClickableSpan.class);
        assertEquals(1, mentions.length);
        // The span's own click handler is called with the text view, as a tap on the mention
        // would.
        mentions[0].onClick(description);
        // The new profile's grid: laid out as a screen would, until its header shows carl.
        waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.recycler_view);
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            return activity.findViewById(R.id.itemDetailFifthText) != null && "carl".equals(text(activity, R.id.itemDetailFifthText));
        });
        assertEquals("carl", text(activity, R.id.itemDetailFifthText));
    }

    @Test
    public void aLinkInTheirLinksOpensInTheBrowser() throws Exception {
        register("ann", "ann@example.com");
        String bob = register("bobcat", "bob@example.com");
        post("profile/changeProfile", "{\"name\":\"Bob\",\"surname\":\"Cat\",\"description\":\"\",\"links\":[\"https://example.org/bob\"]}",
                field(bob, "accessToken"));
        GeneralActivity activity = signIn("ann@example.com");
        openFoundProfile(activity, "cat");
        TextView links = activity.findViewById(R.id.sixthText);
        // Waits until the links row is Spanned and holds the link without its scheme.
        waitFor(() -> links.getText() instanceof Spanned && links.getText().toString().contains("example.org/bob"));
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(links);
        // The span starts a view intent for the full link, which the shadow records instead of
        // opening a browser.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/bob", opened.getDataString());
    }

    @Test
    public void theOwnerOfAPrivateAccountAnswersFollowRequests() throws Exception {
        String ann = register("ann", "ann@example.com");
        // Private before anyone subscribes, so each subscribe below becomes a request.
        post("profile/changePrivate", "{\"private\":true}", field(ann, "accessToken"));
        for (String login : new String[] {"bob", "carl"}) {
            // Each new user's registration token makes one follow request to the private account.
            post("profile/subscribe", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\"}",
                    field(register(login, login + "@example.com"), "accessToken"));
        }
        GeneralActivity activity = signIn("ann@example.com");
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // The actions screen is opened directly; its menu button leads to the requests list.
        nav.navigate(R.id.actionsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menuButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No wait is needed here, as the navigation happens on the main looper that idle has just
        // run.
        assertEquals(R.id.subscriptionRequestsFragment, nav.getCurrentDestination().getId());

        RecyclerView requests = activity.findViewById(R.id.recyclerView2);
        waitFor(() -> requests.getAdapter().getItemCount() == 2);
        assertEquals(2, requests.getAdapter().getItemCount());
        requests.measure(0, 0);
        requests.layout(0, 0, 1000, 2000);
        // The first request listed is the first made.
        assertEquals("bob", ((TextView) requests.getChildAt(0).findViewById(R.id.videoOverlayTitleText)).getText().toString());
        // The first button accepts the request: the server later lists that user as a subscriber.
        requests.getChildAt(0).findViewById(R.id.viewHolderFactoryFirstButton).performClick();
        waitFor(() -> requests.getAdapter().getItemCount() == 1);
        assertEquals(1, requests.getAdapter().getItemCount());
        requests.measure(0, 0);
        requests.layout(0, 0, 1000, 2000);
        assertEquals("carl", ((TextView) requests.getChildAt(0).findViewById(R.id.videoOverlayTitleText)).getText().toString());
        // The footer button declines: the other user never becomes a subscriber.
        requests.getChildAt(0).findViewById(R.id.footerButton).performClick();
        waitFor(() -> requests.getAdapter().getItemCount() == 0);
        assertEquals(0, requests.getAdapter().getItemCount());

        String subscribers = post("profile/getSubscribers", "{\"requestedUUID\":\"" + field(ann, "uuid") + "\"}", field(ann, "accessToken"));
        // field reads the first login in the answer, which is the only subscriber.
        assertEquals("bob", field(subscribers, "login"));
        assertEquals(-1, subscribers.indexOf("carl"));

        activity.findViewById(R.id.backToLive2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = activity.findViewById(R.id.recyclerView);
        waitFor(() -> actions.getAdapter().getItemCount() > 0);
        // Back on the actions screen, the accepted request has left one action.
        assertEquals(1, actions.getAdapter().getItemCount());
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 2000);
        assertEquals("the new follower's action", "bob", ((TextView) actions.getChildAt(0).findViewById(R.id.action_row)).getText().toString());
    }

    private static void openFoundProfile(GeneralActivity activity, String search) throws InterruptedException {
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // The search screen is reached by navigation rather than through the bottom bar.
        nav.navigate(R.id.searchContentFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select(); // people
        ((EditText) activity.findViewById(R.id.searchToolbarTitleInput)).setText(search);
        // Moves the main looper's clock 800 ms, so search work delayed until typing stops is run
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The search pages sit in a view pager whose adapter holds the search results.
        ItemArrayHolder results = (ItemArrayHolder) ((RecyclerView) activity.findViewById(R.id.searchViewPager)).getAdapter();
        waitFor(() -> results.snapshot().getItems().size() > 0);
        // A holder for the first result is built and bound by hand, since the pager's rows are not
        // laid out in this setup.
        ListUpdate row = results.onCreateViewHolder(activity.findViewById(R.id.searchViewPager), results.getItemViewType(0));
        results.onBindViewHolder(row, 0);
        ((ItemSearchProfileTemplateBinding) row.getBinding()).headerBinding.getRoot().performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.profileOtherFragment);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // At least the header item has to exist before the grid can be laid out.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // the header's texts (and the menu's messages, which name the user) come from the profile, loaded apart
        waitFor(() -> {
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 4000);
            TextView login = activity.findViewById(R.id.itemDetailFifthText);
            // A non-empty login shows the profile itself has loaded, not just the grid.
            return login != null && login.getText().length() > 0;
        });
    }

    /** Taps the row of the open options sheet that shows text, once the sheet shows it. */
    private static void clickRow(String text) throws InterruptedException {
        waitFor(() -> rowShown(text));
        // The row is looked up in the latest dialog's window, which is the open sheet.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        // Runs the click's work, so the next sheet or dialog it opens is ready to search.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean rowShown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a closed one, so its showing state is checked before its views
        // are searched.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Whether a window of the app (the popup's included) shows text. */
    private static boolean windowShows(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Each root view the window manager tracks is searched, which covers windows that are not
        // the latest dialog.
        for (String name : windows.getViewRootNames()) {
            if (find(windows.getRootView(name), text) != null) return true;
        }
        return false;
    }

    private static View find(View view, String text) {
        // A match needs the full text to be equal, not merely to contain the search text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            // Depth first: the first matching descendant in child order is returned.
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The restrictions the token's user set (GET profile/greylist). */
    private String greylist(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "profile/greylist").openConnection();
            // A plain GET with the user's token; the greylist belongs to the caller.
            c.setRequestProperty("Authorization", "Bearer " + token);
            return read(c);
        } catch (Exception e) {
            // Checked exceptions are wrapped, so this can be called inside the waitFor lambdas.
            throw new RuntimeException(e);
        }
    }

    private static String text(GeneralActivity activity, int id) {
        // Throws if the id is missing from the activity or does not name a TextView; buttons
        // qualify since they extend TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GeneralActivity signIn(String email) throws InterruptedException {
        GeneralActivity activity = OpenActivities.setup(GeneralActivity.class);
        // Lets the sign-in form finish its first layout before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret1");
        activity.findViewById(R.id.btnEnter).performClick();
        SharedPreferences tokens = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
        // The stored user uuid appears once the sign-in answer has been saved.
        waitFor(() -> tokens.getString("AUTH_UUID_KEY", null) != null);
        // Then waits for the chat list, the first screen after signing in.
        waitFor(() -> ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController().getCurrentDestination().getId() == R.id.dialogsFragment);
        return activity;
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done (up to 30 s, for a loaded machine). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about thirty seconds plus idling time; a timeout is not an
        // error here, the caller's next assertion reports it.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs main-thread work posted by the final background result before the
        // caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}", null);
        // The server exposes the last code sent to an email; it is trimmed of surrounding
        // whitespace.
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}", null);
        // Every user gets the password that signIn types.
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}", null);
    }

    private static String field(String json, String name) {
        // Same search as in the edit tests: the key, its colon, then the value's opening quote, so
        // a key uuid with value u1 gives u1.
        int start = json.indexOf('"', json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private static String number(String json, String name) {
        // No quote is expected, so this reads bare numbers; for "subscribersNumber":12, it returns
        // 12.
        int start = json.indexOf(':', json.indexOf("\"" + name + "\"")) + 1;
        int end = start;
        while (end < json.length() && Character.isDigit(json.charAt(end))) end++;
        return json.substring(start, end);
    }

    private String post(String path, String json, String token) throws Exception {
        // The status check happens here, in read.
        return read(send(path, json, token));
    }

    private HttpURLConnection send(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The body has been written but no response read, so the caller chooses between read,
        // which asserts 200, and reading the status itself.
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The URL becomes the failure message, naming the call that was refused.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
