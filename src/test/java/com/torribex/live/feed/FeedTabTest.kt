package com.torribex.live.feed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.comment.holder.FeedItemViewHolder
import app.comment.holder.StoriesFeedController
import app.feed.post.PostMultiImageHolder
import app.feed.post.VideoItemViewHolder
import app.ui.binding.flVolumeButtonContainer
import app.ui.binding.ivVolume
import app.ui.binding.media
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import java.net.HttpURLConnection
import java.net.URL
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * The feed screen, opened after a real sign-in in GeneralActivity, lists the post of a user the
 * signed-in user follows (the row shows its author and text), recommends the other users' posts
 * below it, and a post's menu (a sheet) reports it with one of the server's reasons. A followed user's video
 * post, uploaded as the app uploads it (the file, then its cover frame), is a video row with its
 * author, text and cover, bound to the feed's player, whose sound its volume button switches. Scrolled to its end, the feed adds the next
 * page of the followed user's posts below the first. Pulled down, it brings in a post published
 * since it was shown.
 */
@RunWith(RobolectricTestRunner::class)
class FeedTabTest {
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

    @Test
    fun aFollowedUsersPostIsListedOthersAreRecommendedAndOneIsReported() {
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val carl = register("carl", "carl@example.com")
        post("posts/uploadPost", """{"text":"from carl","media":[{"name":"c.jpg"}]}""", field(carl, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        // The feed destination (the screen the app opens after sign-up) has no bottom-bar item.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // The stories row comes first, then the followed user's post, then the recommended one: the
        // recommendations follow the feed's last page, which loads as the user scrolls to its end.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount >= 3 }
        assertEquals(3, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(list.findViewHolderForAdapterPosition(0) is StoriesFeedController)
        val shown = (1..2).map { row(list, it).let { r -> r.titleView.text.toString() + ": " + r.descriptionView.text } }
        assertEquals(listOf("ann: ann hello from ann", "carl: carl from carl"), shown)

        // The recommended post's menu (its more button) offers the server's reasons; the chosen one reports it.
        menuEntry(activity, row(list, 2).commentButton, R.string.post_menu_report).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Spam", "Insult", "Violence", "Fraud", "Other"),
            (0 until reasons.adapter.count).map { reasons.adapter.getItem(it).toString() })
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        val reported = activity.getString(R.string.abuse_complaint_success)
        waitFor { ShadowToast.getTextOfLatestToast() == reported }
        assertEquals(reported, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFeedScrolledToItsEndAddsTheNextPageBelowTheFirst() {
        // The feed asks for pages of 10: twelve posts take two pages, newest first.
        val ann = register("ann", "ann@example.com")
        for (i in 1..12) post("posts/uploadPost", """{"text":"post $i","media":[{"name":"a$i.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        waitFor { list.adapter!!.itemCount >= 11 }
        // Scrolled to its end, the list gets the second page below the first (posts of one second
        // keep no order of their own).
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount >= 13 }
        val shown = (1..12).map { row(list, it).let { r -> r.titleView.text.toString() + ": " + r.descriptionView.text } }
        assertEquals((3..12).map { "ann: ann post $it" }.toSet(), shown.take(10).toSet())
        assertEquals(setOf("ann: ann post 1", "ann: ann post 2"), shown.drop(10).toSet())
    }

    // A phone's height: the feed plays a row once 3/4 of it shows, and the video row with its count labels didn't play on Robolectric's default 470dp screen.
    @Test
    @Config(qualifiers = "h800dp")
    fun aFollowedUsersVideoPostIsAVideoRowWithItsCoverAndTheFeedsPlayer() {
        val ann = register("ann", "ann@example.com")
        // A photo post a minute older than the video, listed below it.
        System.setProperty("stub.clockShiftSeconds", "-60")
        post("posts/uploadPost", """{"text":"a photo","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        System.clearProperty("stub.clockShiftSeconds")
        uploadVideo("posts/uploadPost", "my clip", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        val feed = host.childFragmentManager.primaryNavigationFragment as FeedFragment
        // Unscrolled, the first page's arrival starts the shown video row.
        waitFor { feed.getViewTracker().player.playWhenReady }
        assertTrue(feed.getViewTracker().player.playWhenReady)
        // The video post is a video row that shows its author and text.
        fun videoRows() = (1..1).mapNotNull {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(it) as? VideoItemViewHolder
        }.associateBy { it.descriptionView.text.toString() }
        var rows = videoRows()
        waitFor { rows = videoRows(); rows.keys == setOf("ann my clip") }
        assertEquals(setOf("ann my clip"), rows.keys)
        val layouts = rows.mapValues { (_, r) -> r.bindingAdapter!!.getItemViewType(r.bindingAdapterPosition) }
        assertEquals(mapOf("ann my clip" to R.layout.item_post_video_other), layouts)
        for (row in rows.values) {
            list.scrollToPosition(row.bindingAdapterPosition)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("ann", row.titleView.text.toString())
            assertEquals(feed.getViewTracker().player, row.player)
            // The cover is the uploaded frame (its colour, give or take the JPEG rounding), not a placeholder.
            waitFor { (row.getPreviewImage().drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)?.let { near(it, 0x3366CC) } == true }
            assertTrue(near((row.getPreviewImage().drawable as BitmapDrawable).bitmap.getPixel(0, 0), 0x3366CC))
        }
        // The row's volume button switches the feed's sound: the player and the icon follow it, the row stays.
        val row = rows.getValue("ann my clip")
        val media = (row.binding as app.ui.binding.TabsContentBinding).media
        fun icon() = shadowOf(media.ivVolume.drawable).createdFromResId
        assertEquals(0f, feed.getViewTracker().player.volume)
        assertEquals(R.drawable.ic_sound_off, icon())
        media.flVolumeButtonContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, feed.getViewTracker().player.volume)
        assertEquals(R.drawable.ic_sound_on, icon())
        assertEquals(row, list.findViewHolderForAdapterPosition(row.bindingAdapterPosition))
        media.flVolumeButtonContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0f, feed.getViewTracker().player.volume)
        assertEquals(R.drawable.ic_sound_off, icon())
        // Shown, the row's video plays on the feed's player; scrolled away, it pauses.
        assertTrue(feed.getViewTracker().player.playWhenReady)
        assertTrue(feed.getViewTracker().player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/clip.mp4"))
        // While it plays, the row's duration label shows the time left that the tracker reads from the player (m:ss).
        waitFor { row.getTimeDurationText()!!.visibility == android.view.View.VISIBLE && row.getTimeDurationText()!!.text.isNotEmpty() }
        assertEquals(android.view.View.VISIBLE, row.getTimeDurationText()!!.visibility)
        assertTrue(row.getTimeDurationText()!!.text.toString(), row.getTimeDurationText()!!.text.matches(Regex("\\d+:\\d\\d")))
        list.scrollBy(0, 3000)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(feed.getViewTracker().player.playWhenReady)
    }

    /** A followed user's post published while the feed is shown comes in when the user pulls the list down. */
    @Test
    fun aPullDownBringsInAPostPublishedWhileTheFeedIsShown() {
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"first","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val firstSecond = System.currentTimeMillis() / 1000
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val list = openFeed(activity)
        waitFor { list.adapter!!.itemCount >= 2 }
        assertEquals("ann first", row(list, 1).descriptionView.text.toString())
        // The feed orders posts by the server's time in seconds, which leaves two posts of one second unordered.
        while (System.currentTimeMillis() / 1000 <= firstSecond) Thread.sleep(50)
        post("posts/uploadPost", """{"text":"second","media":[{"name":"b.jpg"}]}""", field(ann, "accessToken"))

        // the user pulls the list down from its top
        val swipe = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        list.scrollToPosition(0)
        for ((t, action, y) in listOf(Triple(0L, MotionEvent.ACTION_DOWN, 10f), Triple(20L, MotionEvent.ACTION_MOVE, 40f),
                Triple(40L, MotionEvent.ACTION_MOVE, 300f), Triple(60L, MotionEvent.ACTION_MOVE, 600f), Triple(80L, MotionEvent.ACTION_UP, 600f)))
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, t, action, 100f, y, 0))
        assertTrue(swipe.isRefreshing)
        // Robolectric draws no frames: the end of the spinner's animation, which a device's drawing
        // reports to the layout (and the layout to its refresh listener), is reported here.
        val spinner = (0 until swipe.childCount).map(swipe::getChildAt).single { it.javaClass.simpleName == "CircleImageView" }
        spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        fun shown() = (1..2).map { row(list, it).descriptionView.text.toString() }
        // While the next page is asked for after the refresh, the list's load footer is a row of its own.
        waitFor { list.adapter!!.itemCount == 3 && shown() == listOf("ann second", "ann first") }
        // The feed's rows: the newest post first, then the one shown before (not below as a
        // recommendation); the spinner has stopped.
        assertEquals(listOf("ann second", "ann first"), shown())
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(!swipe.isRefreshing)
    }

    /** A double tap on a feed post's photo likes it: the server counts the like and the row's like box is checked. */
    @Test
    fun aDoubleTapOnAFeedPostsPhotoLikesItAtTheServer() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val list = openFeed(signIn("bob@example.com"))
        waitFor { list.adapter!!.itemCount >= 2 }
        val image = (row(list, 1) as PostMultiImageHolder).getImageView()
        for (t in longArrayOf(0, 150)) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        waitFor { likes(postUuid, field(ann, "accessToken")) == 1 }
        assertEquals(1, likes(postUuid, field(ann, "accessToken")))
        assertTrue(row(list, 1).checkBox.isChecked)
    }

    /** A feed post's like box likes it at the server; a second tap takes the like back. */
    @Test
    fun aFeedPostsLikeBoxLikesItAndASecondTapUnlikesIt() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val list = openFeed(signIn("bob@example.com"))
        waitFor { list.adapter!!.itemCount >= 2 }
        for (liked in listOf(1, 0)) {
            row(list, 1).checkBox.performClick()
            waitFor { likes(postUuid, field(ann, "accessToken")) == liked && row(list, 1).checkBox.isChecked == (liked == 1) }
            assertEquals(liked, likes(postUuid, field(ann, "accessToken")))
            assertEquals(liked == 1, row(list, 1).checkBox.isChecked)
        }
    }

    /** A feed post's comments button opens the post's comments, which list the server's comment. */
    @Test
    fun aFeedPostsCommentsButtonListsItsComments() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val list = openFeed(activity)
        waitFor { list.adapter!!.itemCount >= 2 }
        row(list, 1).likesButton.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var comments: RecyclerView? = null
        waitFor {
            comments = host.childFragmentManager.fragments.firstOrNull { it is CommentsFragment }?.view?.findViewById(R.id.rvComments)
            comments?.findViewHolderForAdapterPosition(0) != null
        }
        assertEquals(R.id.commentsFragment, host.navController.currentDestination?.id)
        assertEquals(1, comments!!.adapter!!.itemCount)
        val shown = ArrayList<android.view.View>()
        comments!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewsWithText(shown, "first!", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
    }

    /** A followed user's post with a recorded audio shows it in its feed row, whose play button plays the server's file. */
    @Test
    fun aFeedPostsAudioPlaysFromItsRow() {
        val ann = register("ann", "ann@example.com")
        val token = field(ann, "accessToken")
        val upload = post("posts/uploadPost", """{"text":"listen","media":[{"name":"a.jpg"},{"name":"voice.m4a"}]}""", token)
        multipart("posts/uploadMediaFiles", token, "postUUID" to field(upload, "postUUID"),
            field(upload.substring(upload.indexOf("voice.m4a")), "uuid") to ("voice.m4a" to m4a(1000, 83_500)))
        // Robolectric has no media decoder: it is told what a device reads from the downloaded file.
        val file = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "audio/voice.m4a").path
        ShadowMediaMetadataRetriever.addMetadata(file, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "83500")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), ShadowMediaPlayer.MediaInfo(83_500, 0))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val list = openFeed(signIn("bob@example.com"))
        waitFor { list.adapter!!.itemCount >= 2 }
        val audio = row(list, 1).getView()!!
        assertEquals(android.view.View.VISIBLE, audio.visibility)
        audio.btnPlay.performClick()
        val player = row(list, 1).getScope()!!.player
        waitFor { player.isPlaying }
        assertEquals(DataSource.toDataSource(file), shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
    }

    /** A feed post's liked-by row opens the likes screen, which lists who liked the post. */
    @Test
    fun aFeedPostsLikedByRowOpensTheListOfWhoLikedIt() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        post("posts/like", """{"postUUID":"$postUuid"}""", field(register("carl", "carl@example.com"), "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val list = openFeed(activity)
        waitFor { list.adapter!!.itemCount >= 2 }
        val likedBy = row(list, 1).likedByView
        assertEquals("carl", likedBy.text.toString())
        likedBy.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.peopleLikeFragment }
        val people = activity.findViewById<RecyclerView>(R.id.peopleList)
        waitFor { (people.adapter?.itemCount ?: 0) > 0 && people.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, people.adapter!!.itemCount)
        val shown = ArrayList<android.view.View>()
        people.findViewHolderForAdapterPosition(0)!!.itemView.findViewsWithText(shown, "carl", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
    }

    /** A feed post that two users liked names the first of them and the others on its liked-by row. */
    @Test
    fun aFeedPostLikedByTwoNamesTheFirstLikerAndOthers() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        post("posts/like", """{"postUUID":"$postUuid"}""", field(register("carl", "carl@example.com"), "accessToken"))
        post("posts/like", """{"postUUID":"$postUuid"}""", field(register("dina", "dina@example.com"), "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val list = openFeed(signIn("bob@example.com"))
        waitFor { list.adapter!!.itemCount >= 2 }
        assertEquals("carl and others", row(list, 1).likedByView.text.toString())
    }

    /** A feed post's hashtag, tapped, opens the tag's screen with the server's posts of that tag. */
    @Test
    fun aFeedPostsHashtagOpensTheTagsPosts() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"sea","tags":["sun"],"media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val list = openFeed(activity)
        waitFor { list.adapter!!.itemCount >= 2 }
        val tags = row(list, 1).hashtagsView
        assertEquals("#sun ", tags.text.toString())
        (tags.text as android.text.Spanned).getSpans(0, tags.text.length, android.text.style.ClickableSpan::class.java).single().onClick(tags)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var grid: RecyclerView? = null
        waitFor { grid = activity.findViewById(R.id.chooseStoryVideoCoverRecyclerView); (grid?.childCount ?: 0) > 0 }
        assertEquals(R.id.searchByTagFragment, host.navController.currentDestination?.id)
        assertEquals("sun", activity.findViewById<android.widget.TextView>(R.id.settingsTitle).text.toString())
        val item = (grid!!.adapter as app.arrays.ItemArrayHolder).snapshot().items.single() as app.feed2.PostItemUI
        assertEquals(postUuid, item.uuid)
    }

    /** A feed post's author avatar and login each open the author's profile with the server's login and counts. */
    @Test
    fun aFeedPostsAvatarAndLoginOpenTheAuthorsProfile() {
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")
        val list = openFeed(activity)
        waitFor { list.adapter!!.itemCount >= 2 }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        fun text(id: Int) = activity.findViewById<android.widget.TextView>(id)?.text?.toString()
        for (tap in listOf<(FeedItemViewHolder) -> android.view.View>({ it.avatarView }, { it.titleView })) {
            // back from the profile, the feed's list is a new view
            tap(row(activity.findViewById(R.id.feedRecyclerView), 1)).performClick()
            waitFor { host.navController.currentDestination?.id == R.id.profileOtherFragment }
            val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
            waitFor { grid.measure(0, 0); grid.layout(0, 0, 1000, 4000); text(R.id.itemDetailFifthText) == "ann" }
            // ann's posts, subscribers and subscriptions, as the server counts them
            assertEquals(listOf("ann", "1", "1", "0"), listOf(R.id.itemDetailFifthText, R.id.itemDetailFirstText,
                R.id.itemDetailSecondText, R.id.itemDetailThirdText).map { text(it) })
            host.navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** One's own post's avatar in the feed opens her own profile (it opened her as another user, whom she could not follow). */
    @Test
    fun theOwnPostsAvatarInTheFeedOpensTheOwnProfile() {
        post("posts/uploadPost", """{"text":"one","media":[{"name":"a.jpg"}]}""", field(register("anna", "anna@example.com"), "accessToken"))
        val activity = signIn("anna@example.com")
        row(ownPost(activity), 1).avatarView.performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id != R.id.feedFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
    }

    /**
     * One's own post's menu on her posts list (the profile tab, a post tapped in the grid) turns the
     * post's comments off at the server and in the list; the menu then offers to turn them on again, which does.
     */
    @Test
    fun theOwnPostsMenuTurnsItsCommentsOffAndBackOn() {
        val token = field(register("anna", "anna@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"one","media":[{"name":"a.jpg"}]}""", token), "postUUID")
        val activity = signIn("anna@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { grid.adapter!!.itemCount == 2 && grid.apply { scrollToPosition(1) }.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profilePostsFragment }
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        fun listed() = ((rows.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[0] as app.publication2.PublicationItem).commentsHidden
        fun atServer() = post("posts/getPost", """{"postUUID":"$postUuid"}""", token).contains("\"isHideComments\":true")
        fun entry(label: Int): android.view.View {
            val shown = ShadowDialog.getLatestDialog()
            (rows.findViewHolderForAdapterPosition(0) as FeedItemViewHolder).commentButton.performClick()
            waitFor { ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing }
            val found = ArrayList<android.view.View>()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, activity.getString(label), android.view.View.FIND_VIEWS_WITH_TEXT)
            return found.single()
        }
        entry(R.string.comments_hide).performClick()
        waitFor { atServer() && listed() }
        assertEquals(listOf(true, true), listOf(atServer(), listed()))
        entry(R.string.comments_show).performClick()
        waitFor { !atServer() && !listed() }
        assertEquals(listOf(false, false), listOf(atServer(), listed()))
    }

    /** Another user's post's menu in the feed follows its author at the server; followed, it unfollows her. */
    @Test
    fun anotherUsersPostsMenuInTheFeedFollowsItsAuthor() {
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val token = field(register("bob", "bob@example.com"), "accessToken")
        val activity = signIn("bob@example.com")
        val list = recommended(activity)
        fun following() = post("profile/isSubscribed", """{"requestedUUID":["${field(ann, "uuid")}"]}""", token).contains("\"isSubscribed\":true")
        menuEntry(activity, row(list, 1).commentButton, R.string.subscribe).performClick()
        waitFor { following() }
        assertTrue(following())
        menuEntry(activity, row(list, 1).commentButton, R.string.unsubscribe).performClick()
        waitFor { !following() }
        assertFalse(following())
    }

    /**
     * Another user's post's menu in the feed saves the post to the favourites at the server; the row then shows it
     * saved (its favourite button checked) and its menu takes it off, which does.
     */
    @Test
    fun anotherUsersPostsMenuInTheFeedSavesItToFavoritesAndTakesItOff() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val token = field(register("bob", "bob@example.com"), "accessToken")
        val activity = signIn("bob@example.com")
        val list = recommended(activity)
        fun saved() = read(URL(server.baseUrl() + "posts/bookmark?offset=0&limit=20").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") } as HttpURLConnection).contains(postUuid)
        menuEntry(activity, row(list, 1).commentButton, R.string.favorites_add).performClick()
        waitFor { saved() && row(list, 1).likeButton.isChecked }
        assertTrue(saved())
        assertTrue(row(list, 1).likeButton.isChecked)
        menuEntry(activity, row(list, 1).commentButton, R.string.favorites_remove).performClick()
        waitFor { !saved() }
        assertFalse(saved())
    }

    /** Another user's post saved to the favourites from its menu in the feed confirms it with its message. */
    @Test
    fun aPostSavedToFavoritesInTheFeedShowsItsMessage() {
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(register("ann", "ann@example.com"), "accessToken"))
        register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        val list = recommended(activity)
        menuEntry(activity, row(list, 1).commentButton, R.string.favorites_add).performClick()
        fun message() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }
            ?.let { (it.contentView as android.widget.TextView).text.toString() }
        waitFor { message() != null }
        assertEquals(activity.getString(R.string.favorites_added), message())
    }

    /** One's own post's menu in the feed turns its comments off at the server. */
    @Test
    fun theOwnPostsMenuInTheFeedTurnsItsCommentsOff() {
        val token = field(register("anna", "anna@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"one","media":[{"name":"a.jpg"}]}""", token), "postUUID")
        val activity = signIn("anna@example.com")
        val list = ownPost(activity)
        fun hidden() = post("posts/getPost", """{"postUUID":"$postUuid"}""", token).contains("\"isHideComments\":true")
        menuEntry(activity, row(list, 1).commentButton, R.string.comments_hide).performClick()
        waitFor { hidden() }
        assertTrue(hidden())
    }

    /** One's own post's menu in the feed deletes the post at the server. */
    @Test
    fun theOwnPostsMenuInTheFeedDeletesThePost() {
        val token = field(register("anna", "anna@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"one","media":[{"name":"a.jpg"}]}""", token), "postUUID")
        val activity = signIn("anna@example.com")
        val list = ownPost(activity)
        fun listed() = post("posts/getFeed", "{}", token).contains(postUuid)
        menuEntry(activity, row(list, 1).commentButton, R.string.post_menu_delete).performClick()
        waitFor { !listed() }
        assertFalse(listed())
    }

    /** A delete that the server answers with a failure status keeps the post in the local database. */
    @Test
    fun aDeleteTheServerRefusesKeepsThePostStored() {
        val token = field(register("anna", "anna@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"one","media":[{"name":"a.jpg"}]}""", token), "postUUID")
        ownPost(signIn("anna@example.com"))
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as com.torribex.live.app.Hilt_App).generatedComponent() as app.di3.AppComponent
        val repo = app.di3.AppComponent.postsRepository(component)
        fun stored() = kotlinx.coroutines.runBlocking { repo.database.subscriptionDao().getPostByID(postUuid) } != null
        waitFor { stored() }
        assertTrue(stored())
        val real = repo.postsService
        val service = com.torribex.live.data.services.PostsService::class.java
        val refusing = java.lang.reflect.Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, m, args ->
            if (m.name == "deletePost") com.torribex.live.data.models.responses.base.BaseResponse(403, "refused") else m.invoke(real, *args.orEmpty())
        }
        app.repository.PostRepositoryImpl::class.java.getDeclaredField("postsService").apply { isAccessible = true }.set(repo, refusing)
        val result = kotlinx.coroutines.runBlocking { repo.deletePostWithMedia(postUuid) }
        assertTrue(result is com.torribex.live.domain.models.BaseResult.Error)
        assertTrue(stored())
    }

    /** One's own photo post's menu in the feed opens its statistics, and its photo editor. */
    @Test
    fun theOwnPostsMenuInTheFeedOpensItsStatisticsAndItsEditor() {
        val token = field(register("anna", "anna@example.com"), "accessToken")
        post("posts/uploadPost", """{"text":"one","media":[{"name":"a.jpg"}]}""", token)
        val activity = signIn("anna@example.com")
        ownPost(activity)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        fun moreButton() = activity.findViewById<RecyclerView>(R.id.feedRecyclerView).findViewHolderForAdapterPosition(1)?.let { (it as FeedItemViewHolder).commentButton }
        menuEntry(activity, moreButton()!!, R.string.post_menu_statistics).performClick()
        waitFor { nav.currentDestination?.id == R.id.statisticPostFragment }
        assertEquals(R.id.statisticPostFragment, nav.currentDestination?.id)
        nav.popBackStack()
        waitFor { activity.findViewById<RecyclerView>(R.id.feedRecyclerView) != null && moreButton() != null }
        menuEntry(activity, moreButton()!!, R.string.post_menu_edit).performClick()
        waitFor { nav.currentDestination?.id == R.id.lanbeNiaDescriptionFragment }
        assertEquals(R.id.lanbeNiaDescriptionFragment, nav.currentDestination?.id)
    }

    /** The feed with one's own post in its first row. */
    private fun ownPost(activity: GeneralActivity): RecyclerView {
        val list = openFeed(activity)
        waitFor { list.adapter!!.itemCount >= 2 && list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    /** The feed with the recommended posts loaded below the (here empty) followed ones. */
    private fun recommended(activity: GeneralActivity): RecyclerView {
        val list = openFeed(activity)
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount >= 2 }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /** The entry [label] of the sheet that [moreButton] opens (it shows once the author's follow state is in). */
    private fun menuEntry(activity: GeneralActivity, moreButton: android.view.View, label: Int): android.view.View {
        val shown = ShadowDialog.getLatestDialog()
        moreButton.performClick()
        fun found() = ArrayList<android.view.View>().also { views ->
            ShadowDialog.getLatestDialog()?.takeIf { it != shown && it.isShowing }?.window?.decorView
                ?.findViewsWithText(views, activity.getString(label), android.view.View.FIND_VIEWS_WITH_TEXT)
        }
        waitFor { found().isNotEmpty() }
        return found().single()
    }

    /** The feed's create button opens the post picker. */
    @Test
    fun theFeedsCreateButtonOpensThePostPicker() {
        register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        openFeed(activity)
        activity.findViewById<android.view.View>(R.id.feedImageView).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is ChoosePostContentFragment }
        assertEquals(R.id.choosePostContentFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ChoosePostContentFragment)
    }

    /** The feed, as the app opens it after sign-up (the destination has no bottom-bar item). */
    private fun openFeed(activity: GeneralActivity): RecyclerView {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.feedRecyclerView)
    }

    private fun likes(postUuid: String, token: String): Int =
        Regex("\"likes\":(\\d+)").find(post("posts/getPost", """{"postUUID":"$postUuid"}""", token))!!.groupValues[1].toInt()

    /** A video post, uploaded as the app uploads it: the file under its media uuid, then its cover frame. */
    private fun uploadVideo(path: String, text: String, token: String) {
        val upload = post(path, """{"text":"$text","media":[{"name":"clip.mp4"}]}""", token)
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val frame = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 6) setRGB(x, y, 0x3366CC) }
        val cover = ByteArrayOutputStream().also { ImageIO.write(frame, "jpeg", it) }
        multipart("posts/uploadMediaFiles", token, "postUUID" to field(upload, "postUUID"),
            media to ("clip.mp4" to wav(5)), "${media}_preview" to ("${media}_preview.jpeg" to cover.toByteArray()))
    }

    /** A silent WAV of that many seconds (the stand-in for a video that Robolectric's player can read and play). */
    private fun wav(seconds: Int): ByteArray = java.nio.ByteBuffer.allocate(44 + 16000 * seconds).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + 16000 * seconds).put("WAVE".toByteArray())
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(16000 * seconds)
    }.array()

    /** An M4A file's header: its movie header tells the length (duration in timeScale units). */
    private fun m4a(timeScale: Int, duration: Int): ByteArray = java.nio.ByteBuffer.allocate(16 + 8 + 108).apply {
        putInt(16).put("ftypM4A ".toByteArray()).putInt(0)
        putInt(8 + 108).put("moov".toByteArray())
        putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(timeScale).putInt(duration)
    }.array()

    private fun near(color: Int, rgb: Int) = (0..16 step 8).all { Math.abs((color shr it and 255) - (rgb shr it and 255)) <= 8 }

    /** The post row at a position of the feed's list, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): FeedItemViewHolder {
        // a list made anew (back from a profile) gets its rows a moment later
        waitFor { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) is FeedItemViewHolder }
        return list.findViewHolderForAdapterPosition(position) as FeedItemViewHolder
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        return activity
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
