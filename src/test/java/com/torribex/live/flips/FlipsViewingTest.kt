package com.torribex.live.flips

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.provider.MediaStore
import androidx.media3.common.C
import androidx.media3.common.util.ListenerSet
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video.ShareVideoAppsDialog
import java.io.File
import android.os.Looper
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import androidx.viewpager2.widget.ViewPager2
import app.feed2.FlipsItemUI
import app.common.adapter.FlipListItem
import app.common.adapter.FlipsDetailedViewHolder
import app.common.adapter.FlipViewHolder
import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingFragment
import com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingFragment
import com.torribex.live.presentation.fragments.flips.share.ShareFlipsAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_post.SharePostFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import app.flips.items.CompositeAdapter
import com.torribex.live.presentation.fragments.flips.viewing.adapter.FlipsPagingAdapter
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * A flips tile of the search tab opens the flips viewer at that flip: another user's flip is the
 * detailed row, which shows the author, the description and the cover the server holds with the
 * screen's player attached, and its favourite box bookmarks the flip on the server; a tap on it
 * switches the sound and a held finger pauses it; a tap on its long description shows it whole, and
 * its subscribe label follows the author, which the row then shows. One's own flip,
 * tapped in one's profile's posts (opened from the profile tab's grid), opens the profile's flips
 * viewer (profile/flips) at that flip: the own detailed row, with the same. Swiping moves the
 * player to the next flip, and the last loaded pages add the server's next page of flips. A row's
 * share button opens the flip's share sheet: its copy puts the server's link on the clipboard, and
 * its chats' row sends the flip in a picked chat; its save row downloads the flip's video from the
 * server into the gallery and opens the video's share sheet, which hands that file to other apps.
 * A row's more button opens the flip's options sheet, whose entries change the flip or its author at the server.
 */
@RunWith(RobolectricTestRunner::class)
class FlipsViewingTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aFlipOpenedFromSearchIsADetailedRowWithItsAuthorCoverAndTheScreensPlayerAndIsLiked() {
        val ann = register("ann")
        val bob = register("bob")
        val flipsUuid = uploadFlips(ann, "sea waves", cover = 0x3366CC)

        val pager = openFromSearch { tiles -> assertEquals(flipsUuid, (tiles.single() as FlipsItemUI).uuid) }
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
        // Another user's flip is the detailed row: its author, its text, its cover and the screen's player.
        val row = pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder
        assertEquals("ann", row.getLoginView().text.toString())
        assertEquals("sea waves", row.getDescriptionView().text.toString())
        val viewer = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as RecommendationsFlipsViewingFragment
        assertTrue(viewer.player != null && row.getPlayerView().player === viewer.player)
        waitFor { (row.getThumbnailView().drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)?.let { near(it, 0x3366CC) } == true }
        assertTrue(near((row.getThumbnailView().drawable as BitmapDrawable).bitmap.getPixel(0, 0), 0x3366CC))

        row.getFavoriteCheckBox().performClick()
        waitFor { get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid) }
        assertTrue(get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid))

        // The flip's video plays on the screen's player.
        assertTrue(viewer.player!!.playWhenReady && viewer.player!!.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/a.mp4"))
        // A tap on the video turns its sound off and shows so; a held finger pauses it.
        fun touch(held: Long) = android.os.SystemClock.uptimeMillis().let { down ->
            row.itemView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held))
            row.itemView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + held, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        touch(10)
        assertEquals(0f, viewer.player!!.volume)
        assertEquals(android.view.View.VISIBLE, row.getSoundOverlay().visibility)
        touch(1000)
        assertEquals(false, viewer.player!!.playWhenReady)
    }

    /** A flip's long description shows its first lines: a tap shows it whole, a second tap folds it back. */
    @Test
    fun aFlipsLongDescriptionTappedShowsWholeAndFoldsBack() {
        uploadFlips(register("ann"), (1..6).joinToString("\\n") { "wave$it" })
        register("bob")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        val description = (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getDescriptionView()
        assertEquals((1..6).joinToString("\n") { "wave$it" }, description.text.toString())
        fun tap() = android.os.SystemClock.uptimeMillis().let { down ->
            description.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            description.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // Two lines show at first, lower than the whole text.
        val folded = description.height
        assertEquals(2, description.maxLines)
        assertTrue(folded < description.measureFullHeight())
        tap()
        assertEquals(description.measureFullHeight(), description.height)
        tap()
        assertEquals(2, description.maxLines)
        assertEquals(folded, description.height)
    }

    /** Another user's flip's subscribe label follows her at the server; the row then shows her followed. */
    @Test
    fun aFlipsSubscribeLabelFollowsHerAndTheRowShowsIt() {
        val ann = register("ann")
        uploadFlips(ann, "sea waves")
        val bob = register("bob")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        fun label() = pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title_text)
        assertEquals(activity.getString(R.string.subscribe_on_action_text), label().text.toString())
        label().performClick()
        val followed = """{"requestedUUID":["${field(ann, "uuid")}"]}"""
        waitFor { post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true") }
        assertTrue(post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true"))
        waitFor { label().text.toString() == activity.getString(R.string.label_subs) }
        assertEquals(activity.getString(R.string.label_subs), label().text.toString())
    }

    /** The detailed row's like box likes the flip on the server and shows it checked and counted; a second tap unlikes it. */
    @Test
    fun aFlipsLikeBoxLikesItOnTheServerAndASecondTapUnlikesIt() {
        val ann = register("ann")
        register("bob")
        val flipsUuid = uploadFlips(ann, "sea waves")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        val like = (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getLikeCheckBox()
        assertEquals(activity.getString(R.string.label_iv_like), like.text.toString())
        val likes = { post("posts/getLikes", """{"postUUID":"$flipsUuid"}""", field(ann, "accessToken")) }

        // The flip, fetched again after the like, counts it on the row.
        like.performClick()
        waitFor { likes().contains("\"login\":\"bob\"") && viewerFlips().first().likes == 1 }
        assertTrue(likes().contains("\"login\":\"bob\""))
        assertTrue(like.isChecked)
        assertEquals("1", shownRow().getLikesCountView().text.toString())

        like.performClick()
        waitFor { !likes().contains("\"login\":\"bob\"") && viewerFlips().first().likes == 0 }
        assertEquals(false, likes().contains("\"login\":\"bob\""))
        assertEquals(false, like.isChecked)
    }

    /** A tap on a flip's author opens her profile, as the server gives it: her name and her flip. */
    @Test
    fun aFlipsAuthorTappedOpensHerProfile() {
        val ann = register("ann")
        register("bob")
        uploadFlips(ann, "sea waves")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getLoginView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { grid.adapter!!.itemCount == 2 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        assertEquals("ann", activity.findViewById<android.widget.TextView>(R.id.itemDetailFifthText).text.toString())
    }

    /** The viewer's own-profile button opens the user's own profile, as the server gives it. */
    @Test
    fun theViewersOwnProfileButtonOpensOnesProfile() {
        uploadFlips(register("ann"), "sea waves")
        register("bob")
        val viewer = openFromSearch { }
        val button = viewer.rootView.findViewById<android.view.View>(R.id.mine_profile)
        assertTrue(button.isShown)
        button.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
        waitFor { activity.findViewById<android.widget.TextView?>(R.id.itemDetailFifthText)?.text?.toString() == "bob" }
        assertEquals("bob", activity.findViewById<android.widget.TextView>(R.id.itemDetailFifthText).text.toString())
    }

    /** A flip's hashtag, tapped, opens the tag's screen with the server's posts of that tag: the flip. */
    @Test
    fun aFlipsHashtagOpensTheTagsPosts() {
        val ann = register("ann")
        register("bob")
        val flipsUuid = uploadFlips(ann, "sea waves", tags = "\"sun\"")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        val tags = (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getTagsView()
        assertEquals("#sun", tags.text.toString())
        (tags.text as android.text.Spanned).getSpans(0, tags.text.length, android.text.style.ClickableSpan::class.java).single().onClick(tags)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var grid: RecyclerView? = null
        waitFor { grid = activity.findViewById(R.id.chooseStoryVideoCoverRecyclerView); (grid?.childCount ?: 0) > 0 }
        assertEquals(R.id.searchByTagFragment, host.navController.currentDestination?.id)
        assertEquals("sun", activity.findViewById<android.widget.TextView>(R.id.settingsTitle).text.toString())
        assertEquals(flipsUuid, ((grid!!.adapter as app.arrays.ItemArrayHolder).snapshot().items.single() as app.feed2.PostVideoItemUI).uuid)
    }

    /** A flip's comments button opens the comments screen on that flip, listing its comments from the server. */
    /** A flip's comments button lists its comments; a comment sent there counts on the flip's row once the screen closes. */
    @Test
    fun aFlipsCommentsButtonListsItsComments() {
        val ann = register("ann")
        register("bob")
        val flipsUuid = uploadFlips(ann, "sea waves", cover = 0x3366CC)
        post("comments/add", """{"postUUID":"$flipsUuid","text":"great wave"}""", field(ann, "accessToken"))
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getCommentButton().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is CommentsFragment && it.view != null } }
        assertEquals(R.id.commentsFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.fragments.first { it is CommentsFragment }.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as app.comments.adapter.BaseCommentHolder
        assertEquals("ann: great wave", row.getNameView().text.toString() + ": " + row.commentTextView.text)

        // Bob sends a comment and closes the screen: the flip's row counts both comments.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        val screen = host.childFragmentManager.fragments.first { it is CommentsFragment } as CommentsFragment
        screen.inputView.getEditText().setText("so blue")
        idle()
        screen.inputView.findViewById<android.view.View>(R.id.btn_send).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        screen.dismiss()
        waitFor { viewerFlips().first().comments == 2 }
        assertEquals("2", shownRow().getCommentsCountView().text.toString())
    }

    @Test
    fun onesOwnFlipTappedInTheProfilesPostsOpensTheProfileFlipsViewerAtItsOwnDetailedRow() {
        val ann = register("ann")
        // A second apart, so the server orders them newest first: "new waves", then "my waves".
        uploadFlips(ann, "my waves", cover = 0xCC6633)
        Thread.sleep(1100)
        uploadFlips(ann, "new waves")

        // Ann's profile from the bottom bar: the grid holds her two flips below the header.
        val nav = signIn("ann")
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { grid.adapter!!.itemCount == 3 }
        assertEquals("the header and the two flips", 3, grid.adapter!!.itemCount)
        // The user scrolls the grid past the header; the older flip opens her posts at it, and its
        // row opens her flips viewer at it.
        grid.scrollToPosition(2)
        idle()
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { nav.currentDestination?.id == R.id.profilePostsFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        // Its row shows the cover over the whole media area, above the player's surface until the flip plays.
        val flipRow = rows.findViewHolderForAdapterPosition(1) as app.feed.post.VideoItemViewHolder
        val cover = flipRow.getPreviewImage()
        waitFor { (cover.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)?.let { near(it, 0xCC6633) } == true }
        val media = cover.parent as ViewGroup
        assertEquals(media.width to media.height, cover.width to cover.height)
        assertTrue(media.indexOfChild(cover) > media.indexOfChild(flipRow.getPlayerTextureView()))
        flipRow.itemView.performClick()
        waitFor { nav.currentDestination?.id == R.id.profileFlipsViewingFragment }
        assertEquals(R.id.profileFlipsViewingFragment, nav.currentDestination?.id)

        val pager = activity.findViewById<ViewPager2>(R.id.vp_flips_list)
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pager.currentItem == 1 && pages.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
        assertEquals(1, pager.currentItem)
        val row = pages.findViewHolderForAdapterPosition(1) as FlipViewHolder
        assertEquals("ann", row.getLoginView().text.toString())
        assertEquals("my waves", row.getDescriptionView().text.toString())
        val viewer = host.childFragmentManager.primaryNavigationFragment as ProfileFlipsViewingFragment
        assertTrue(viewer.player != null && row.getPlayerView().player === viewer.player)
        waitFor { (row.getThumbnailView().drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)?.let { near(it, 0xCC6633) } == true }
        assertTrue(near((row.getThumbnailView().drawable as BitmapDrawable).bitmap.getPixel(0, 0), 0xCC6633))
    }

    @Test
    fun swipingPlaysTheNextFlipAndTheLastPagesLoadTheServersNextPage() {
        val ann = register("ann")
        register("bob")
        // Newest first: the viewer opened at "flip 12" holds the server's first page (flips 12 to 3).
        val uuids = (1..12).map { uploadFlips(ann, "flip $it") }.reversed()

        val pager = openFromSearch { tiles -> assertEquals(uuids[0], (tiles.first() as FlipsItemUI).uuid) }
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
        val adapter = pager.adapter as FlipsPagingAdapter
        assertEquals(uuids.take(10), adapter.currentList.map { (it as FlipListItem).uuid })

        // A user's swipe: drag the page most of the way to the left and let it settle.
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        settle { pager.currentItem == 1 && pages.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        val second = pages.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("ann", second.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("flip 11", second.findViewById<TextView>(R.id.tv_description).text.toString())
        assertTrue(second.findViewById<PlayerView>(R.id.pv_content).player != null)
        assertEquals(null, pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player)

        // The last loaded page asks the server for the next page (flips 2 and 1), added after it.
        pager.setCurrentItem(9, false)
        settle { adapter.itemCount == 12 }
        assertEquals(uuids, adapter.currentList.map { (it as FlipListItem).uuid })
        pager.setCurrentItem(10, false)
        settle { pages.findViewHolderForAdapterPosition(10) != null }
        assertEquals("flip 2", pages.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun aFlipsShareButtonOpensItsSheetWhichCopiesTheServersLinkAndSendsTheFlipInAChat() {
        val ann = register("ann")
        val carl = register("carl")
        val bob = register("bob")
        val token = field(bob, "accessToken")
        val flipsUuid = uploadFlips(ann, "sea waves")
        val link = field(post("posts/getLink", """{"postUUID":"$flipsUuid"}""", token), "link")
        // Bob's chat with Carl, as the chat screen starts it.
        val chat = field(post("direct/createDialog", """{"toUserUUID":"${field(carl, "uuid")}"}""", token), "dialogUUID")
        post("direct/sendMessage", """{"dialogUUID":"$chat","text":"hi carl"}""", token)

        val pager = openFromSearch { }
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
        (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getActionsLayout().performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.shareFlipsAppsDialog, host.navController.currentDestination?.id)
        // The sheet's rows: the chats' row, the flip's video to save, and the last row's copy and chooser.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ShareFlipsAppsDialog>().single()
        val rows = sheet.binding.rvList
        waitFor { rows.findViewHolderForAdapterPosition(2) != null }
        assertEquals(3, rows.adapter!!.itemCount)
        assertEquals(sheet.getString(R.string.share_download), rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.imageTextRowTitleText).text.toString())
        (rows.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(0).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        waitFor { clipboard.primaryClip != null }
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The chats' row opens the share screen; Bob picks his chat with Carl and sends the flip.
        (rows.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        idle()
        assertEquals(R.id.sharePostFragment, host.navController.currentDestination?.id)
        val share = host.childFragmentManager.fragments.filterIsInstance<SharePostFragment>().single()
        val chats = share.binding.shareContentResults
        // The chats' search runs once its 750 ms debounce has passed.
        settle { chats.findViewHolderForAdapterPosition(0) != null }
        assertEquals("carl", chats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.videoOverlayTitleText).text.toString())
        chats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        share.binding.sendPost.performClick()
        val shared = Regex("\"post\":\\{\"uuid\":\"([^\"]+)\"")
        waitFor { shared.containsMatchIn(get("direct/getMessages?limit=30&dialogUUID=$chat", token)) }
        assertEquals(listOf(flipsUuid), shared.findAll(get("direct/getMessages?limit=30&dialogUUID=$chat", token)).map { it.groupValues[1] }.toList())
        // Once sent, the share screen closes and the sheet under it with it: the viewer is back.
        settle { host.navController.currentDestination?.id == R.id.flipsTabFragment }
        assertEquals(R.id.flipsTabFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.none { it is ShareFlipsAppsDialog || it is SharePostFragment })
    }

    /** The flip's sheet's More hands the server's link of the flip to the system chooser. */
    @Test
    fun aFlipsShareSheetsMoreHandsTheServersLinkToTheChooser() {
        val ann = register("ann")
        val token = field(register("bob"), "accessToken")
        val flipsUuid = uploadFlips(ann, "sea waves")
        val link = field(post("posts/getLink", """{"postUUID":"$flipsUuid"}""", token), "link")

        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
        (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getActionsLayout().performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val rows = host.childFragmentManager.fragments.filterIsInstance<ShareFlipsAppsDialog>().single().binding.rvList
        waitFor { rows.findViewHolderForAdapterPosition(2) != null }
        // Started before: the app's permission requests.
        while (shadowOf(activity).nextStartedActivity != null) continue
        (rows.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(1).performClick()
        var chooser: Intent? = null
        waitFor { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        assertEquals(link, chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(shadows = [DeviceExport::class], instrumentedPackages = ["androidx.media3.transformer"])
    fun aFlipsSaveRowDownloadsItsVideoIntoTheGalleryAndOpensTheVideosShareSheet() {
        val ann = register("ann")
        register("bob")
        val video = ByteArray(3000) { (it * 7 + 3).toByte() }
        uploadFlips(ann, "sea waves", video = video)

        val pager = openFromSearch { }
        // Telegram is installed: both sheets list it after the chats' row.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.telegram.messenger"
            applicationInfo = ApplicationInfo().apply { packageName = "org.telegram.messenger"; name = "Telegram" }
        })
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<PlayerView>(R.id.pv_content)?.player != null }
        (pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder).getActionsLayout().performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ShareFlipsAppsDialog>().single()
        waitFor { sheet.binding.rvList.findViewHolderForAdapterPosition(2) != null }
        // The gallery's first video (the media store hands out its uris in order).
        val galleryUri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + "/1")
        val gallery = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(galleryUri, gallery)

        (sheet.binding.rvList.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(0).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.shareVideoAppsDialog }
        assertEquals(R.id.shareVideoAppsDialog, host.navController.currentDestination?.id)
        // The gallery holds the server's video, and the video's sheet offers that file.
        assertTrue(video.contentEquals(gallery.toByteArray()))
        // Its rows: Telegram, then the chooser's; each sends that file.
        val videoSheet = host.childFragmentManager.fragments.filterIsInstance<ShareVideoAppsDialog>().single()
        val rows = videoSheet.binding.rvList
        waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, rows.adapter!!.itemCount)
        while (shadowOf(activity).nextStartedActivity != null) continue
        (rows.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        (rows.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(1).performClick()
        val sent = mutableListOf<Intent>()
        waitFor { shadowOf(activity).nextStartedActivity?.let { sent.add(it) }; sent.size == 2 }
        assertEquals(setOf("org.telegram.messenger", null), sent.map { it.`package` }.toSet())
        for (send in sent) {
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("video/*", send.type)
            assertEquals(galleryUri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        }

        // Closing the video's sheet brings back the flip's sheet under it, and closing that the viewer.
        videoSheet.requireDialog().cancel()
        settle { host.navController.currentDestination?.id == R.id.shareFlipsAppsDialog }
        assertEquals(R.id.shareFlipsAppsDialog, host.navController.currentDestination?.id)
        sheet.requireDialog().cancel()
        settle { host.navController.currentDestination?.id == R.id.flipsTabFragment }
        assertEquals(R.id.flipsTabFragment, host.navController.currentDestination?.id)
    }

    /**
     * Robolectric has no GPU and no video codecs, which the Transformer's export uses to draw the
     * overlay into the video. This stands in for them: the export writes the video as it is and
     * reports that it is done, as a device does once it has encoded.
     */
    @Implements(Transformer::class)
    class DeviceExport {
        @field:RealObject lateinit var transformer: Transformer

        @Implementation
        fun start(item: EditedMediaItem, path: String) {
            File(item.mediaItem.localConfiguration!!.uri.path!!).copyTo(File(path), overwrite = true)
            val composition = Composition.Builder(EditedMediaItemSequence.withAudioAndVideoFrom(listOf(item))).build()
            ReflectionHelpers.getField<ListenerSet<Transformer.Listener>>(transformer, "listeners")
                .sendEvent(C.INDEX_UNSET) { it.onCompleted(composition, ExportResult.Builder().build()) }
        }
    }

    /** Another user's flip's more button opens its sheet (report, subscribe, favorites); its favorites entry saves the flip at the server, and then takes it off. */
    @Test
    fun anotherUsersFlipsSheetSavesItToTheFavorites() {
        val flipsUuid = uploadFlips(register("ann"), "sea waves")
        val bob = register("bob")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        val row = pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder
        assertEquals(1, sheetEntries(row, R.string.post_menu_report).size)
        assertEquals(1, sheetEntries(row, R.string.subscribe).size)
        sheetEntries(row, R.string.favorites_add).single().performClick()
        waitFor { get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid) }
        assertTrue(get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid))
        // The row now holds the saved flip: its sheet takes it off the favorites.
        waitFor { viewerFlips().first().isFavorite }
        sheetEntries(shownRow(), R.string.favorites_remove).single().performClick()
        waitFor { !get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid) }
        assertEquals(false, get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid))
    }

    /** Another user's flip's sheet's report entry lists the server's reasons; the chosen one goes to the server with the flip. */
    @Test
    fun anotherUsersFlipsSheetReportsItWithTheChosenReason() {
        val flipsUuid = uploadFlips(register("ann"), "sea waves")
        register("bob")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        val report = sheetEntries(pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder, R.string.post_menu_report).single()
        val viewer = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        waitFor { (viewer as BaseFlipsViewingFragment<*>).viewModel.state.value.isNotEmpty() }
        report.performClick()
        waitFor { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView?.adapter?.count == 5 }
        val reasons = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        reasons.performItemClick(reasons.adapter.getView(1, null, reasons), 1, 1)
        fun reported() = URL(server.baseUrl() + "__stub/complaints").readText().let { it.contains(flipsUuid) && it.contains("\"reason\":\"Insult\"") }
        waitFor { reported() }
        assertTrue(reported())
    }

    /** Another user's flip's sheet's subscribe entry follows her at the server. */
    @Test
    fun anotherUsersFlipsSheetFollowsHer() {
        val ann = register("ann")
        uploadFlips(ann, "sea waves")
        val bob = register("bob")
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        sheetEntries(pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder, R.string.subscribe).single().performClick()
        val followed = """{"requestedUUID":["${field(ann, "uuid")}"]}"""
        waitFor { post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true") }
        assertTrue(post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true"))
    }

    /** A followed author's flip's sheet offers to unfollow her: confirmed, it does at the server. */
    @Test
    fun aFollowedAuthorsFlipsSheetUnfollowsHerOnceConfirmed() {
        val ann = register("ann")
        uploadFlips(ann, "sea waves")
        val token = field(register("bob"), "accessToken")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", token)
        val pages = openFromSearch { }.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        sheetEntries(pages.findViewHolderForAdapterPosition(0) as FlipsDetailedViewHolder, R.string.unsubscribe).single().performClick()
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val followed = """{"requestedUUID":["${field(ann, "uuid")}"]}"""
        waitFor { post("profile/isSubscribed", followed, token).contains("\"isSubscribed\":false") }
        assertTrue(post("profile/isSubscribed", followed, token).contains("\"isSubscribed\":false"))
    }

    /** One's own flip's sheet turns its comments off at the server, and then on again. */
    @Test
    fun onesOwnFlipsSheetTurnsItsCommentsOff() {
        val ann = register("ann")
        val flipsUuid = uploadFlips(ann, "my waves")
        val row = openOwnFlip()
        sheetEntries(row, R.string.comments_hide).single().performClick()
        fun hidden() = post("posts/getPost", """{"postUUID":"$flipsUuid"}""", field(ann, "accessToken")).contains("\"isHideComments\":true")
        waitFor { hidden() }
        assertTrue(hidden())
        // The row now holds the flip with its comments off: its sheet turns them on again.
        waitFor { viewerFlips().first().isCommentsHiden }
        sheetEntries(shownRow(), R.string.comments_show).single().performClick()
        waitFor { !hidden() }
        assertEquals(false, hidden())
    }

    /** One's own flip's sheet opens its statistics, with the server's count of its link's visits. */
    @Test
    fun onesOwnFlipsSheetOpensItsStatistics() {
        val flipsUuid = uploadFlips(register("ann"), "see https://a.example")
        post("posts/link/redirect", """{"postUUID":"$flipsUuid","url":"https://a.example"}""", field(register("fan"), "accessToken"))
        val row = openOwnFlip()
        sheetEntries(row, R.string.post_menu_statistics).single().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.statisticPostFragment }
        assertEquals(R.id.statisticPostFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.links_statistic_list)
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.holderHeaderStatisticAmountMaterialTextView).text.toString())
    }


    /** Signs ann in and opens her only flip from her profile's grid and posts: the flips viewer's own row. */
    private fun openOwnFlip(): FlipViewHolder {
        val nav = signIn("ann")
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { grid.adapter!!.itemCount == 2 }
        grid.scrollToPosition(1)
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { nav.currentDestination?.id == R.id.profilePostsFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { nav.currentDestination?.id == R.id.profileFlipsViewingFragment }
        val pages = activity.findViewById<ViewPager2>(R.id.vp_flips_list).getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        return pages.findViewHolderForAdapterPosition(0) as FlipViewHolder
    }

    /** The flips of the shown viewer's pages, as its adapter holds them once diffed (the rows then take them). */
    @Suppress("UNCHECKED_CAST")
    private fun viewerFlips(): List<FlipListItem> =
        ((activity.findViewById<ViewPager2>(R.id.vp_flips_list).adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList as List<FlipListItem>)

    /** The viewer's shown row, once the changed flip is bound again. */
    private fun shownRow(): app.common.adapter.VideoPostViewHolder {
        val pages = activity.findViewById<ViewPager2>(R.id.vp_flips_list).getChildAt(0) as RecyclerView
        waitFor { (pages.findViewHolderForAdapterPosition(0) as? app.common.adapter.VideoPostViewHolder)?.itemView?.isAttachedToWindow == true && !pages.isAnimating }
        return pages.findViewHolderForAdapterPosition(0) as app.common.adapter.VideoPostViewHolder
    }

    /** The entries labelled [label] of the options sheet that the more button of the viewer's [row] opens. */
    private fun sheetEntries(row: app.common.adapter.VideoPostViewHolder, label: Int): List<android.view.View> {
        val shown = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        row.getShareButton().performClick()
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog().let { it != shown && it.isShowing } }
        val entries = ArrayList<android.view.View>()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(entries, activity.getString(label), android.view.View.FIND_VIEWS_WITH_TEXT)
        return entries
    }

    private lateinit var activity: GeneralActivity

    /** Signs bob in, opens the search tab and taps its first tile (a flip): the flips viewer's pager. */
    private fun openFromSearch(checkTiles: (List<Any>) -> Unit): ViewPager2 {
        val nav = signIn("bob")
        activity.findViewById<android.view.View>(R.id.searchFragment).performClick()
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { grid.childCount > 0 }
        checkTiles((grid.adapter as CompositeAdapter).currentList)
        grid.getChildAt(0).performClick()
        waitFor { nav.currentDestination?.id == R.id.flipsTabFragment }
        return activity.findViewById(R.id.vp_flips_list)
    }

    /** Opens the app and signs [login] in through the form; the screen's navigation. */
    private fun signIn(login: String): androidx.navigation.NavController {
        activity = OpenActivities.setup(GeneralActivity::class.java)
        idle()
        activity.findViewById<EditText>(R.id.etLogin).setText("$login@example.org")
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id == R.id.dialogsFragment }
        return nav
    }

    /** A flip of [user] with [text] and its video uploaded (with a cover frame of one [cover] colour); its uuid. */
    private fun uploadFlips(user: String, text: String, cover: Int? = null, video: ByteArray = ByteArray(64), tags: String = ""): String {
        val upload = post("posts/uploadFlips", """{"text":"$text","tags":[$tags],"media":[{"name":"a.mp4"}]}""", field(user, "accessToken"))
        val flipsUuid = field(upload, "postUUID")
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", flipsUuid)
            .addFormDataPart(media, "a.mp4", video.toRequestBody("video/mp4".toMediaType()))
        if (cover != null) {
            val frame = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 6) setRGB(x, y, cover) }
            val jpeg = ByteArrayOutputStream().also { ImageIO.write(frame, "jpeg", it) }.toByteArray()
            files.addFormDataPart("${media}_preview", "${media}_preview.jpeg", jpeg.toRequestBody("image/jpeg".toMediaType()))
        }
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer " + field(user, "accessToken")).post(files.build()).build()).execute().use { assertEquals(200, it.code) }
        return flipsUuid
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun near(color: Int, rgb: Int) = (0..16 step 8).all { Math.abs((color shr it and 255) - (rgb shr it and 255)) <= 8 }

    /** Like waitFor, with the clock moving on so that scrolling and its frames run. */
    private fun settle(condition: () -> Boolean) {
        var i = 0
        while (i++ < 200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        idle()
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 600 && !condition()) {
            idle()
            Thread.sleep(50)
        }
        idle()
    }

    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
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
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }
}
