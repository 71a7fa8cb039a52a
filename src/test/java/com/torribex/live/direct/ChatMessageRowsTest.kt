/*
 * Tests the chat's message rows in two ways. Some tests build a row holder straight from a
 * delegate, inflated into a plain FrameLayout, bind hand-made items to it and click its views. The
 * others start a StubServer and set up users, a dialog and shared content over raw HTTP calls.
 * They then sign the receiving user in through the real GeneralActivity and read the newest row of
 * the chat list. Those tests point the app at the stub through the base_url system property and
 * clear it in finally. waitFor idles the main looper and polls for asynchronous loads, and
 * newestRow forces a layout pass so that row holders exist when they are queried.
 */
package com.torribex.live.direct

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.StoryMessageViewHolder
import app.chat.audio.AudioOtherViewHolder
import app.chat.sticker.OtherStickerViewHolder
import app.chat.post.OtherPostViewHolder
import app.ui.binding.ItemChatMessagePostOtherBinding
import com.torribex.live.R
import com.torribex.live.databinding.ItemChatMessageAudioOtherBinding
import com.torribex.live.databinding.ItemChatMessageStoryOtherBinding
import com.torribex.live.presentation.activities.GeneralActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import androidx.appcompat.app.AppCompatActivity
import app.chat.actions.ChatItemActions
import app.chat.viewholder.ChatImageMessageViewHolder
import app.chat.viewholder.ChatMessageAdapterDelegate
import app.chat2.ChatMessageHandler
import app.ui.binding.ChatImageOtherBinding
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.MessageMedia
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import ui.messages.OtherImageMessageItem
import app.chat.viewholder2.MineTextMessageViewHolder
import app.chat.viewholder2.OtherTextMessageViewHolder
import app.chat.viewholder2.TextMessageDelegate
import app.direct.message.ChatMessageItem
import app.ui.binding.ItemChatMessageTextMineBinding
import app.ui.binding.ItemChatMessageTextOtherBinding
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.MessageState
import directchat.MineTextMessageItem
import directchat.OtherTextMessageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowMediaPlayer
import org.junit.Rule
import org.junit.Test
import app.adapters.ChatDateSeparatorViewHolder
import android.widget.TextView
import com.torribex.live.OpenActivities
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.binding.ItemChatMessageImageMultiOtherBinding
import app.ui.listeners.OtherImageMessageViewHolder
import app.comment.holder.FeedItemViewHolder
import app.image.PhotoPreviewAdapter
import app.image.PreviewItem
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import app.stories3.OtherStoriesViewHolder
import app.common.binding.getCurrentHolder
import com.torribex.live.presentation.fragments.posts.SinglePostFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingFragment
import app.common.adapter.FlipListItem
import com.torribex.live.presentation.fragments.flips.viewing.adapter.FlipsPagingAdapter
import app.common.adapter.FlipsDetailedViewHolder
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The chat's message rows: what a received and a sent text, a received photo, a shared story and a shared post show,
 * and where a row's clicks go.
 */
// The screen is as large as the 1000x2000 px layout that the tests give the lists (see ChatScreenTest).
@Config(qualifiers = "w1000dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class ChatMessageRowsTest {
    /**
     * The activity is created when the test class is constructed. parent is used only as the
     * parent that row views are inflated into.
     */
    @get:Rule val activities = OpenActivities()
    private val activity = OpenActivities.setup(AppCompatActivity::class.java)
    private val parent = FrameLayout(activity)
    /**
     * Each fake callback appends its tag here, in call order. Tests compare the whole list, so a
     * missing, extra or repeated callback fails them.
     */
    private val calls = mutableListOf<String>()
    /**
     * Stands in for the chat screen's click handling: each callback only records its tag in calls.
     */
    private val actions = object : ChatItemActions {
        override fun handleHeader(view: View, item: ChatMessageItem) { calls += "header" }
        override fun handleFooter(view: View, item: ChatMessageItem) { calls += "footer" }
        override fun scrollToParentMessage(item: ChatMessageItem) { calls += "parent" }
    }

    /**
     * Builds a message whose text is "hello bob" and whose time is 1_700_000_000_000 ms. Only the
     * state, the server id and the reply vary between tests. Tests that need another text or media
     * use copy().
     */
    private fun message(state: MessageState, serverUuid: String?, reply: MessageReply? = null) = Message(
        "local-1", serverUuid, "hello bob", 1_700_000_000_000L, false, false, "ann-uuid", null, null,
        null, null, null, "ann", state, reply, null, false, null
    )

    @Test
    fun receivedTextShowsTextTimeAndTheMessageItAnswers() {
        // The reply's text becomes the caption and its last field, "bob", becomes the name in
        // value.
        val reply = MessageReply("m0", "server-0", 0, "are you there?", false, false, false, false, "bob")
        val item = OtherTextMessageItem(message(MessageState.REMOTE, "server-1", reply), null, false)
        // The second argument picks the holder type. Here 1 gives the received-text holder; the
        // own-text test passes 0 and gets the sent-text holder.
        val delegate = TextMessageDelegate(actions, 1)
        val holder = delegate.createViewHolder(parent) as OtherTextMessageViewHolder
        holder.bind(item)
        val row = holder.viewBinding as ItemChatMessageTextOtherBinding

        assertEquals("hello bob", row.tvMessageText.text.toString())
        // The expected time uses the same HH:mm pattern, the default locale and the default time
        // zone, so the check holds on any machine.
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(1_700_000_000_000L)), row.tvTimestamp.text.toString())
        assertEquals(View.VISIBLE, row.binding.root.visibility)
        assertEquals(View.GONE, row.binding.label.visibility)
        assertEquals("bob", row.binding.value.text.toString())
        assertEquals("are you there?", row.binding.caption.text.toString())
        assertEquals(View.INVISIBLE, row.ivAvatar.visibility)

        // A click on the reply block must reach scrollToParentMessage, and a long click on the
        // text must reach handleHeader, in that order.
        row.binding.root.performClick()
        row.tvMessageText.performLongClick()
        assertEquals(listOf("parent", "header"), calls)
    }

    /**
     * Bob's photo as Ann sees it: the photo row shows his text and the time, with his avatar beside
     * the first row of his run; a photo without text hides the text, and later rows of the run no avatar.
     */
    @Test
    fun receivedPhotoShowsItsTextTimeAndTheSendersAvatarOnTheFirstRow() {
        val photo = MessageMedia("media-1", MediaType.Image, "http://localhost/media/media-1/beach.jpg", "", "beach.jpg", 0L)
        // The handler wraps a fresh ChatFragment that is never shown. View type 1 yields the
        // received-image holder.
        val delegate = ChatMessageAdapterDelegate(ChatMessageHandler(ChatFragment()), 1)
        val holder = delegate.createViewHolder(parent) as ChatImageMessageViewHolder
        val row = holder.viewBinding as ChatImageOtherBinding

        // First bind: the item has text and true as its third argument, so the text, the photo and
        // ivImageOne are visible.
        holder.bind(OtherImageMessageItem(message(MessageState.REMOTE, "server-1").copy(text = "the beach", media = listOf(photo)), "http://localhost/bob.jpg", true))
        assertEquals("the beach", row.messageText.text.toString())
        assertEquals(View.VISIBLE, row.messageText.visibility)
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(1_700_000_000_000L)), row.timestamp.text.toString())
        assertEquals(View.VISIBLE, row.ivImage.visibility)
        assertEquals(View.VISIBLE, row.ivImageOne.visibility)

        // The same holder is bound again, as a recycled row would be. Empty text must hide
        // messageText and false must make ivImageOne INVISIBLE, so bind has to reset both views on
        // every call.
        holder.bind(OtherImageMessageItem(message(MessageState.REMOTE, "server-2").copy(text = "", media = listOf(photo)), "http://localhost/bob.jpg", false))
        assertEquals(View.GONE, row.messageText.visibility)
        assertEquals(View.INVISIBLE, row.ivImageOne.visibility)
    }

    @Test
    fun ownTextShowsNoTimeWhileSendingAndTheRetryActionOnError() {
        val delegate = TextMessageDelegate(actions, 0)
        val holder = delegate.createViewHolder(parent) as MineTextMessageViewHolder
        val row = holder.viewBinding as ItemChatMessageTextMineBinding
        // The holder's header is the very binding nested in the row's binding, not a copy of it.
        assertSame(holder.header, row.binding)

        // While the message is LOADING and has no server id, the row shows no time, no retry icon
        // and no header.
        holder.bind(MineTextMessageItem(message(MessageState.LOADING, null)))
        assertEquals("", row.tvTimestamp.text.toString())
        assertEquals(View.GONE, row.ivMessageNotSent.visibility)
        assertEquals(View.GONE, row.binding.root.visibility)

        // On ERROR_ADD the timestamp view shows the string resource with this id and the retry
        // icon appears. A click on that icon must reach handleFooter and nothing else.
        holder.bind(MineTextMessageItem(message(MessageState.ERROR_ADD, null)))
        assertEquals(activity.getString(2132017742), row.tvTimestamp.text.toString())
        assertEquals(View.VISIBLE, row.ivMessageNotSent.visibility)
        row.ivMessageNotSent.performClick()
        assertEquals(listOf("footer"), calls)
    }

    /**
     * Ann shares her story into her chat with Bob. Bob signs in and opens that chat: the story's row
     * shows the cover that the server holds for it (upright, unlike the story's photo) and Ann's
     * login, with her avatar beside it. A tap on it opens the story viewer on the shared media.
     */
    @Test
    fun aStorySharedIntoTheChatShowsItsCoverAndItsAuthorAndOpensOnATap() {
        // The address the stub reports goes into base_url for the app to use. It is cleared in
        // finally so later tests do not inherit it.
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            // The login "bob" creates the dialog with "ann" and sends the first text, so the chat
            // exists and appears in his chat list when he signs in.
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            // The story is declared with one media item. The server's answer names the story and
            // lists the media ids under uploadIds.
            val upload = post(server, "stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]}]}""", token)
            // field returns the first "uuid" after the uploadIds key, which is the id of the only
            // media item.
            val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
            // The media part is named by its media id. The photo is 8x6 (landscape) and the cover
            // 6x8 (upright), so the size shown tells which of the two the row loaded.
            multipart(server, "stories/uploadMediaFiles", token, "storyUUID" to field(upload, "storyUUID"),
                media to ("p.jpg" to jpeg(8, 6)), "preview" to ("cover.jpg" to jpeg(6, 8)))
            post(server, "stories/share", """{"storyUUID":"${field(upload, "storyUUID")}","mediaUUID":"$media","toUserUUID":["${field(bob, "uuid")}"],"text":""}""", token)

            val rows = openBobsChat()
            fun storyRow(): ItemChatMessageStoryOtherBinding? =
                (newestRow(rows) as? StoryMessageViewHolder)?.viewBinding as ItemChatMessageStoryOtherBinding?
            // The preview fits the loaded picture into 500 px: the upright cover comes 375 x 500.
            fun shownSize() = (storyRow()?.ivStoryPreview?.drawable as? BitmapDrawable)?.bitmap?.let { listOf(it.width, it.height) }
            waitFor { shownSize() != null }
            val row = storyRow()!!
            assertEquals("ann", row.tvUsername.text.toString())
            // 375 x 500 is the 6x8 cover with its longer side scaled to 500: 6/8 * 500 = 375.
            assertEquals(listOf(375, 500), shownSize())
            assertEquals(View.VISIBLE, row.avatar.visibility)

            // The tap must navigate to the story viewer destination.
            row.ivStoryPreview.performClick()
            val host = hostOf(rows)
            var page: OtherStoriesViewHolder? = null
            // The viewer fragment and its pager are created asynchronously, so the current page
            // holder is looked up again on every poll until one exists.
            waitFor {
                val viewer = host.childFragmentManager.fragments.firstOrNull { it is SingleMediaStoryFragment } as SingleMediaStoryFragment?
                page = viewer?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(viewer.binding.pager) }
                page != null
            }
            assertEquals(R.id.singleMediaStoryFragment, host.navController.currentDestination?.id)
            assertEquals("ann", page!!.getLoginView().text.toString())
            // The viewer must hold only the shared media, not every media item of the story.
            assertEquals(listOf(media), page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann shares one photo of her two-photo story with Bob, then takes that photo out of the story.
     * Bob taps the story's row: the viewer does not open, and the row says the story is no longer
     * available.
     */
    @Test
    fun aTappedStoryThatNoLongerHoldsTheSharedPhotoShowsItIsNotAvailable() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            // Two media items in one story, so that removing the shared one later still leaves the
            // story in place.
            val upload = post(server, "stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]},{"name":"q.jpg","humanTags":[],"links":[]}]}""", token)
            val story = field(upload, "storyUUID")
            val ids = upload.substring(upload.indexOf("uploadIds"))
            val media = field(ids, "uuid")
            // other is the first "uuid" after the text of media's own id in uploadIds, which is
            // the id of the second media item.
            val other = field(ids.substring(ids.indexOf(media) + media.length), "uuid")
            multipart(server, "stories/uploadMediaFiles", token, "storyUUID" to story,
                media to ("p.jpg" to jpeg(8, 6)), other to ("q.jpg" to jpeg(8, 6)), "preview" to ("cover.jpg" to jpeg(6, 8)))
            post(server, "stories/share", """{"storyUUID":"$story","mediaUUID":"$media","toUserUUID":["${field(bob, "uuid")}"],"text":""}""", token)

            val rows = openBobsChat()
            fun storyRow(): ItemChatMessageStoryOtherBinding? =
                (newestRow(rows) as? StoryMessageViewHolder)?.viewBinding as ItemChatMessageStoryOtherBinding?
            waitFor { storyRow() != null }
            // Before the deletion, the status line is hidden.
            assertEquals(View.GONE, storyRow()!!.tvStatus.visibility)
            // The shared photo is removed only after the row is shown. The row learns of it only
            // when tapped.
            post(server, "stories/deleteStoryMedia", """{"storyUUID":"$story","mediaUUID":"$media"}""", token)

            storyRow()!!.ivStoryPreview.performClick()
            // The status turns visible after the tap, and navigation stays on the chat
            // destination.
            waitFor { storyRow()?.tvStatus?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, storyRow()!!.tvStatus.visibility)
            assertEquals(R.id.directChatFragment, hostOf(rows).navController.currentDestination?.id)
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann shares her video post into her chat with Bob. Bob signs in and opens that chat: the post's
     * row shows the cover that the server holds for the post, its text, Ann's login and the words
     * she sent with it, with her avatar beside the row. A tap on the post opens the single-post
     * screen on that post, as the server gives it.
     */
    @Test
    fun aPostSharedIntoTheChatShowsItsCoverTextAndAuthorAndOpensOnATap() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            // A video post with one media item. Its cover goes up as a part named with the media
            // id plus "_preview".
            val upload = post(server, "posts/uploadPost", """{"text":"look at this","media":[{"name":"a.mp4"}]}""", token)
            val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
            // The video body is 16 zero bytes. The only later check on it is that the player's URI
            // ends with "/a.mp4".
            multipart(server, "posts/uploadMediaFiles", token, "postUUID" to field(upload, "postUUID"),
                media to ("a.mp4" to ByteArray(16)), "${media}_preview" to ("cover.jpg" to jpeg(6, 8)))
            // The share text "for you" is what tvMessageText must show. The post's own text goes
            // to tvPostText.
            post(server, "posts/share", """{"postUUID":"${field(upload, "postUUID")}","toUserUUID":["${field(bob, "uuid")}"],"text":"for you"}""", token)

            val rows = openBobsChat()
            fun postRow(): ItemChatMessagePostOtherBinding? =
                (newestRow(rows) as? OtherPostViewHolder)?.viewBinding as ItemChatMessagePostOtherBinding?
            // The photo fits the loaded picture into 500 px: the upright cover comes 375 x 500.
            fun shownSize() = (postRow()?.ivPostPreview?.drawable as? BitmapDrawable)?.bitmap?.let { listOf(it.width, it.height) }
            waitFor { shownSize() != null }
            val row = postRow()!!
            assertEquals("ann", row.tvUsername.text.toString())
            assertEquals("look at this", row.tvPostText.text.toString())
            assertEquals("for you", row.tvMessageText.text.toString())
            assertEquals(listOf(375, 500), shownSize())
            assertEquals(View.VISIBLE, row.ivAvatar.visibility)

            row.ivPostPreview.performClick()
            val host = hostOf(rows)
            // The single-post screen becomes the primary navigation fragment of the same host once
            // the tap has navigated.
            waitFor { host.childFragmentManager.primaryNavigationFragment is SinglePostFragment }
            assertEquals(R.id.singlePostFragment, host.navController.currentDestination?.id)
            // That screen lists posts in a RecyclerView, which must hold exactly one item: the
            // shared post.
            val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
            waitFor { list.findViewHolderForAdapterPosition(0) != null }
            assertEquals(1, list.adapter!!.itemCount)
            val shown = list.findViewHolderForAdapterPosition(0) as FeedItemViewHolder
            assertEquals("ann", shown.titleView.text.toString())
            // The description starts with the author's login, followed by the post text.
            assertEquals("ann look at this", shown.descriptionView.text.toString())
            // The post's video plays on the screen's player.
            val player = (host.childFragmentManager.primaryNavigationFragment as SinglePostFragment).getActionDirections().player
            // playWhenReady is polled because the player only gets the post's media after the list
            // has bound it.
            waitFor { player.playWhenReady }
            assertTrue(player.playWhenReady && player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/a.mp4"))
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann shares her photo post, uploaded with no cover as the app's upload sends a photo, into her
     * chat with Bob: the post's row shows the photo (landscape, fitted into 500 px).
     */
    @Test
    fun aPhotoPostSharedIntoTheChatShowsItsPhoto() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            val upload = post(server, "posts/uploadPost", """{"text":"a photo","media":[{"name":"p.jpg"}]}""", token)
            val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
            // No "_preview" part is sent, so the only image the row can show is the 8x6 photo
            // itself.
            multipart(server, "posts/uploadMediaFiles", token, "postUUID" to field(upload, "postUUID"), media to ("p.jpg" to jpeg(8, 6)))
            post(server, "posts/share", """{"postUUID":"${field(upload, "postUUID")}","toUserUUID":["${field(bob, "uuid")}"],"text":""}""", token)

            val rows = openBobsChat()
            fun shownSize() = ((newestRow(rows) as? OtherPostViewHolder)?.viewBinding as ItemChatMessagePostOtherBinding?)
                ?.ivPostPreview?.drawable?.let { it as? BitmapDrawable }?.bitmap?.let { listOf(it.width, it.height) }
            waitFor { shownSize() != null }
            // The landscape photo scaled so its longer side is 500: 6/8 * 500 = 375, giving 500 x
            // 375.
            assertEquals(listOf(500, 375), shownSize())
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann shares her flips into her chat with Bob. Bob signs in, opens that chat and taps the flips'
     * row: the flips viewer opens on that flips, with its author, its text and the screen's player.
     */
    @Test
    fun aFlipsSharedIntoTheChatOpensTheFlipsViewerOnItOnATap() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            // The flips is uploaded through uploadFlips but shared through posts/share, so it
            // arrives in the chat as a post row (OtherPostViewHolder).
            val upload = post(server, "posts/uploadFlips", """{"text":"sea waves","tags":[],"media":[{"name":"a.mp4"}]}""", token)
            val flips = field(upload, "postUUID")
            val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
            multipart(server, "posts/uploadMediaFiles", token, "postUUID" to flips,
                media to ("a.mp4" to ByteArray(64)), "${media}_preview" to ("cover.jpg" to jpeg(6, 8)))
            post(server, "posts/share", """{"postUUID":"$flips","toUserUUID":["${field(bob, "uuid")}"],"text":""}""", token)

            val rows = openBobsChat()
            fun flipsRow(): ItemChatMessagePostOtherBinding? =
                (newestRow(rows) as? OtherPostViewHolder)?.viewBinding as ItemChatMessagePostOtherBinding?
            waitFor { flipsRow() != null }
            flipsRow()!!.ivPostPreview.performClick()
            val host = hostOf(rows)
            waitFor { host.childFragmentManager.primaryNavigationFragment is RecommendationsFlipsViewingFragment }
            // The flips viewer is shown under the flipsTabFragment destination.
            assertEquals(R.id.flipsTabFragment, host.navController.currentDestination?.id)
            val viewer = host.childFragmentManager.primaryNavigationFragment as RecommendationsFlipsViewingFragment
            val pager = viewer.requireView().findViewById<ViewPager2>(R.id.vp_flips_list)
            val pages = pager.getChildAt(0) as RecyclerView
            // A player on the first page's PlayerView means the page has been bound, so its views
            // can be read.
            waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
            val shown = pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder
            // The viewer's first list item must be the shared flips itself.
            assertEquals(flips, ((pager.adapter as FlipsPagingAdapter).currentList.first() as FlipListItem).uuid)
            assertEquals("ann", shown.getLoginView().text.toString())
            assertEquals("sea waves", shown.getDescriptionView().text.toString())
            // The page must use the viewer fragment's player, the same instance, not one of its
            // own.
            assertSame(viewer.player, shown.getPlayerView().player)
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann sends Bob a voice message of 83.5 s (the server reads its length from the file). Bob signs
     * in and opens the chat: the audio row shows that length, with Ann's avatar beside it, and its
     * play button plays it.
     */
    @Test
    fun anAudioMessageShowsItsLengthFromTheServer() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            // m4a(1000, 83_500) has a time scale of 1000 units per second and a duration of 83500
            // units, which is 83.5 s. The timer shows that as 01:23, minutes and seconds with the
            // fraction dropped.
            val upload = multipart(server, "direct/uploadMediaFiles", token, "file" to ("voice.m4a" to m4a(1000, 83_500)))
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","messageUUID":"${field(upload, "messageUUID")}","text":""}""", token)

            val rows = openBobsChat()
            fun audioRow(): ItemChatMessageAudioOtherBinding? =
                (newestRow(rows) as? AudioOtherViewHolder)?.viewBinding as ItemChatMessageAudioOtherBinding?
            waitFor { audioRow() != null }
            val row = audioRow()!!
            assertEquals("01:23", row.audioRecordView.tvTimer.text.toString())
            assertEquals(View.VISIBLE, row.notSentIcon.visibility)
            // Its play button plays its file, fetched from its address, in the chat's player.
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(83_500, 0) }
            row.audioRecordView.btnPlay.performClick()
            val chatScreen = rows.findFragment<ChatFragment>()
            waitFor { chatScreen.settingsHelper.player.isPlaying }
            assertTrue(chatScreen.settingsHelper.player.isPlaying)
            // The chat's record cache must hold exactly one entry, and that file's bytes must
            // equal the uploaded ones.
            assertTrue(m4a(1000, 83_500).contentEquals((chatScreen.loadAudioRecordViewModelLazy.value.recordCache.values.single() as java.io.File).readBytes()))
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann sends Bob the first of the server's stickers (a red circle). Bob signs in and opens the
     * chat: the newest row is her sticker row, showing the sticker's image from the server.
     */
    @Test
    fun aReceivedStickerShowsAsAStickerRowWithItsImage() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            // GET stickers returns the server's sticker list. field takes the first "uuid" in it,
            // which is the first sticker.
            val sticker = field(read(URL(server.baseUrl() + "stickers").openConnection() as HttpURLConnection), "uuid")
            // A message with empty text and a stickerUUID, sent by the other user, so it arrives
            // as a received sticker row.
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"","stickerUUID":"$sticker"}""", field(ann, "accessToken"))

            val rows = openBobsChat()
            fun shown() = ((newestRow(rows) as? OtherStickerViewHolder)?.imageView?.drawable as? BitmapDrawable)?.bitmap
            waitFor { shown() != null }
            val image = shown()!!
            // The centre pixel of the loaded image must equal this ARGB value exactly.
            assertEquals(0xFFE53935.toInt(), image.getPixel(image.width / 2, image.height / 2))
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Bob and Ann write each other two days ago (the server's clock set back), and Ann writes again
     * today. Bob signs in and opens the chat: above today's message stands a row with today's date,
     * and no other such row.
     */
    @Test
    fun messagesOfTwoDaysArePartedByARowWithTheLaterDaysDate() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            // stub.clockShiftSeconds sets the stub's clock back by two days (2 * 86400 s) for the
            // messages sent while it is set. It is cleared right after the old messages and again
            // in finally, in case a request fails in between.
            System.setProperty("stub.clockShiftSeconds", (-2 * 86400).toString())
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"old news"}""", field(ann, "accessToken"))
            System.clearProperty("stub.clockShiftSeconds")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"fresh news"}""", field(ann, "accessToken"))

            val rows = openBobsChat()
            // Lists the adapter positions that hold a date-row holder. newestRow is called inside
            // the filter only for its layout pass, so holders exist when each position is looked
            // up.
            fun separators() = (0 until (rows.adapter?.itemCount ?: 0)).filter {
                newestRow(rows)
                rows.findViewHolderForAdapterPosition(it) is ChatDateSeparatorViewHolder
            }
            waitFor { separators().isNotEmpty() }
            // The only date row is at position 1, just past position 0, which holds the newest
            // message. The two older messages get no row between them.
            assertEquals(listOf(1), separators())
            val text = (rows.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString()
            // The date row shows today's date as the day and full month name, in the default
            // locale.
            assertEquals(java.text.SimpleDateFormat("dd MMMM", java.util.Locale.getDefault()).format(java.util.Date()), text)
        } finally {
            System.clearProperty("stub.clockShiftSeconds")
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /**
     * Ann sends Bob one message with two photos, one lying flat and one upright. Bob signs in and
     * opens the chat: the several-photo row shows both photos from the server, in their order, and
     * hides the third and fourth places and the count of more. A tap on a photo opens both, in that
     * order, in the preview dialog.
     */
    @Test
    fun aMessageWithTwoPhotosShowsBothPhotosInOneRowAndOpensThemOnATap() {
        val server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        try {
            val ann = register(server, "ann")
            val bob = register(server, "bob")
            val chat = field(post(server, "direct/createDialog", """{"toUserUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken")), "dialogUUID")
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","text":"hi ann"}""", field(bob, "accessToken"))
            val token = field(ann, "accessToken")
            // uploadMediaFiles creates a message holding the first photo and returns its id.
            // addMediaFiles appends the second photo to that same message, so the order is flat,
            // then upright.
            val message = field(multipart(server, "direct/uploadMediaFiles", token, "file" to ("flat.jpg" to jpeg(8, 6))), "messageUUID")
            multipart(server, "direct/addMediaFiles", token, "messageUUID" to message, "file" to ("upright.jpg" to jpeg(6, 8)))
            post(server, "direct/sendMessage", """{"dialogUUID":"$chat","messageUUID":"$message","text":""}""", token)

            val rows = openBobsChat()
            fun photosRow(): ItemChatMessageImageMultiOtherBinding? =
                (newestRow(rows) as? OtherImageMessageViewHolder)?.viewBinding as ItemChatMessageImageMultiOtherBinding?
            fun flat(view: android.widget.ImageView) = (view.drawable as? BitmapDrawable)?.bitmap?.let { it.width > it.height }
            // flat gives null until a bitmap is loaded, so the wait lasts until both places have
            // one.
            waitFor { photosRow()?.let { flat(it.ivImage1) != null && flat(it.ivImage2) != null } == true }
            val row = photosRow()!!
            assertEquals(true, flat(row.ivImage1))
            assertEquals(false, flat(row.ivImage2))
            assertEquals(View.GONE, row.ivImage3.visibility)
            assertEquals(View.GONE, row.tvMessageCount.visibility)

            // Tapping the second photo must still open both photos, in the message's order.
            row.ivImage2.performClick()
            val chatScreen = rows.findFragment<ChatFragment>()
            waitFor { (chatScreen.childFragmentManager.findFragmentByTag("MediaPreviewDialog") as MediaPreviewDialog?)?.view != null }
            // The preview dialog is found by its tag in the chat screen's child fragment manager,
            // and its pages come from the rightView adapter.
            val pages = (chatScreen.childFragmentManager.findFragmentByTag("MediaPreviewDialog") as MediaPreviewDialog).binding.rightView.adapter as PhotoPreviewAdapter
            assertEquals(2, pages.itemCount)
            assertEquals(listOf("flat.jpg", "upright.jpg"), pages.currentList.map { (it as PreviewItem).path.substringAfterLast('/') })
        } finally {
            server.stop()
            System.clearProperty("base_url")
        }
    }

    /** Bob signs in through the form and taps his first chat in the chat list; the chat's rows. */
    private fun openBobsChat(): RecyclerView {
        // Starts the app's own activity. Idling the looper lets its first screen come up before
        // the form fields are looked up.
        val login = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.etLogin).setText("bob@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret1")
        login.findViewById<View>(R.id.btnEnter).performClick()
        // Sign-in is done once the "token" preferences hold AUTH_UUID_KEY. After that, the chat
        // list must have at least one item before a row can be tapped.
        waitFor { login.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { (login.findViewById<RecyclerView>(R.id.dialogsList)?.adapter?.itemCount ?: 0) > 0 }
        val chats = login.findViewById<RecyclerView>(R.id.dialogsList)
        // The list is measured and laid out by hand at 1000x2000 so that its first child view
        // exists to be clicked.
        chats.measure(0, 0)
        chats.layout(0, 0, 1000, 2000)
        chats.getChildAt(0).performClick()
        // Screens are children of navHostFragment. The chat becomes the primary navigation
        // fragment once it is shown.
        val screens = (login.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager
        waitFor { screens.primaryNavigationFragment is ChatFragment }
        return (screens.primaryNavigationFragment as ChatFragment).binding.recyclerView
    }

    /** The navigation host that shows Bob's screens. */
    private fun hostOf(rows: RecyclerView) = rows.findFragment<ChatFragment>().parentFragment as NavHostFragment

    /** Lays the chat's rows out and gives the newest one's holder. */
    private fun newestRow(rows: RecyclerView): RecyclerView.ViewHolder? {
        // The exact 1000x2000 sizes match the screen qualifier. Without this layout pass,
        // findViewHolderForAdapterPosition finds no holder for rows that have not been laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        return rows.findViewHolderForAdapterPosition(0)
    }

    /** An M4A file's boxes down to the movie header (moov/mvhd, version 0) that holds its length. */
    private fun m4a(timeScale: Int, duration: Int): ByteArray {
        // The mvhd box has a size of 108 (an 8-byte header plus a 100-byte body). After the
        // version and flags word and the creation and modification times come the time scale and
        // the duration; the rest of the body is left as zeros.
        val mvhd = java.nio.ByteBuffer.allocate(8 + 100).putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(timeScale).putInt(duration).array()
        // The ftyp box is 16 bytes: the size, then the type and brand as one 8-byte string, then a
        // zero minor version.
        val ftyp = java.nio.ByteBuffer.allocate(16).putInt(16).put("ftypM4A ".toByteArray()).putInt(0).array()
        // The moov header is 8 bytes, and its size covers itself plus the mvhd box: 8 + 108 = 116.
        return ftyp + java.nio.ByteBuffer.allocate(8).putInt(8 + mvhd.size).put("moov".toByteArray()).array() + mvhd
    }

    /**
     * A plain image of the given size encoded as JPEG. The tests look only at its width and
     * height.
     */
    private fun jpeg(width: Int, height: Int) =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()

    /** The loads run on IO threads against a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 600 rounds of 50 ms, about 30 s. On timeout it returns without failing after a
        // last idle, so the assertion that follows reports the failure.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(server: StubServer, login: String): String {
        val email = "$login@example.com"
        // Registration takes three calls in order: request a code for the email, confirm that
        // code, then create the user with a login and password.
        post(server, "auth/registration/email", """{"email":"$email"}""", null)
        // The stub gives the last code sent to this email on its own path. The code is put into
        // the JSON as a bare number.
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post(server, "auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        // Returns the registration answer, from which callers read uuid and accessToken.
        return post(server, "auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the first occurrence of the quoted key, then the colon after it, then the next
        // quote. It returns the text up to the following quote, so it reads only string values
        // without escaped quotes.
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }

    private fun post(server: StubServer, path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Registration calls pass a null token and send no Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    /** A multipart/form-data request: text fields and (file name, bytes) file parts. */
    private fun multipart(server: StubServer, path: String, token: String, vararg parts: Pair<String, Any>): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The boundary named here must match the delimiter lines written below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { out ->
            for ((name, value) in parts) {
                out.write("--b0undary\r\nContent-Disposition: form-data; name=\"$name\"".toByteArray())
                // A Pair value is a file part: its file name picks the content type (.mp4 is
                // video, .m4a is audio, anything else JPEG). Any other value is written as a text
                // field.
                if (value is Pair<*, *>) {
                    val type = if (value.first.toString().endsWith(".mp4")) "video/mp4" else if (value.first.toString().endsWith(".m4a")) "audio/mp4" else "image/jpeg"
                    out.write("; filename=\"${value.first}\"\r\nContent-Type: $type\r\n\r\n".toByteArray())
                    out.write(value.second as ByteArray)
                } else out.write("\r\n\r\n$value".toByteArray())
                out.write("\r\n".toByteArray())
            }
            // The closing delimiter ends the body after the last part.
            out.write("--b0undary--\r\n".toByteArray())
        }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // Any status other than 200 fails the test, with the URL as the message, before the body
        // is read.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
