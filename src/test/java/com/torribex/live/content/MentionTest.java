/*
 * Robolectric tests of the video post's description screen, each run against a StubServer started
 * for that test, whose address goes into the base_url system property. Each test registers
 * accounts over HTTP with register and signs in through the login screen. It then walks the picker
 * and the video editor to the description screen with openVideoDescription, types into a field,
 * and taps a suggestion or uses the link tool. Finally it publishes and polls profile/getPosts
 * until the post shows a /media/ path, then checks the stored text, mentions, tags or links.
 * Waiting, sign-in, JSON field lookup and response reading come from PhotoPostTest.
 */
package com.torribex.live.content;

import static com.torribex.live.content.PhotoPostTest.field;
import static com.torribex.live.content.PhotoPostTest.read;
import static com.torribex.live.content.PhotoPostTest.signIn;
import static com.torribex.live.content.PhotoPostTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.post.content.UrlClickableSpan;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.torribex.live.OpenActivities;
import com.torribex.live.R;
import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragment;
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment;
import com.torribex.live.presentation.views.InputTagsView;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
 * Mentioning a user in a video post's description: "@an" lists the users the server finds, a tap on
 * one completes the login in the text, and the published post carries her as a tagged user. The
 * tags field does the same with the server's hashtags.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MentionTest {
    @Rule public final OpenActivities activities = new OpenActivities();
    private StubServer server;

    @Before
    public void startServer() {
        // A stub is started for each test and stopped after it. base_url is set before any
        // activity is set up and is cleared in stopServer, so a later test can't pick up a stopped
        // server's address.
        server = StubServer.start(0);
        System.setProperty("base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("base_url");
    }

    @Test
    public void typingAnAtLoginListsTheFoundUsersAndTheTappedOneIsMentionedInThePost() throws Exception {
        // register returns the registration response; its "uuid" is the author's id, which the
        // getPosts body below asks for.
        String uuid = field(register("author", "author@example.com"), "uuid");
        // Two candidates: "@an" must match ann's login but not bob's.
        register("ann", "ann@example.com");
        register("bob", "bob@example.com");
        PostVideoDescriptionFragment descriptionScreen = openVideoDescription(signIn("author@example.com"));

        // "@an" lists ann (not bob) from the server's search.
        descriptionScreen.getBinding().editText.setText("hi ");
        // The caret goes to index 3 and "@an" is inserted there, which gives an edit at the caret,
        // as typing would; the text becomes "hi @an".
        descriptionScreen.getBinding().editText.setSelection(3);
        descriptionScreen.getBinding().editText.getText().insert(3, "@an");
        // Advances the main looper's clock by 800 ms, so work the screen posted with a delay runs
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The suggestion list inside tagProfilesList; its adapter fills once the server's search
        // returns.
        RecyclerView found = descriptionScreen.getBinding().tagProfilesList.findViewById(R.id.recyclerView);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        // An unattached RecyclerView makes no child views until it is measured and laid out;
        // without this, getChildAt(0) would be null.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 300);
        TextView login = found.getChildAt(0).findViewById(R.id.tagProfileLogin);
        assertEquals("ann", login.getText().toString());

        // A tap on her completes the mention; publishing sends her as a tagged user.
        found.getChildAt(0).performClick();
        // The typed "@an" is completed to ann's login and followed by a space, giving "hi @ann ".
        assertEquals("hi @ann ", descriptionScreen.getBinding().editText.getText().toString());
        descriptionScreen.getBinding().primaryButton.performClick();

        // getPosts is asked for the author's own posts by uuid.
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        // Publishing finishes in the background. This runs up to six rounds, each a full waitFor
        // of about 5 s because false never holds, until the posts show a /media/ path. postQuietly
        // turns an Exception from the request into "", which holds no "/media/", so polling goes
        // on.
        for (int i = 0; i < 6 && !postQuietly("profile/getPosts", body).contains("/media/"); i++) {
            waitFor(() -> false);
        }
        // Fetched once more with post, which asserts a 200 status, for the checks below.
        String posts = post("profile/getPosts", body);
        assertTrue(posts, posts.contains("\"text\":\"hi @ann \""));
        // The mention sits escaped inside a string field of the response. Its indices cover the
        // login without "@": in "hi @ann ", '@' is at 3 and "ann" spans 4 to 7, with the end
        // exclusive.
        assertTrue(posts, posts.contains("\\\"login\\\":\\\"ann\\\",\\\"startIndex\\\":4,\\\"endIndex\\\":7"));
    }

    @Test
    public void aWordTypedInTheTagsFieldListsTheServersHashtagsAndTheTappedOneGoesWithThePost() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        // bob's accessToken authorizes the two uploads below, sent as a Bearer token.
        String bob = field(register("bob", "bob@example.com"), "accessToken");
        // Server tags: #travel is in both posts, #trains in one and #food in one; only travel and
        // trains contain "tra".
        post("posts/uploadPost", "{\"text\":\"a\",\"tags\":[\"#travel\",\"#trains\"],\"media\":[{\"name\":\"a.jpg\"}]}", bob);
        post("posts/uploadPost", "{\"text\":\"b\",\"tags\":[\"#travel\",\"#food\"],\"media\":[{\"name\":\"b.jpg\"}]}", bob);
        PostVideoDescriptionFragment descriptionScreen = openVideoDescription(signIn("author@example.com"));

        // "#tra" lists the server's tags that hold "tra", with how many posts carry each.
        InputTagsView tags = descriptionScreen.getBinding().inputTags;
        // As with the mention, "#" is set, the caret is put after it and "tra" is inserted at the
        // caret, leaving "#tra".
        tags.setText("#");
        tags.setSelection(1);
        tags.getText().insert(1, "tra");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView found = descriptionScreen.getBinding().tagPicker.findViewById(R.id.recycler_tags);
        // Up to six waitFor rounds for the server's hashtag search to fill the list.
        for (int i = 0; i < 6 && found.getAdapter().getItemCount() == 0; i++) {
            waitFor(() -> found.getAdapter().getItemCount() > 0);
        }
        // travel and trains; food holds no "tra".
        assertEquals(2, found.getAdapter().getItemCount());
        found.measure(0, 0);
        found.layout(0, 0, 1080, 600);
        // travel comes first and shows its count of two posts; the tag's text has no "#".
        assertEquals("travel", ((TextView) found.getChildAt(0).findViewById(R.id.secondaryText)).getText().toString());
        assertEquals("Posts: 2", ((TextView) found.getChildAt(0).findViewById(R.id.itemPrimaryText)).getText().toString());
        assertEquals("trains", ((TextView) found.getChildAt(1).findViewById(R.id.secondaryText)).getText().toString());

        // A tap on one completes the word; publishing sends it as the post's tag.
        found.getChildAt(0).performClick();
        // The tapped suggestion replaces "#tra" with the whole tag.
        assertEquals("#travel", tags.getText().toString());
        descriptionScreen.getBinding().primaryButton.performClick();

        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        for (int i = 0; i < 6 && !postQuietly("profile/getPosts", body).contains("/media/"); i++) {
            waitFor(() -> false);
        }
        String posts = post("profile/getPosts", body);
        // The server stores the tag without its "#".
        assertTrue(posts, posts.contains("\"tags\":[\"travel\"]"));
    }

    @Test
    public void aSelectedWordTurnedIntoALinkGoesWithThePost() throws Exception {
        String uuid = field(register("author", "author@example.com"), "uuid");
        PostVideoDescriptionFragment descriptionScreen = openVideoDescription(signIn("author@example.com"));

        // "our site" selected, the link tool asks for its address; OK makes it a link.
        descriptionScreen.getBinding().editText.setText("see our site");
        // Selects indices 4 to 12 of "see our site", the words "our site"; the link tool acts on
        // that selection.
        descriptionScreen.getBinding().editText.setSelection(4, 12);
        descriptionScreen.getSecondaryTextView().performClick();
        // Lets the tool's dialog show before ShadowDialog.getLatestDialog picks it up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's address field, found by a search of its view tree.
        EditText address = findEditText(dialog.getWindow().getDecorView());
        address.setText("https://example.com/site");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted, so the link span is in place before publishing.
        shadowOf(Looper.getMainLooper()).idle();

        // Publishing sends the link over those words.
        descriptionScreen.getBinding().primaryButton.performClick();
        String body = "{\"requestedUUID\":\"" + uuid + "\"}";
        for (int i = 0; i < 6 && !postQuietly("profile/getPosts", body).contains("/media/"); i++) {
            waitFor(() -> false);
        }
        String posts = post("profile/getPosts", body);
        // The link, escaped inside a string field, spans 4 to 12, the same range that was
        // selected.
        assertTrue(posts, posts.contains("\\\"url\\\":\\\"https://example.com/site\\\",\\\"startIndex\\\":4,\\\"endIndex\\\":12"));
    }

    @Test
    public void aLinksAddressChangedFromTheCaretStaysOverItsWords() throws Exception {
        register("author", "author@example.com");
        PostVideoDescriptionFragment descriptionScreen = openVideoDescription(signIn("author@example.com"));
        EditText text = descriptionScreen.getBinding().editText;
        text.setText("see our site");
        text.setSelection(4, 12);
        // First pass: puts a link over "our site", indices 4 to 12.
        setLink(descriptionScreen, "https://example.com/site");

        // The caret inside the link: the tool edits that link's address.
        text.setSelection(6);
        // Second pass: nothing is selected, and the caret alone sits at 6.
        setLink(descriptionScreen, "https://example.com/new");

        // Exactly one span must remain: the address changed in place, with no second link added,
        // and the range stays at 4 to 12.
        UrlClickableSpan[] links = text.getText().getSpans(0, text.length(), UrlClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.com/new", links[0].getUrl());
        assertEquals(4, text.getText().getSpanStart(links[0]));
        assertEquals(12, text.getText().getSpanEnd(links[0]));
    }

    /** The link tool, its dialog's address, OK. */
    private static void setLink(PostVideoDescriptionFragment descriptionScreen, String url) {
        // Each idle runs posted work: the first lets the dialog appear, and the second applies the
        // link after OK.
        descriptionScreen.getSecondaryTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(url);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text field in a view tree (the link dialog's address). */
    private static EditText findEditText(View view) {
        // Depth-first, with children in order; returns the first EditText met, or null if the tree
        // holds none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signed in, the picker's clip opens the video editor, whose Next opens the description. */
    private PostVideoDescriptionFragment openVideoDescription(GeneralActivity activity) throws Exception {
        // FFmpeg's lavfi color source writes a real one-second 320x240 red clip into the cache. An
        // exit code of 0 means it was written, and -y overwrites an earlier one.
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "color=c=red:s=320x240:d=1",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()}, (id, code) -> { }));
        // Robolectric's MediaMetadataRetriever reads nothing from files, so the clip's width and
        // height are registered for its path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // The transform ignores the descriptor and the offset, so any source opened from a file
        // descriptor maps to the key "opened video". The red frame registered under that key below
        // is what the retriever hands back.
        DataSource.setFileDescriptorTransform((fd, offset) -> "opened video");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("opened video"), -1, frame);

        // The picker lists the clip; its tile opens the editor, whose Next opens the description.
        VideoPostTest.VideoStore.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(VideoPostTest.VideoStore.class, MediaStore.AUTHORITY);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        host.getNavController().navigate(R.id.choosePostContentFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ChoosePostContentFragment picker = (ChoosePostContentFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Selects the first spinner's second entry; the wait below then holds once
        // VideoPostTest.listsAVideo accepts the grid.
        picker.getBinding().firstSpinner.setSelection(1);
        RecyclerView grid = picker.getBinding().recycler;
        waitFor(() -> VideoPostTest.listsAVideo(grid));
        // Layout creates the tiles; the clip's tile is taken as the last child laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoScaleFragment);
        PostVideoScaleFragment editorScreen = (PostVideoScaleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        editorScreen.getBinding().nextButton.performClick();
        waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.postVideoDescriptionFragment);
        // Runs pending main-thread work so the description fragment's view and binding exist
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (PostVideoDescriptionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Four requests, in order: ask for a code for the email, fetch that code from the stub's
     * __stub/last-code endpoint, confirm it, then register with the login and the password
     * "secret1" that signIn types. The code goes into the JSON unquoted, as a number. Returns the
     * register response, from which callers read uuid or accessToken.
     */
    private String register(String login, String email) throws Exception {
        post("auth/registration/email", "{\"email\":\"" + email + "\"}");
        String code = read((HttpURLConnection) new URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection()).trim();
        post("auth/registration/email/code", "{\"email\":\"" + email + "\",\"code\":" + code + "}");
        return post("auth/register", "{\"login\":\"" + login + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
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
     * Sends no Authorization header.
     */
    private String post(String path, String json) throws Exception {
        return post(path, json, null);
    }

    /**
     * Sends the JSON as a UTF-8 POST body and adds a Bearer Authorization header only when a token
     * is given; read asserts a 200 status and returns the body.
     */
    private String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }
}
