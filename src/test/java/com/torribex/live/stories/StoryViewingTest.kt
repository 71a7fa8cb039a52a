package com.torribex.live.stories

import android.Manifest
import com.torribex.live.presentation.fragments.content.story.resize_cover.EditResizeStoryCoverDialog
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.torribex.live.content.PhotoPostTest
import com.torribex.live.presentation.fragments.profile.current.EditStoryCoverDialogFragment
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.getCurrentHolder
import app.arrays.ItemArrayHolder
import app.stories3.MineStoriesViewHolder
import app.stories3.OtherStoriesViewHolder
import app.ui.binding.ItemSearchProfileTemplateBinding
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryFragment
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import app.stories3.EvvoDorViewHolder
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * A followed user's story in the feed's stories row: tapped, it opens the stories pager at her
 * story, which shows the story's author and her photos from the server, moving on to the next after
 * a photo's time; closed, the pager has told the server that the signed-in user saw both. Its share
 * button sends the story to a chat picked on the share screen, which then closes. At the end of one
 * user's story the pager moves on to the next user's. The own profile's avatar opens the viewer on
 * the own story; another user's opens the 24 h stories dialog on hers, which pages through her
 * photos and closes. The own profile's stories row lists her story days with their covers; a tapped
 * day opens the profile's stories screen on that day, which pages on to her next photo and closes
 * back to her profile. A cover changed from the story's menu shows in the row.
 */
@RunWith(RobolectricTestRunner::class)
class StoryViewingTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    /** Native graphics: the photo, scaled to the page's size, is drawn blank by the legacy graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFollowedUsersStoryTappedInTheStoriesRowIsShownAdvancedAndSeenAtTheServer() {
        val carl = register("carl", "carl@example.com")
        uploadStory(field(carl, "accessToken"), 0xCC3333)
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        for (user in listOf(carl, ann)) post("profile/subscribe", """{"requestedUUID":"${field(user, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // The stories row comes first: one avatar per followed user with stories, in the server's
        // order (carl, then ann).
        var avatars = emptyList<View>()
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            val stories = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
            avatars = stories?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
            avatars.size == 2
        }
        assertEquals(listOf("carl", "ann"), avatars.map { it.contentDescription.toString() })
        // Both avatars are ringed as new stories.
        assertEquals(listOf(false, false), avatars.map { ringedSeen(it) })
        avatars[1].performClick()

        // The viewer shows ann's story (the second avatar's): her login and her photos.
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is FeedStoriesFragment } as FeedStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null && screen!!.isResumed
        }
        assertEquals("ann", page!!.binding.titleText.text.toString())
        assertEquals(story.second, page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })

        // After a photo's time (15 s) the viewer has moved on to her next photo, the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitFor { shownColor(page!!) == 0x3366CC }
        assertEquals(1, page!!.getPager().currentItem)
        assertEquals(0x3366CC, shownColor(page!!))

        // Closed, the viewer has marked both photos seen (the first as it opened at it, the second as
        // it moved on): the author's statistic lists bob's views of both.
        page!!.binding.closeButton.performClick()
        var views = ""
        waitFor {
            views = get("stories/statistic?storyUUID=${story.first}", field(ann, "accessToken"))
            views.contains("\"count\":2")
        }
        assertEquals(2, Regex("\"userLogin\":\"bob\"").findAll(views).count())
        assertEquals(R.id.feedFragment, host.navController.currentDestination?.id)

        // Opened again, the feed's row rings ann's story as seen, carl's still as new.
        host.navController.popBackStack()
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        waitFor {
            again.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            val stories = again.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
            avatars = stories?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
            avatars.size == 2
        }
        assertEquals(mapOf("carl" to false, "ann" to true), avatars.associate { it.contentDescription.toString() to ringedSeen(it) })
    }

    /** Whether a stories row avatar wears the seen story's ring (else the new story's). */
    private fun ringedSeen(avatar: View): Boolean {
        fun state(id: Int) = androidx.core.content.ContextCompat.getDrawable(avatar.context, id)!!.constantState
        assertTrue(avatar.foreground?.constantState in listOf(state(R.drawable.transparent_viewed_story_border_ring), state(R.drawable.transparent_story_border_ring)))
        return avatar.foreground.constantState == state(R.drawable.transparent_viewed_story_border_ring)
    }

    /** The stories row keeps the server's order of users whatever the number of stories each has. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theStoriesRowKeepsTheServersOrderWhenTheFirstUserHasMoreStories() {
        val carl = register("carl", "carl@example.com")
        uploadStory(field(carl, "accessToken"), 0xCC3333, 0x33CC66)
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x3366CC)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        for (user in listOf(carl, ann)) post("profile/subscribe", """{"requestedUUID":"${field(user, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        var avatars = emptyList<View>()
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            val stories = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
            avatars = stories?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
            avatars.size == 2
        }
        assertEquals(listOf("carl", "ann"), avatars.map { it.contentDescription.toString() })
    }

    /** A reply typed under a followed user's story and sent reaches her as a message with the story. */
    @Test
    fun aReplyTypedUnderAStoryIsSentToItsAuthorWithTheStory() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val page = firstStoryOfTheFeed(activity)

        // Typed text shows the send button; sent, the input empties.
        page.commentInput.setText("nice view")
        stepUntil { page.binding.sendButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.binding.sendButton.visibility)
        page.binding.sendButton.performClick()
        assertEquals("", page.commentInput.text.toString())
        var messages = ""
        var steps = 0
        stepUntil {
            if (steps++ % 100 == 0) {
                val chat = get("direct/getDialog?userUUID=${field(bob, "uuid")}", field(ann, "accessToken"))
                messages = if (chat.contains("dialogUUID")) get("direct/getMessages?limit=30&dialogUUID=${field(chat, "dialogUUID")}", field(ann, "accessToken")) else ""
            }
            messages.contains("nice view")
        }
        assertTrue(messages, messages.contains("nice view") && messages.contains(story.first) && messages.contains(story.second[0]))
    }

    /** A followed user's story page's options report the story and hide her stories: the server's hidden list marks her for the viewer. */
    @Test
    fun aStoryPagesOptionsHideItsAuthorsStoriesAtTheServer() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val page = firstStoryOfTheFeed(activity)

        // The sheet's report entry opens the report dialog with the server's reasons.
        page.binding.likeButton.performClick()
        val report = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(report, activity.getString(R.string.context_report), View.FIND_VIEWS_WITH_TEXT)
        report.single().performClick()
        var reasons: android.widget.ListView? = null
        stepUntil {
            reasons = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView
            (reasons?.adapter?.count ?: 0) > 0
        }
        assertEquals("Spam", reasons!!.adapter.getItem(0).toString())
        ShadowDialog.getLatestDialog().dismiss()

        page.binding.likeButton.performClick()
        val hide = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(hide, activity.getString(R.string.context_hide), View.FIND_VIEWS_WITH_TEXT)
        hide.single().performClick()
        var hidden = ""
        var steps = 0
        stepUntil {
            if (steps++ % 100 == 0) hidden = get("stories/hide", field(bob, "accessToken"))
            hidden.contains("\"hide\":\"true\"")
        }
        assertTrue(hidden, hidden.contains("\"userUuid\":\"${field(ann, "uuid")}\"") && hidden.contains("\"hide\":\"true\""))
    }

    /** A followed user's story page's options share the story: its link, from the server, opens in another app. */
    @Test
    fun aStoryPagesOptionsShareOpensTheStorysLink() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val page = firstStoryOfTheFeed(activity)

        page.binding.likeButton.performClick()
        val share = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(share, activity.getString(R.string.context_hide_text), View.FIND_VIEWS_WITH_TEXT)
        share.single().performClick()
        // The first started activities may be the app's permission requests.
        var opened: android.content.Intent? = null
        stepUntil {
            opened = shadowOf(activity).nextStartedActivity ?: opened
            opened?.action == android.content.Intent.ACTION_VIEW
        }
        val link = field(post("stories/getLink", """{"storyUuid":"${story.first}"}""", field(bob, "accessToken")), "link")
        assertEquals(android.content.Intent.ACTION_VIEW, opened!!.action)
        assertEquals(link, opened!!.dataString)
    }

    /** The feed's stories row shows the first user's story photos; the tapped one opens the story viewer on her story at that photo. */
    @Test
    fun aStoryPhotoTappedInTheFeedsStoriesRowOpensTheViewerAtIt() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val page: OtherStoriesViewHolder? = photoOfTheFeedsStoriesRow(activity, 1, of = 2)
        assertEquals(R.id.singleEvvoDorFragment, host.navController.currentDestination?.id)
        assertEquals("ann", page!!.getLoginView().text.toString())
        assertEquals(story.second, page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })
        assertEquals(1, page!!.getPager().currentItem)
    }

    /**
     * The story viewer opened at a story's second photo (the feed's stories row): a tap on the left
     * half of its photos, laid out at the page's size, shows her first photo.
     */
    @Test
    fun aTapOnTheLeftOfTheStoryViewerShowsThePhotoBefore() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val page = photoOfTheFeedsStoriesRow(signIn("bob@example.com"), 1, of = 2)
        val pager = page.getPager()
        // Laid out at the page's size.
        val (width, height) = page.itemView.width to page.itemView.height
        pager.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, width, height)
        assertTrue(pager.width > 100)
        assertEquals(1, pager.currentItem)

        // Checked at once: Robolectric's frames move its clock on through the shown photo's 15 s.
        val down = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.width * 0.25f, 10f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, pager.width * 0.25f, 10f, 0))
        assertEquals(0, pager.currentItem)
        assertEquals(story.second[0], (page.getStoryAdapter().currentList[pager.currentItem] as app.stories3.StoryDescriptionItem).media.uuid)
    }

    /** The story viewer's like (opened from the feed's stories row) follows its author at the server; its author, tapped, opens her profile. */
    @Test
    fun theStoryViewersAuthorOpensHerProfile() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val page = photoOfTheFeedsStoriesRow(activity, 0, of = 1)

        post("profile/unsubscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        page.binding.replyButton.performClick()
        val followed = """{"requestedUUID":["${field(ann, "uuid")}"]}"""
        var steps = 0
        stepUntil { steps++ % 100 == 0 && post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true") }
        assertTrue(post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true"))
        page.getLoginView().performClick()
        stepUntil { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        assertEquals(field(ann, "uuid"), host.navController.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** A reply sent on the story viewer (opened from the feed's stories row) reaches the author with the story; the sent dialog's button closes the viewer. */
    @Test
    fun aReplySentOnTheStoryViewerReachesItsAuthorAndTheSentDialogClosesIt() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val page = photoOfTheFeedsStoriesRow(activity, 0, of = 1)

        page.commentInput.setText("lovely")
        stepUntil { page.binding.sendButton.visibility == View.VISIBLE }
        page.binding.sendButton.performClick()
        var sent: android.app.Dialog? = null
        stepUntil {
            sent = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.messageSentButton) != null }
            sent != null
        }
        val chat = get("direct/getDialog?userUUID=${field(bob, "uuid")}", field(ann, "accessToken"))
        val messages = get("direct/getMessages?limit=30&dialogUUID=${field(chat, "dialogUUID")}", field(ann, "accessToken"))
        assertTrue(messages, messages.contains("lovely") && messages.contains(story.first) && messages.contains(story.second[0]))
        sent!!.findViewById<View>(R.id.messageSentButton).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.feedFragment }
        assertEquals(R.id.feedFragment, host.navController.currentDestination?.id)
    }

    /** The story viewer's options (opened from the feed's stories row) hide the author's stories once confirmed; the viewer then closes. */
    @Test
    fun theStoryViewersOptionsHideItsAuthorsStoriesOnceConfirmedAndClose() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val page = photoOfTheFeedsStoriesRow(activity, 0, of = 1)

        page.binding.likeButton.performClick()
        val hide = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(hide, activity.getString(R.string.context_hide), View.FIND_VIEWS_WITH_TEXT)
        hide.single().performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.chat_dialog_block_text, "ann"), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.feedFragment }
        assertEquals(R.id.feedFragment, host.navController.currentDestination?.id)
        val hidden = get("stories/hide", field(bob, "accessToken"))
        assertTrue(hidden, hidden.contains("\"userUuid\":\"${field(ann, "uuid")}\"") && hidden.contains("\"hide\":\"true\""))
    }

    /** A followed user's story page's link sticker opens its link in another app; a tagged user's sticker opens her profile. */
    @Test
    fun aStoryPagesLinkStickerOpensTheLinkAndItsTagStickerOpensTheTaggedProfile() {
        val carl = register("carl", "carl@example.com")
        val ann = register("ann", "ann@example.com")
        val place = """"x":0.1,"y":0.1,"z":1,"angle":0,"w":0.5,"h":0.1,"settings":"""""
        uploadStory(field(ann, "accessToken"), 0x33CC66, stickers =
            """"humanTags":[{"uuid":"${field(carl, "uuid")}",$place}],"links":[{"url":"${server.baseUrl()}sale",$place}]""")
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val page = firstStoryOfTheFeed(activity)

        // The shown photo's stickers lie over the page: its link first, then its tag.
        val layout = page.getRootLayout()
        var stickers = emptyList<View>()
        stepUntil {
            stickers = (0 until layout.childCount).map(layout::getChildAt).filter { it.tag == "story_link" }
            stickers.size == 2
        }
        stickers[0].performClick()
        var opened: android.content.Intent? = null
        stepUntil {
            opened = shadowOf(activity).nextStartedActivity ?: opened
            opened?.action == android.content.Intent.ACTION_VIEW
        }
        assertEquals(server.baseUrl() + "sale", opened!!.dataString)

        stickers[1].performClick()
        stepUntil { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        assertEquals(field(carl, "uuid"), host.navController.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** Taps on a followed user's story page: the right half shows her next photo, the left half the one before; held, the page stops until let go. */
    @Test
    fun tapsOnAStoryPageMoveBetweenItsPhotosAndHoldingItPausesIt() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val page = firstStoryOfTheFeed(signIn("bob@example.com"))
        val pager = page.getPager()
        val looper = shadowOf(Looper.getMainLooper())
        // Touches count once the page holds the pager's player (it then stays on the photo it shows).
        stepUntil { page.exoPlayer != null }
        // A finger put on the page at x and lifted after held; a second passes before the next touch.
        fun touch(x: Float, held: Duration = Duration.ZERO, whileHeld: () -> Unit = {}) {
            val down = SystemClock.uptimeMillis()
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10f, 0))
            if (!held.isZero) looper.idleFor(held)
            whileHeld()
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis() + 20, MotionEvent.ACTION_UP, x, 10f, 0))
            looper.idleFor(Duration.ofSeconds(1))
        }

        touch(pager.width * 0.75f + 1)
        assertEquals(1, pager.currentItem)
        touch(0f)
        assertEquals(0, pager.currentItem)
        // Held for 20 s, longer than a photo's 15 s, the page stays on the first photo with its controls hidden.
        touch(0f, Duration.ofSeconds(20)) {
            assertEquals(0, pager.currentItem)
            assertEquals(View.INVISIBLE, page.binding.controlsGroup.visibility)
        }
        assertEquals(View.VISIBLE, page.binding.controlsGroup.visibility)
        assertEquals(0, pager.currentItem)
        // Let go, it plays on: within a photo's time the next photo shows.
        looper.idleFor(Duration.ofSeconds(15))
        assertEquals(1, pager.currentItem)
    }

    /** A video story plays on the viewer's player: its progress bar lasts the video's length, and at its end the viewer moves on. */
    @Test
    fun aVideoStoryPlaysForItsLengthAndTheViewerMovesOnAtItsEnd() {
        val ann = register("ann", "ann@example.com")
        val token = field(ann, "accessToken")
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"v.mp4","humanTags":[],"links":[]},{"name":"p.jpg","humanTags":[],"links":[]}]}""", token)
        val ids = upload.substring(upload.indexOf("uploadIds"))
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        multipart("stories/uploadMediaFiles", token, "storyUUID" to field(upload, "storyUUID"),
            field(ids, "uuid") to ("v.mp4" to wav(5)), field(ids.substring(ids.indexOf("p.jpg")), "uuid") to ("p.jpg" to photo))
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", token)
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val page = firstStoryOfTheFeed(signIn("bob@example.com"))
        stepUntil { page.exoPlayer?.playWhenReady == true }
        assertTrue(page.exoPlayer!!.playWhenReady)
        assertTrue(page.exoPlayer!!.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/v.mp4"))
        stepUntil { page.getPager().currentItem == 1 }
        assertEquals(1, page.getPager().currentItem)
        assertEquals(listOf(5000L, 15000L), page.getProgressView().progressBars.map { it.time })
    }

    /** A silent WAV of that many seconds (the stand-in for a video that Robolectric's player can read and play). */
    private fun wav(seconds: Int): ByteArray = java.nio.ByteBuffer.allocate(44 + 16000 * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + 16000 * seconds).put("WAVE".toByteArray())
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(16000 * seconds)
    }.array()

    /** The like on another user's story page (her 24 h stories, opened from her profile) follows her at the server and says so. */
    @Test
    fun theLikeOnAStoryPageFollowsItsAuthor() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66)
        val bob = register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val page = her24hStories(activity, host)

        page.binding.replyButton.performClick()
        assertEquals(activity.getString(R.string.post_like_success), page.binding.likeButton.text.toString())
        var following = ""
        var steps = 0
        stepUntil {
            if (steps++ % 100 == 0) following = post("profile/getSubscriptions", """{"requestedUUID":"${field(bob, "uuid")}"}""", field(bob, "accessToken"))
            following.contains(field(ann, "uuid"))
        }
        assertTrue(following, following.contains(field(ann, "uuid")))
    }

    /** A story page's more button reports the story with one of the server's reasons; the server's answer is shown. */
    @Test
    fun aStoryPagesMoreButtonReportsTheStory() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val page = firstStoryOfTheFeed(activity)

        page.binding.moreButton.performClick()
        val reasons = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals("Spam", reasons.adapter.getItem(0).toString())
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        val reported = activity.getString(R.string.abuse_complaint_success)
        stepUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == reported }
        assertEquals(reported, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theViewersShareButtonSendsTheStoryToAPickedChat() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val carl = register("carl", "carl@example.com")
        val bob = register("bob", "bob@example.com")
        val token = field(bob, "accessToken")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", token)
        val chat = field(post("direct/createDialog", """{"toUserUUID":"${field(carl, "uuid")}"}""", token), "dialogUUID")
        post("direct/sendMessage", """{"dialogUUID":"$chat","text":"hi carl"}""", token)
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        var avatar: View? = null
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            avatar = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.getChildAt(0)
            avatar != null
        }
        avatar!!.performClick()
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is FeedStoriesFragment } as FeedStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null && screen!!.isResumed
        }

        // The page's share button opens the share screen, which lists Bob's chat with Carl.
        page!!.getOverlayView().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.shareStoryFragment, host.navController.currentDestination?.id)
        val share = host.childFragmentManager.fragments.filterIsInstance<ShareStoryFragment>().single()
        val chats = share.binding.shareContentResults
        // The chats' search waits for the typing to pause, so the looper's clock goes on here.
        var i = 0
        while (i++ < 600 && (chats.adapter?.itemCount ?: 0) < 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        val row = chats.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("carl", row.findViewById<TextView>(R.id.videoOverlayTitleText).text.toString())
        row.performClick()
        share.binding.sendPost.performClick()

        // The server's messages of that chat hold ann's story with the shared photo. (Stepped: once the
        // share screen closes, the story page plays on, and idling the looper would run through it.)
        var shared = ""
        stepUntil {
            val messages = get("direct/getMessages?limit=30&dialogUUID=$chat", token)
            shared = messages.substringAfter("\"story\":{", "")
            shared.isNotEmpty()
        }
        assertTrue(shared, shared.contains(story.first) && shared.contains(story.second[0]))
        // Once sent, the share screen closes: the story viewer is back.
        stepUntil { host.navController.currentDestination?.id == R.id.feedStoriesFragment && host.childFragmentManager.fragments.none { it is ShareStoryFragment } }
        assertEquals(R.id.feedStoriesFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.none { it is ShareStoryFragment })
    }

    @Test
    fun theOwnProfilesAvatarOpensTheViewerOnTheOwnStories() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        // The profile tab's header shows her story of the last 24 h once the profile has synced it.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        activity.findViewById<View>(R.id.labeledViewsAvatar).performClick()

        // Her avatar opens the viewer on her own story: her login and both her photos.
        var page: MineStoriesViewHolder? = null
        waitFor {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = screen?.view?.let { getCurrentHolder<MineStoriesViewHolder>(screen.binding.pager) }
            page != null
        }
        assertEquals(R.id.singleEvvoDorFragment, host.navController.currentDestination?.id)
        assertEquals("ann", page!!.getLoginView().text.toString())
        assertEquals(story.second, page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })
    }

    /** The own story's share button (her profile's avatar opens it) sends the shown photo to a chat picked on the share screen. */
    @Test
    fun theOwnStorysShareButtonSendsItToAPickedChat() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66)
        val carl = register("carl", "carl@example.com")
        val chat = field(post("direct/createDialog", """{"toUserUUID":"${field(carl, "uuid")}"}""", field(ann, "accessToken")), "dialogUUID")
        post("direct/sendMessage", """{"dialogUUID":"$chat","text":"hi carl"}""", field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        activity.findViewById<View>(R.id.labeledViewsAvatar).performClick()
        var page: MineStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = screen?.view?.let { getCurrentHolder<MineStoriesViewHolder>(screen.binding.pager) }
            page != null
        }

        page!!.getOverlayView().performClick()
        stepUntil { host.childFragmentManager.fragments.any { it is ShareStoryFragment && it.view != null } }
        val share = host.childFragmentManager.fragments.filterIsInstance<ShareStoryFragment>().single()
        val chats = share.binding.shareContentResults
        var i = 0
        while (i++ < 600 && (chats.adapter?.itemCount ?: 0) < 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        chats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        share.binding.sendPost.performClick()
        var shared = ""
        waitFor {
            shared = get("direct/getMessages?limit=30&dialogUUID=$chat", field(ann, "accessToken")).substringAfter("\"story\":{", "")
            shared.isNotEmpty()
        }
        assertTrue(shared, shared.contains(story.first) && shared.contains(story.second[0]))
    }

    /** The own story's menu on the single-story screen deletes the shown photo: the server's story no longer holds it. */
    @Test
    fun theSingleStoryScreensMenuDeletesTheOwnShownPhotoAtTheServer() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        // Her profile's avatar opens the single-story screen on her story's first photo.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        activity.findViewById<View>(R.id.labeledViewsAvatar).performClick()
        var page: MineStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = screen?.view?.let { getCurrentHolder<MineStoriesViewHolder>(screen.binding.pager) }
            page != null
        }
        assertEquals(story.second[0], page!!.currentStoryMedia.uuid)

        // The page's menu deletes the shown photo; the screen closes back to her profile.
        page!!.binding.menuButton.performClick()
        stepUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.delete_media_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
        val stories = post("stories/getStories", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(ann, "accessToken"))
        assertFalse(stories, stories.contains(story.second[0]))
        assertTrue(stories, stories.contains(story.second[1]))
    }

    /** Native graphics: the row's centre-cropped cover is drawn blank by the legacy graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOwnProfilesStoriesRowListsHerStoryDaysWithCoversAndOpensTheTappedDay() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC, preview = 0xCC3333)
        // A second apart, so the server's timestamps (seconds) order the days: the newer one first.
        Thread.sleep(1100)
        val newer = uploadStory(field(ann, "accessToken"), 0x9933CC)
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        // The profile tab's stories row lists her two story days once the profile has synced them,
        // each with its cover: the older day shows the red cover uploaded with it.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 2 }
        val row = activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
        @Suppress("UNCHECKED_CAST") val days = row.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(2, days.itemCount)
        val day = days.onCreateViewHolder(row, days.getItemViewType(1))
        days.onBindViewHolder(day, 1)
        waitFor { bitmapColor(day.itemView)?.let { near(it, 0xCC3333) } == true }
        assertTrue(near(bitmapColor(day.itemView)!!, 0xCC3333))
        day.itemView.performClick()

        // The profile's stories screen opens on the tapped day, the second page: her login and both
        // photos of that day.
        var page: MineStoriesViewHolder? = null
        var screen: ProfileStoriesFragment? = null
        stepUntil {
            screen = host.childFragmentManager.fragments.firstOrNull { it is ProfileStoriesFragment } as ProfileStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<MineStoriesViewHolder>(screen!!.binding.pager) }
            page != null
        }
        assertEquals(R.id.profileStoriesFragment, host.navController.currentDestination?.id)
        assertEquals(1, screen!!.binding.pager.currentItem)
        assertEquals("ann", page!!.getLoginView().text.toString())
        assertEquals(story.second, page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })
        assertTrue(newer.second.none { it in story.second })

        // After the first photo's 15 s the screen pages on to her second photo, loaded from the server;
        // closed, it is back on her profile.
        stepUntil { shownColor(page!!) == 0x3366CC }
        assertEquals(1, page!!.getPager().currentItem)
        assertEquals(R.id.profileStoriesFragment, host.navController.currentDestination?.id)
        page!!.getCloseButton().performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
    }

    /** The own story's menu on the profile's stories screen deletes the shown photo: the server's story no longer holds it. */
    @Test
    fun theOwnStoryPagesMenuDeletesTheShownPhotoAtTheServer() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        // Her profile's stories row: the tapped day opens the profile's stories screen on her first photo.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        val row = activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
        @Suppress("UNCHECKED_CAST") val days = row.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val day = days.onCreateViewHolder(row, days.getItemViewType(0))
        days.onBindViewHolder(day, 0)
        day.itemView.performClick()
        var page: MineStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is ProfileStoriesFragment } as ProfileStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<MineStoriesViewHolder>(screen.binding.pager) }
            page != null
        }
        assertEquals(story.second[0], page!!.currentStoryMedia.uuid)

        // The page's menu deletes the shown photo; the screen closes back to her profile.
        page!!.binding.menuButton.performClick()
        stepUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.delete_media_button).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
        val stories = post("stories/getStories", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(ann, "accessToken"))
        assertFalse(stories, stories.contains(story.second[0]))
        assertTrue(stories, stories.contains(story.second[1]))
    }

    /** Native graphics: the crop reads the photo's region with BitmapRegionDecoder, which the legacy graphics leave without a decoder. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOwnStorysMenuChangesItsCoverToAPickedPhoto() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"), 0x33CC66)
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The device holds one photo, an orange one.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, PhotoPostTest.OnePhotoStore())
        val photo = ByteArrayOutputStream().also { out ->
            ImageIO.write(BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 16) for (y in 0 until 8) setRGB(x, y, 0xFF9900) }, "jpeg", out)
        }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }

        // A long press on her story in the profile's stories row opens its menu; edit opens the cover dialog.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        val row = activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
        @Suppress("UNCHECKED_CAST") val days = row.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val day = days.onCreateViewHolder(row, days.getItemViewType(0))
        days.onBindViewHolder(day, 0)
        day.itemView.performLongClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.storyMenuEdit).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.editStoryCoverDialogFragment }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<EditStoryCoverDialogFragment>().single()

        // It lists the device's photo with done disabled; a tap on the photo picks it and enables done.
        val photos = dialog.binding.recycler
        waitFor { (photos.adapter?.itemCount ?: 0) > 0 }
        photos.measure(0, 0)
        photos.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, photos.adapter!!.itemCount)
        assertFalse(dialog.binding.actionButton.isEnabled)
        photos.getChildAt(0).performClick()
        waitFor { dialog.binding.actionButton.isEnabled }
        assertTrue(dialog.binding.actionButton.isEnabled)
        assertEquals("content://media/external/images/media/1", dialog.viewModel.lastSelected.path)

        // Done opens the crop sheet on the photo; its square frame shows the photo's middle square.
        // Select cuts that square out and uploads it as the story's cover; both dialogs close.
        dialog.binding.actionButton.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.editResizeStoryCoverDialog }
        val crop = host.childFragmentManager.fragments.filterIsInstance<EditResizeStoryCoverDialog>().single()
        waitFor { crop.binding.image.drawable != null && crop.binding.image.width > 0 }
        crop.binding.btnSelect.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)

        // The server's story has the new cover: the photo's orange middle square.
        val stories = post("stories/getStories", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(ann, "accessToken"))
        val cover = ImageIO.read(URL(field(stories, "preview")))
        assertEquals(cover.width, cover.height)
        assertTrue(near(cover.getRGB(cover.width / 2, cover.height / 2), 0xFF9900))

        // Back on her profile, the stories row shows the day with its new, orange cover.
        var shown: Int? = null
        waitFor {
            val again = days.onCreateViewHolder(row, days.getItemViewType(0))
            days.onBindViewHolder(again, 0)
            shadowOf(Looper.getMainLooper()).idle()
            shown = bitmapColor(again.itemView)
            shown?.let { near(it, 0xFF9900) } == true
        }
        assertTrue(near(shown!!, 0xFF9900))
    }

    @Test
    fun anotherUsersProfileAvatarOpensHer24hStoriesAndPagesThroughThem() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        val page: OtherStoriesViewHolder? = her24hStories(activity, host)
        assertEquals(R.id.stories24hDialogFragment, host.navController.currentDestination?.id)
        assertEquals("ann", page!!.binding.titleText.text.toString())
        assertEquals(story.second, page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })

        // After the first photo's 15 s the dialog pages on to her second photo; after that one it
        // closes back to her profile, and the server lists bob's views of both photos.
        stepUntil { shownColor(page!!) == 0x3366CC }
        assertEquals(1, page!!.getPager().currentItem)
        var views = ""
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            views = get("stories/statistic?storyUUID=${story.first}", field(ann, "accessToken"))
            views.contains("\"count\":2") && host.navController.currentDestination?.id == R.id.profileOtherFragment
        }
        assertEquals(2, Regex("\"userLogin\":\"bob\"").findAll(views).count())
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun atTheEndOfOneUsersStoryThePagerMovesOnToTheNextUsers() {
        val carl = register("carl", "carl@example.com")
        val carlsStory = uploadStory(field(carl, "accessToken"), 0xCC3333)
        val ann = register("ann", "ann@example.com")
        val annsStory = uploadStory(field(ann, "accessToken"), 0x33CC66, 0x3366CC)
        val bob = register("bob", "bob@example.com")
        for (user in listOf(carl, ann)) post("profile/subscribe", """{"requestedUUID":"${field(user, "uuid")}"}""", field(bob, "accessToken"))
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        var avatar: View? = null
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            avatar = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.getChildAt(0)
            avatar != null
        }
        assertEquals("carl", avatar!!.contentDescription.toString())
        avatar!!.performClick()

        // Carl's one photo is shown for its time (15 s); the pager then moves on to ann's story and
        // shows her two photos, and closes after the last user's last photo. The server has each
        // shown photo as seen by bob: carl's and both of ann's.
        var carlsViews = ""
        var annsViews = ""
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            carlsViews = get("stories/statistic?storyUUID=${carlsStory.first}", field(carl, "accessToken"))
            annsViews = get("stories/statistic?storyUUID=${annsStory.first}", field(ann, "accessToken"))
            annsViews.contains("\"count\":2") && host.navController.currentDestination?.id == R.id.feedFragment
        }
        assertEquals(1, Regex("\"userLogin\":\"bob\"").findAll(carlsViews).count())
        assertEquals(2, Regex("\"userLogin\":\"bob\"").findAll(annsViews).count())
        assertEquals(R.id.feedFragment, host.navController.currentDestination?.id)
    }

    /** The colour of the story page's current photo, rounded to the uploaded colours (JPEG shifts them a little). */
    private fun shownColor(page: EvvoDorViewHolder): Int? =
        getCurrentHolder<RecyclerView.ViewHolder>(page.getPager())?.itemView?.let(::bitmapColor)
            ?.let { c -> listOf(0x33CC66, 0x3366CC).firstOrNull { near(c, it) } ?: c }

    private fun bitmapColor(view: View): Int? {
        // Sampled at the photo's centre: laid out at the page's size, its edges may be blank.
        if (view is ImageView) return (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        if (view is ViewGroup) for (i in 0 until view.childCount) bitmapColor(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun near(color: Int, rgb: Int) = (0..16 step 8).all { Math.abs((color shr it and 255) - (rgb shr it and 255)) <= 8 }

    /** A story of one-colour photos, uploaded as the app uploads it: declared, then its files. Gives the story's and its media's uuids. */
    private fun uploadStory(token: String, vararg colours: Int, preview: Int? = null, stickers: String = """"humanTags":[],"links":[]"""): Pair<String, List<String>> {
        val names = colours.indices.map { "p$it.jpg" }
        val upload = post("stories/uploadStory", """{"utc":0,"media":[${names.joinToString(",") { """{"name":"$it",$stickers}""" }}]}""", token)
        val ids = upload.substring(upload.indexOf("uploadIds"))
        val media = names.map { name -> field(ids.substring(ids.indexOf(name)), "uuid") }
        val files = colours.mapIndexed { i, rgb ->
            val image = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 6) setRGB(x, y, rgb) }
            media[i] to (names[i] to ByteArrayOutputStream().also { ImageIO.write(image, "jpeg", it) }.toByteArray())
        }
        // A cover comes as one more file part, named "preview".
        val cover = preview?.let { rgb ->
            val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 8) setRGB(x, y, rgb) }
            "preview" to ("preview.jpg" to ByteArrayOutputStream().also { ImageIO.write(image, "jpeg", it) }.toByteArray())
        }
        multipart("stories/uploadMediaFiles", token, "storyUUID" to field(upload, "storyUUID"), *files.toTypedArray(), *listOfNotNull(cover).toTypedArray())
        return field(upload, "storyUUID") to media
    }

    /** Bob finds ann with the search and opens her profile; her shining avatar opens the 24 h stories dialog on her story. */
    private fun her24hStories(activity: GeneralActivity, host: NavHostFragment): OtherStoriesViewHolder {
        host.navController.navigate(R.id.searchContentFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(2)!!.select() // people
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).setText("ann")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val pager = activity.findViewById<RecyclerView>(R.id.searchViewPager)
        val results = pager.adapter as ItemArrayHolder
        waitFor { results.snapshot().items.isNotEmpty() }
        val row = results.onCreateViewHolder(pager, results.getItemViewType(0))
        results.onBindViewHolder(row, 0)
        (row.binding as ItemSearchProfileTemplateBinding).headerBinding.root.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        var header: View? = null
        waitFor {
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 4000)
            header = grid.findViewHolderForAdapterPosition(0)?.itemView
            header?.findViewById<View>(R.id.itemDetailShineView)?.visibility == View.VISIBLE
        }
        // Her avatar shines: she has a story he has not seen. Tapped, it opens the 24 h stories dialog on it.
        assertEquals(View.VISIBLE, header!!.findViewById<View>(R.id.itemDetailShineView).visibility)
        header!!.findViewById<View>(R.id.labeledViewsAvatar).performClick()
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is Stories24hDialogFragment } as Stories24hDialogFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null
        }
        return page!!
    }

    /** The feed's stories row's photo at index (of the first user's count), tapped: the story viewer's page once it holds the player. */
    private fun photoOfTheFeedsStoriesRow(activity: GeneralActivity, index: Int, of: Int): OtherStoriesViewHolder {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        var photos: RecyclerView? = null
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            photos = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.uploadContentFirstRecyclerView)
            photos?.childCount == of
        }
        photos!!.getChildAt(index).performClick()
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null && page!!.exoPlayer != null
        }
        return page!!
    }

    /** The feed's stories row's first avatar, tapped: the stories pager's page on that user's story. */
    private fun firstStoryOfTheFeed(activity: GeneralActivity): OtherStoriesViewHolder {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        var avatar: View? = null
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            avatar = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.getChildAt(0)
            avatar != null
        }
        avatar!!.performClick()
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is FeedStoriesFragment } as FeedStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null && screen!!.isResumed
        }
        return page!!
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        return activity
    }

    /**
     * Runs the main looper's due tasks one at a time until [condition] holds: while a story page's
     * progress runs, idling the looper would run through all the pager's stories at once.
     */
    private fun stepUntil(condition: () -> Boolean) {
        var i = 0
        while (i++ < 20000 && !condition()) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 600 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }

    private fun get(path: String, token: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return read(c)
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    /** A multipart/form-data request: text fields and (file name, bytes) file parts. */
    private fun multipart(path: String, token: String, vararg parts: Pair<String, Any>): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { out ->
            for ((name, value) in parts) {
                out.write("--b0undary\r\nContent-Disposition: form-data; name=\"$name\"".toByteArray())
                if (value is Pair<*, *>) {
                    val type = java.net.URLConnection.guessContentTypeFromName(value.first as String)
                    out.write("; filename=\"${value.first}\"\r\nContent-Type: $type\r\n\r\n".toByteArray())
                    out.write(value.second as ByteArray)
                } else out.write("\r\n\r\n$value".toByteArray())
                out.write("\r\n".toByteArray())
            }
            out.write("--b0undary--\r\n".toByteArray())
        }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
