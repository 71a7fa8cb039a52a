package com.torribex.live.guest

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import app.comments.adapter.BaseCommentHolder
import app.profile.other.OtherProfileBaseFragment
import app.ui.binding.ItemDetailBinding
import app.common.binding.getCurrentHolder
import app.stories3.OtherStoriesViewHolder
import app.stories3.StoryDescriptionItem
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.feed.UnauthStories24hDialogFragment
import com.torribex.live.presentation.fragments.likes.PeopleLikeFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import app.feed.post.PostMultiImageHolder
import app.feed.post.VideoItemViewHolder
import app.ui.binding.TabsContentBinding
import app.ui.binding.flVolumeButtonContainer
import app.ui.binding.ivVolume
import app.ui.binding.media
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import com.torribex.live.presentation.views.LiveInputTextView
import app.profile.other.ProfilePublicationItem
import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileFragment
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsFragment
import ui.adapters.MultiHolderAdapter
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StubServer

/**
 * A signed-out user opens a post's link (<host>/p/<uuid>): the app shows that post as the server
 * gives it, without a session; a like asks for one instead. A profile's link shows the profile,
 * and its post's cell the user's posts list, where a video's volume button switches the sound. Authors and mentions open their profiles, the avatar the user's
 * stories; a story's link shows the story.
 */
@RunWith(RobolectricTestRunner::class)
class GuestPostLinkTest {
    private lateinit var server: StubServer

    /** Started here with the link's intent; destroyed after the test (see OpenActivities). */
    private var controller: ActivityController<GeneralActivity>? = null

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        controller?.close()
        idle()
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aPostLinkOpenedSignedOutShowsThePost() {
        val postUuid = annsPhotoPost()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "p/" + postUuid))
        val activity = Robolectric.buildActivity(GeneralActivity::class.java, link).setup().also { controller = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthSinglePostFragment }
        assertEquals(R.id.unauthSinglePostFragment, host.navController.currentDestination?.id)

        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
        assertEquals("ann", row.titleView.text.toString())
        assertEquals("ann sea", row.descriptionView.text.toString())
        assertEquals(row.listener.screenWidth() * 2 / 3, row.getImageView().layoutParams.height)

        // Its comments button opens the guest's comments screen, whose back button returns to the post.
        row.likesButton.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is UnauthorizedCommentsFragment && it.view != null } }
        assertEquals(R.id.unauthorizedCommentsFragment, host.navController.currentDestination?.id)
        host.childFragmentManager.fragments.first { it is UnauthorizedCommentsFragment }.requireView()
            .findViewById<View>(R.id.backButton).performClick()
        idle()
        assertEquals(R.id.unauthSinglePostFragment, host.navController.currentDestination?.id)

        // A like needs a session: the tap asks the user to log in or to create an account, and
        // logging in opens the login screen.
        row.checkBox.performClick()
        idle()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(prompt.isShowing)
        assertEquals(activity.getString(R.string.sign_in_prompt_title), shadowOf(prompt).title.toString())
        assertEquals(activity.getString(R.string.sign_in_prompt_message), shadowOf(prompt).message.toString())
        assertEquals(activity.getString(R.string.sign_in_prompt_register), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aGuestsFifthPostEventCrashesNothing() {
        // The fifth stored event sends them all; the server refuses a guest (401), and that
        // refusal must not escape the events scope's IO thread (it would crash a device).
        val crash = java.util.concurrent.atomic.AtomicReference<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash.compareAndSet(null, e) }
        try {
            val host = openSignedOut("p/" + annsPhotoPost())
            repeat(5) {
                singlePostRow(host).likesButton.performClick()
                waitFor { host.navController.currentDestination?.id == R.id.unauthorizedCommentsFragment }
                host.navController.popBackStack()
                idle()
            }
            waitFor { crash.get() != null }
            assertEquals(null, crash.get()?.stackTraceToString())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun aProfileLinkOpenedSignedOutShowsTheProfileAndItsPosts() {
        val postUuid = annsPhotoPost()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "ann"))
        val activity = Robolectric.buildActivity(GeneralActivity::class.java, link).setup().also { controller = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedProfileFragment }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)

        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = grid.adapter as MultiHolderAdapter
        waitFor { adapter.itemCount > 1 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        assertEquals("ann", activity.findViewById<TextView>(R.id.itemDetailFifthText).text.toString())
        assertEquals("1", activity.findViewById<TextView>(R.id.itemDetailFirstText).text.toString())
        assertEquals("the header and ann's post", 2, adapter.itemCount)
        assertEquals(postUuid, (adapter.currentList[1] as ProfilePublicationItem).uuid)

        // The cell's tap opens ann's posts as a list, from that post on, as the server gave them.
        grid.scrollToPosition(1)
        // laid out in the wait: a later page of the list leaves the holders pending until the next layout
        waitFor { grid.measure(0, 0); grid.layout(0, 0, 1000, 4000); grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedPostsFragment }
        assertEquals(R.id.postsProfileFragment, host.navController.currentDestination?.id)
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, rows.adapter!!.itemCount)
        val row = rows.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
        assertEquals("ann", row.titleView.text.toString())
        assertEquals("ann sea", row.descriptionView.text.toString())

        // A like there needs a session too: the tap asks the user to log in.
        row.checkBox.performClick()
        idle()
        val likePrompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals(activity.getString(R.string.sign_in_prompt_title), shadowOf(likePrompt).title.toString())
        likePrompt.dismiss()

        // The row's comments button opens the guest's comments screen with the server's comments.
        row.likesButton.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is UnauthorizedCommentsFragment && it.view != null } }
        assertEquals(R.id.unauthorizedCommentsFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.fragments.first { it is UnauthorizedCommentsFragment }
        val comments = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { comments.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, comments.adapter!!.itemCount)
        val comment = comments.findViewHolderForAdapterPosition(0) as BaseCommentHolder
        assertEquals("bob: nice sea", comment.getNameView().text.toString() + ": " + comment.commentTextView.text)

        // Answering needs a session: a tap on the answer field asks the user to log in, and so does
        // a like on the comment, which the server does not count.
        screen.requireView().findViewById<LiveInputTextView>(R.id.litvInputCommentField).getEditText().performClick()
        idle()
        val answerPrompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertNotSame(likePrompt, answerPrompt)
        assertTrue(answerPrompt.isShowing)
        assertEquals(activity.getString(R.string.sign_in_prompt_title), shadowOf(answerPrompt).title.toString())
        answerPrompt.dismiss()
        comment.getCheckBox().performClick()
        idle()
        val commentLikePrompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertNotSame(answerPrompt, commentLikePrompt)
        assertTrue(commentLikePrompt.isShowing)
        assertTrue(post("comments/getComments", """{"postUUID":"$postUuid"}""", null).contains("\"likes\":0"))

        // Logging in from the prompt opens the login screen.
        commentLikePrompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aPostLinksLikesOpenTheUsersWhoLikedIt() {
        val postUuid = annsPhotoPost()
        post("posts/like", """{"postUUID":"$postUuid"}""", register("cid"))
        val host = openSignedOut("p/$postUuid")
        val row = singlePostRow(host)
        assertEquals("cid", row.likedByView.text.toString())

        // The likes line opens the list of who liked the post, as the server gives it; back returns to the post.
        row.likedByView.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is PeopleLikeFragment && it.view != null } }
        assertEquals(R.id.peopleLikeFragment, host.navController.currentDestination?.id)
        val likes = host.childFragmentManager.fragments.first { it is PeopleLikeFragment } as PeopleLikeFragment
        waitFor { likes.binding.itemList.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, likes.binding.itemList.adapter!!.itemCount)
        val liker = likes.binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("cid", liker.findViewById<TextView>(R.id.labeledViewsRightView2).text.toString())

        // A liker's tap opens her profile as a signed-out user sees it; back returns to the likes.
        liker.findViewById<View>(R.id.labelsHolder).performClick()
        waitFor { guestProfileLogin(host) == "cid" }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
        assertEquals("cid", guestProfileLogin(host))
        host.navController.popBackStack()
        waitFor { likes.view != null }
        likes.binding.actionButton.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.unauthSinglePostFragment }
        assertEquals(R.id.unauthSinglePostFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theSignInPromptsCreateAccountOpensTheSignUpScreen() {
        val host = openSignedOut("p/" + annsPhotoPost())
        // Sharing needs a session: the tap asks the user to log in or to create an account.
        singlePostRow(host).statsButton.performClick()
        idle()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(prompt.isShowing)
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.registrationFragment, host.navController.currentDestination?.id)

        // The same choice on a profile's posts list (its grid's post) opens the sign-up screen too.
        val profile = openSignedOut("ann")
        val grid = profile.requireActivity().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        grid.scrollToPosition(1)
        // laid out in the wait: a later page of the list leaves the holders pending until the next layout
        waitFor { grid.measure(0, 0); grid.layout(0, 0, 1000, 4000); grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        postsRow(profile).statsButton.performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.registrationFragment, profile.navController.currentDestination?.id)
    }

    /** Signed out, a bottom-bar tab asks to log in first (the signed-in tabs failed without a session). */
    @Test
    fun aTabSignedOutAsksToLogInFirst() {
        val host = openSignedOut("p/" + annsPhotoPost())
        singlePostRow(host)
        host.requireActivity().findViewById<View>(R.id.profileFragment).performClick()
        idle()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(prompt.isShowing)
        assertEquals(R.id.unauthSinglePostFragment, host.navController.currentDestination?.id)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aPostLinksAuthorAndACommentsAuthorOpenTheirProfilesSignedOut() {
        annsPhotoPost()
        val host = openSignedOut("ann")
        val activity = host.requireActivity()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.scrollToPosition(1)
        // a later page of the list leaves the holders pending until the grid is laid out again
        waitFor {
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 4000)
            grid.findViewHolderForAdapterPosition(1) != null
        }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The post's author opens ann's profile as a signed-out user sees it.
        postsRow(host).titleView.performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedProfileFragment && host.navController.currentDestination?.id == R.id.unauthProfileFragment }
        waitFor { activity.findViewById<TextView>(R.id.itemDetailFifthText)?.text?.toString() == "ann" }
        assertEquals("ann", activity.findViewById<TextView>(R.id.itemDetailFifthText).text.toString())

        // Back on the post, its comments' author bob opens bob's profile the same way.
        host.navController.popBackStack()
        postsRow(host).likesButton.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is UnauthorizedCommentsFragment && it.view != null } }
        val comments = host.childFragmentManager.fragments.first { it is UnauthorizedCommentsFragment }.requireView()
            .findViewById<RecyclerView>(R.id.rvComments)
        waitFor { comments.findViewHolderForAdapterPosition(0) != null }
        (comments.findViewHolderForAdapterPosition(0) as BaseCommentHolder).getNameView().performClick()
        val bobs = { (host.childFragmentManager.primaryNavigationFragment as? UnauthorizedProfileFragment)?.view?.findViewById<TextView>(R.id.itemDetailFifthText) }
        waitFor { bobs()?.text?.toString() == "bob" }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
        assertEquals("bob", bobs()!!.text.toString())
    }

    @Test
    fun aMentionInAProfilesDescriptionOpensThatProfileSignedOut() {
        register("bob")
        post("profile/changeProfile", """{"name":"Ann","surname":"Sea","description":"friend of @bob","links":[]}""", register("ann"))
        val host = openSignedOut("ann")
        val grid = host.requireActivity().findViewById<RecyclerView>(R.id.recycler_view)
        var description: TextView? = null
        waitFor {
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 4000)
            val header = grid.findViewHolderForAdapterPosition(0) as OtherProfileBaseFragment?
            description = (header?.binding as ItemDetailBinding?)?.expandableText
            description?.text?.toString() == "friend of @bob"
        }
        val mention = (description!!.text as Spanned).getSpans(0, description!!.text.length, ClickableSpan::class.java).single()
        mention.onClick(description!!)
        val bobs = { (host.childFragmentManager.primaryNavigationFragment as? UnauthorizedProfileFragment)?.view?.findViewById<TextView>(R.id.itemDetailFifthText) }
        waitFor { bobs()?.text?.toString() == "bob" }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
        assertEquals("bob", bobs()!!.text.toString())
    }

    @Test
    fun aProfileLinksAvatarOpensTheUsersStoriesSignedOut() {
        val photo = uploadStory(register("ann")).second
        val host = openSignedOut("ann")
        val grid = host.requireActivity().findViewById<RecyclerView>(R.id.recycler_view)
        var header: View? = null
        waitFor {
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 4000)
            header = grid.findViewHolderForAdapterPosition(0)?.itemView
            header?.findViewById<View>(R.id.itemDetailShineView)?.visibility == View.VISIBLE
        }
        // Her avatar shines for her story of the last 24 h; tapped, it opens the guest's stories dialog on it.
        assertEquals(View.VISIBLE, header!!.findViewById<View>(R.id.itemDetailShineView).visibility)
        header!!.findViewById<View>(R.id.labeledViewsAvatar).performClick()
        var page: OtherStoriesViewHolder? = null
        var i = 0
        while (i++ < 20000 && page == null) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            val screen = host.childFragmentManager.fragments.firstOrNull { it is UnauthStories24hDialogFragment } as Stories24hDialogFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
        }
        assertEquals(R.id.unauthStories24hDialogFragment, host.navController.currentDestination?.id)
        assertEquals("ann", page!!.binding.titleText.text.toString())
        assertEquals(listOf(photo), page!!.getStoryAdapter().currentList.map { (it as StoryDescriptionItem).media.uuid })

        // A like needs a session: it asks the user to log in (shown at once: idling would let her
        // story's time run out and close the dialog).
        page!!.binding.replyButton.performClick()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(prompt.isShowing)
        assertEquals(host.getString(R.string.sign_in_prompt_title), shadowOf(prompt).title.toString())
        prompt.dismiss()

        // Her name there opens her profile as a signed-out user sees it.
        val first = host.childFragmentManager.fragments.first { it is UnauthorizedProfileFragment }
        page!!.getLoginView().performClick()
        // a new profile screen (the first one, below the dialog, shows her name too)
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is UnauthorizedProfileFragment && it !== first } && guestProfileLogin(host) == "ann" }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
        assertEquals("ann", guestProfileLogin(host))
    }

    /** On a signed-out profile's posts list, a video row's volume button switches the list's sound; the list stays. */
    @Test
    fun aVideoRowsVolumeButtonSwitchesTheSoundSignedOut() {
        post("posts/uploadPost", """{"text":"clip","tags":[],"media":[{"name":"a.mp4"}]}""", register("ann"))
        val host = openSignedOut("ann")
        val grid = host.requireActivity().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        grid.scrollToPosition(1)
        // laid out in the wait: a later page of the list leaves the holders pending until the next layout
        waitFor { grid.measure(0, 0); grid.layout(0, 0, 1000, 4000); grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedPostsFragment }
        val posts = host.childFragmentManager.primaryNavigationFragment as UnauthorizedPostsFragment
        waitFor { posts.view != null && posts.getRecyclerView().findViewHolderForAdapterPosition(0) != null }
        val row = posts.getRecyclerView().findViewHolderForAdapterPosition(0) as VideoItemViewHolder
        val media = (row.binding as TabsContentBinding).media
        fun icon() = shadowOf(media.ivVolume.drawable).createdFromResId
        assertEquals(0f, posts.getActionDirections().player.volume)
        assertEquals(R.drawable.ic_sound_off, icon())
        media.flVolumeButtonContainer.performClick()
        idle()
        assertEquals(1f, posts.getActionDirections().player.volume)
        assertEquals(R.drawable.ic_sound_on, icon())
        assertEquals(row, posts.getRecyclerView().findViewHolderForAdapterPosition(0))
        media.flVolumeButtonContainer.performClick()
        idle()
        assertEquals(0f, posts.getActionDirections().player.volume)
        assertEquals(R.drawable.ic_sound_off, icon())
    }

    /** The single post's row once it shows. */
    private fun singlePostRow(host: NavHostFragment): PostMultiImageHolder {
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthSinglePostFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
    }

    /** The first row of the signed-out posts list once it shows. */
    private fun postsRow(host: NavHostFragment): PostMultiImageHolder {
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedPostsFragment }
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        return rows.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
    }

    @Test
    fun aStoryLinkOpenedSignedOutShowsTheStory() {
        val (storyUuid, photo) = uploadStory(register("ann"))
        val host = openSignedOut("s/$storyUuid")
        var page: OtherStoriesViewHolder? = null
        waitFor {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null
        }
        assertEquals(R.id.singleEvvoDorFragment, host.navController.currentDestination?.id)
        assertEquals("ann", page!!.getLoginView().text.toString())
        assertEquals(listOf(photo), page!!.getStoryAdapter().currentList.map { (it as StoryDescriptionItem).media.uuid })
        // Its author's tap asks for no session either (it threw without one): it opens her profile as a signed-out user sees it.
        page!!.getLoginView().performClick()
        waitFor { guestProfileLogin(host) == "ann" }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
        assertEquals("ann", guestProfileLogin(host))
    }

    /** The login on the signed-out profile's header, once that profile is the shown screen. */
    private fun guestProfileLogin(host: NavHostFragment) = (host.childFragmentManager.primaryNavigationFragment as? UnauthorizedProfileFragment)
        ?.view?.findViewById<TextView>(R.id.itemDetailFifthText)?.text?.toString()

    /** The app started signed out on the link <host>/<path>: its navigation host. */
    private fun openSignedOut(path: String): NavHostFragment {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + path))
        val activity = Robolectric.buildActivity(GeneralActivity::class.java, link).setup().also { controller = it }.get()
        return activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /** A story of one uploaded photo by the user of [token]: the story's and the photo's uuids. */
    private fun uploadStory(token: String): Pair<String, String> {
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]}]}""", token)
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val jpg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("storyUUID", field(upload, "storyUUID"))
            .addFormDataPart(media, "p.jpg", jpg.toByteArray().toRequestBody("image/jpeg".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "stories/uploadMediaFiles")
            .header("Authorization", "Bearer $token").post(files).build()).execute().use { assertEquals(200, it.code) }
        return field(upload, "storyUUID") to media
    }

    /** ann's post "sea" with one uploaded 3x2 photo and bob's comment "nice sea": its uuid. */
    private fun annsPhotoPost(): String {
        val token = register("ann")
        val upload = post("posts/uploadPost", """{"text":"sea","tags":[],"media":[{"name":"a.png"}]}""", token)
        val postUuid = field(upload, "postUUID")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", postUuid)
            .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "a.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer $token").post(files).build()).execute().use { assertEquals(200, it.code) }
        post("comments/add", """{"postUUID":"$postUuid","text":"nice sea"}""", register("bob"))
        return postUuid
    }

    /** A new account with that login: its access token. */
    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return field(post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null), "accessToken")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 200 && !condition()) {
            idle()
            Thread.sleep(50)
        }
        idle()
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
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }
}
