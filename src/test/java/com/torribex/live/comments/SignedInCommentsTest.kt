package com.torribex.live.comments

import android.Manifest
import android.content.ClipboardManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import app.presentation.commentitems.SubcommentAudioViewHolder
import app.comment.audio.AudioCommentHolder
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.time.Duration
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comments.adapter.BaseCommentHolder
import app.data.sources.StickerUiModel
import app.comments.adapter2.BaseCommentViewHolder
import app.feed.post.PostMultiImageHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment
import com.torribex.live.presentation.fragments.posts.RecomendedPostsFragment
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.comment.CommentItem
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di3.AppComponent
import app.di3.ViewModelFactories
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.app.Hilt_App
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.views.CommentExtraButton
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import android.content.ContentUris
import android.provider.MediaStore
import androidx.core.view.isVisible
import com.torribex.live.content.PhotoPostTest
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import stubs.server.StubServer

/** The signed-in comments view models, made by the program's factories, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SignedInCommentsTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // One database serves every test of the sandbox (the home tab's recommendation pages).
        runBlocking(Dispatchers.IO) { AppDatabase.instance?.clearAllTables() }
        server.stop()
        System.clearProperty("base_url")
    }

    /** The report dialog lists the server's complaint reasons; the chosen one is sent and the server's answer shown. */
    @Test
    fun aReportedCommentGetsTheServersAnswer() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"buy followers"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        register("fan", "fan@example.com")
        val activity = signIn("fan@example.com")

        val component = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent
        val viewModel = ViewModelFactories.commentsViewModel(component, SavedStateHandle(mapOf("postUuid" to postUuid)))
        val dialogs = ComplaintDialogs(viewModel, activity)
        // As the comments screen does: the complaint results go to the dialogs.
        viewModel.eventFlow.onEach { dialogs.onComplaintResult(it) }.launchIn(viewModel.viewModelScope)
        waitFor { viewModel.state.value.isNotEmpty() }

        dialogs.showReportDialog(ReportReasonItem(commentUuid, 1))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Insult", dialog.listView.adapter.getItem(1))
        dialog.listView.performItemClick(null, 1, 1)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.abuse_complaint_success), ShadowToast.getTextOfLatestToast())
    }

    /** Another user's comment, reported from its row's options with a reason, reaches the server as a complaint about it. */
    @Test
    fun aCommentReportedFromItsRowReachesTheServer() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"buy followers"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        register("fan", "fan@example.com")
        val activity = signIn("fan@example.com")
        val screen = openComments(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null && screen.viewModel.state.value.isNotEmpty() }

        (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).itemView.findViewById<ViewGroup>(R.id.extraButton).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = ArrayList<View>()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
            .findViewsWithText(report, activity.getString(R.string.report), View.FIND_VIEWS_WITH_TEXT)
        report.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Insult", reasons.adapter.getItem(1))
        reasons.performItemClick(null, 1, 1)
        fun reported() = URL(server.baseUrl() + "__stub/complaints").readText().let { it.contains(commentUuid) && it.contains("\"reason\":\"Insult\"") }
        waitFor { reported() && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(reported())
        assertEquals(activity.getString(R.string.abuse_complaint_success), ShadowToast.getTextOfLatestToast())
    }

    /** A comment's replies screen lists the replies the server holds under that comment. */
    @Test
    fun aCommentsRepliesAreListed() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        post("comments/add", """{"postUUID":"$postUuid","text":"agreed","parentCommentUUID":"$commentUuid"}""", fan)
        signIn("fan@example.com")

        val component = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent
        val args = SimpleCommentDataArgs(commentUuid, postUuid, "", "", "", "owner", 0L, "first", 1, false)
        val viewModel = ViewModelFactories.responseCommentsViewModel(component,
            SavedStateHandle(mapOf("SimpleCommentDataArgs" to args, "isCommentsHidden" to false)))
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<CommentItem>() {
            override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem) = oldItem.uuid == newItem.uuid
            override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        val shown = viewModel.viewModelScope.launch { viewModel.pageChangesFlow.collectLatest { differ.submitData(it) } }
        waitFor { differ.itemCount > 0 }
        shown.cancel()
        assertEquals(listOf("fan: agreed"), differ.snapshot().items.map { "${it.userLogin}: ${it.text}" })
        assertEquals(listOf(true), differ.snapshot().items.map { it.isMine })
    }

    /**
     * From a post's row on the home tab, the comments button opens the post's comments, listed
     * with author and text; a like and an answer on a comment reach the server, and a comment typed
     * and sent there is stored by the server and listed.
     */
    @Test
    fun theCommentsButtonListsThePostsCommentsAndASentOneIsAdded() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        val activity = signIn("fan@example.com")

        val screen = openComments(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("owner: first!"), rows(list))
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", fan), "uuid")

        // The fan taps the row's like button: the server counts the like and the row shows it liked.
        val row = list.findViewHolderForAdapterPosition(0) as BaseCommentHolder
        assertEquals("Like", row.getCheckBox().text.toString())
        row.getCheckBox().performClick()
        waitFor { post("comments/getComments", """{"postUUID":"$postUuid"}""", fan).contains("\"isLiked\":true") }
        assertTrue(post("comments/getComments", """{"postUUID":"$postUuid"}""", fan).contains("\"likes\":1"))
        assertTrue(row.getCheckBox().isChecked)

        // Another user's comment under another user's post has no pin or delete button (they did nothing).
        assertFalse(row.itemView.findViewById<View>(R.id.secondaryButton).isShown || row.itemView.findViewById<View>(R.id.tertiaryButton).isShown)
        // The row's options button, "More", opens the comment's menu; "Copy text" puts the comment's text on the clipboard.
        assertEquals("More", row.itemView.findViewById<CommentExtraButton>(R.id.extraButton).buttonText)
        row.itemView.findViewById<ViewGroup>(R.id.extraButton).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val copy = ArrayList<View>()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
            .findViewsWithText(copy, activity.getString(R.string.comment_copy), View.FIND_VIEWS_WITH_TEXT)
        copy.single().performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("first!", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The fan answers the comment: the reply is stored under it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        val input = screen.inputView
        val reply = (list.findViewHolderForAdapterPosition(0) as BaseCommentViewHolder).getMoreButton()
        assertEquals("Reply", reply.text.toString())
        reply.performClick()
        input.getEditText().setText("agreed")
        shadowOf(Looper.getMainLooper()).idle()
        input.findViewById<View>(R.id.btn_send).performClick()
        val replies = """{"postUUID":"$postUuid","parentCommentUUID":"$commentUuid"}"""
        waitFor { post("comments/getChildComments", replies, fan).contains("agreed") }
        assertTrue(post("comments/getChildComments", replies, fan).contains("agreed"))

        // The fan types a comment and taps send: the server stores it and the list shows it.
        input.getEditText().setText("nice one")
        shadowOf(Looper.getMainLooper()).idle()
        input.findViewById<View>(R.id.btn_send).performClick()
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(setOf("owner: first!", "fan: nice one"), rows(list).toSet())
        assertTrue(post("comments/getComments", """{"postUUID":"$postUuid"}""", fan).contains("nice one"))
    }

    /** Once the post's comments are listed, the loading spinner is gone from over the rows. */
    @Test
    fun theSpinnerIsGoneOnceTheCommentsAreListed() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        register("fan", "fan@example.com")
        val screen = openComments(signIn("fan@example.com"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertFalse(screen.requireView().findViewById<View>(R.id.pbLoading).isVisible)
    }

    /**
     * Scrolled to its end, the comments list shows its last comment whole, buttons and all, above the message bar
     * (drawn with the platform's own text measures, as a device lays the bar's labels out).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLastCommentEndsAboveTheMessageBar() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        for (i in 1..8) post("comments/add", """{"postUUID":"$postUuid","text":"comment $i"}""", if (i % 2 == 0) owner else fan)
        val screen = openComments(signIn("fan@example.com"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.adapter!!.itemCount == 8 }
        list.scrollToPosition(7)
        waitFor { list.findViewHolderForAdapterPosition(7) != null }
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val last = list.findViewHolderForAdapterPosition(7)!!.itemView
        val bar = top(screen.requireView().findViewById(R.id.litvInputCommentField))
        assertTrue("last comment ends at ${top(last) + last.height}, the bar starts at $bar", top(last) + last.height <= bar)
    }

    /** A tap on a comment's author opens the author's profile, as the server gives it: her name and her post. */
    @Test
    fun aCommentsAuthorTappedOpensHerProfile() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        register("fan", "fan@example.com")
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }

        (list.findViewHolderForAdapterPosition(0) as BaseCommentViewHolder).getNameView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { grid.adapter!!.itemCount == 2 }
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        assertEquals("owner", activity.findViewById<TextView>(R.id.itemDetailFifthText).text.toString())
    }

    /** A tap on one's own name on one's own comment opens one's own profile, not another's. */
    @Test
    fun onesOwnNameTappedOnOnesCommentOpensOnesOwnProfile() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        post("comments/add", """{"postUUID":"$postUuid","text":"mine"}""", fan)
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("fan: mine"), rows(list))

        (list.findViewHolderForAdapterPosition(0) as BaseCommentViewHolder).getNameView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
    }

    /** "@ow" typed in the comments input lists the server's found user; a tap completes the mention, which is sent. */
    @Test
    fun aMentionTypedInTheCommentsInputListsTheFoundUserAndTheTappedOneIsSent() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        val activity = signIn("fan@example.com")
        val screen = openComments(activity)
        val input = screen.inputView.getEditText()

        input.setText("nice ")
        input.setSelection(5)
        input.text!!.insert(5, "@ow")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val found = screen.tagProfilesView.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { found.isShown && found.adapter!!.itemCount > 0 }
        assertEquals(1, found.adapter!!.itemCount)
        found.measure(0, 0)
        found.layout(0, 0, 1080, 300)
        assertEquals("owner", found.getChildAt(0).findViewById<TextView>(R.id.tagProfileLogin).text.toString())
        found.getChildAt(0).performClick()
        assertEquals("nice @owner ", input.text.toString())

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        screen.inputView.findViewById<View>(R.id.btn_send).performClick()
        waitFor { post("comments/getComments", """{"postUUID":"$postUuid"}""", fan).contains("nice @owner") }
        assertTrue(post("comments/getComments", """{"postUUID":"$postUuid"}""", fan).contains("nice @owner"))
    }

    /**
     * A login mentioned in a comment's answer, tapped on the answers' screen, opens that user's profile as the server gives it,
     * and the tap is counted for the post: its author's statistics list it among the link clicks.
     */
    @Test
    fun aMentionTappedInAnAnswerOpensThatUsersProfile() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        for (answer in listOf("@ann look", "welcome", "see you")) {
            post("comments/add", """{"postUUID":"$postUuid","text":"$answer","parentCommentUUID":"$commentUuid"}""", owner)
        }
        register("fan", "fan@example.com")
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).getCountView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is ResponseCommentsFragment && it.view != null } }
        val answers = host.childFragmentManager.fragments.first { it is ResponseCommentsFragment }.requireView().findViewById<RecyclerView>(R.id.responseCommentsRecycler)
        waitFor { answers.adapter!!.itemCount == 3 }
        val position = rows(answers).indexOf("owner: @ann look")
        val text = answers.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.textLabel)

        fun statistic() = read((URL(server.baseUrl() + "posts/statistic?postUUID=$postUuid").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $owner") })
        assertTrue(statistic().contains("\"linksRedirects\":{\"count\":0"))

        (text.text as android.text.Spanned).getSpans(0, text.text.length, android.text.style.ClickableSpan::class.java).single().onClick(text)
        waitFor { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        waitFor { statistic().contains("\"linksRedirects\":{\"count\":1") }
        assertTrue(statistic().contains("\"linksRedirects\":{\"count\":1"))
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { grid.measure(0, 0); grid.layout(0, 0, 1000, 4000); activity.findViewById<TextView?>(R.id.itemDetailFifthText)?.text?.toString() == "ann" }
        assertEquals("ann", activity.findViewById<TextView>(R.id.itemDetailFifthText).text.toString())
    }

    /**
     * On the comments screen a comment with more answers than its row shows gives their count from
     * the server; a tap on it opens the comment's answers on a screen of their own, listed from the
     * server; an answer typed and sent there is stored by the server under that comment and listed.
     */
    @Test
    fun aCommentsAnswersOpenAndASentAnswerIsStoredUnderIt() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        for (answer in listOf("thanks all", "welcome", "see you")) {
            post("comments/add", """{"postUUID":"$postUuid","text":"$answer","parentCommentUUID":"$commentUuid"}""", owner)
        }
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        val activity = signIn("fan@example.com")
        val screen = openComments(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }

        // The comment's row shows two of its answers and the count of all three; a tap on the count opens them.
        val row = list.findViewHolderForAdapterPosition(0) as BaseCommentHolder
        assertEquals(2, row.itemView.findViewById<RecyclerView>(R.id.repliesList).adapter!!.itemCount)
        assertEquals(View.VISIBLE, row.getCountView().visibility)
        assertEquals("Show all 3 answers", row.getCountView().text.toString())
        row.getCountView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is ResponseCommentsFragment && it.view != null } }
        val answersScreen = host.childFragmentManager.fragments.first { it is ResponseCommentsFragment } as ResponseCommentsFragment
        val answers = answersScreen.requireView().findViewById<RecyclerView>(R.id.responseCommentsRecycler)
        waitFor { answers.adapter!!.itemCount == 3 }
        assertEquals(setOf("owner: thanks all", "owner: welcome", "owner: see you"), rows(answers).toSet())

        // The fan types an answer and taps send: the server stores it under the comment, the list shows it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        answersScreen.inputView.getEditText().setText("me too")
        shadowOf(Looper.getMainLooper()).idle()
        answersScreen.inputView.findViewById<View>(R.id.btn_send).performClick()
        val replies = """{"postUUID":"$postUuid","parentCommentUUID":"$commentUuid"}"""
        waitFor { post("comments/getChildComments", replies, fan).contains("me too") }
        assertTrue(post("comments/getChildComments", replies, fan).contains("me too"))
        waitFor { answers.adapter!!.itemCount == 4 }
        assertEquals(setOf("owner: thanks all", "owner: welcome", "owner: see you", "fan: me too"), rows(answers).toSet())
    }

    /**
     * On a comment's answers the emoji button shows the emoji panel; the emoji tapped there goes into
     * the input, and the send stores it at the server as an answer under that comment.
     */
    @Test
    fun anEmojiTappedInTheAnswersEmojiPanelIsSentAsAnAnswer() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        for (answer in listOf("thanks all", "welcome", "see you")) {
            post("comments/add", """{"postUUID":"$postUuid","text":"$answer","parentCommentUUID":"$commentUuid"}""", owner)
        }
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).getCountView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is ResponseCommentsFragment && it.view != null } }
        val answersScreen = host.childFragmentManager.fragments.first { it is ResponseCommentsFragment } as ResponseCommentsFragment

        val input = answersScreen.inputView
        input.findViewById<View>(R.id.btn_emoji).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.findViewById<View>(R.id.btn_emoji).isSelected)
        val popup = answersScreen.requireView().findViewById<ViewGroup>(R.id.emojiPopupLayout)
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        popup.layout(0, 0, 1000, popup.measuredHeight)
        val smiles = ArrayList<View>()
        popup.findViewsWithText(smiles, "\uD83D\uDE00", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        smiles.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("\uD83D\uDE00", input.getEditText().text.toString())

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        input.findViewById<View>(R.id.btn_send).performClick()
        val replies = """{"postUUID":"$postUuid","parentCommentUUID":"$commentUuid"}"""
        waitFor { post("comments/getChildComments", replies, fan).contains("\uD83D\uDE00") }
        assertTrue(post("comments/getChildComments", replies, fan).contains("\uD83D\uDE00"))
    }

    /**
     * On a comment's answers the emoji panel lists the server's stickers; the sticker tapped there
     * is stored at the server as an answer under that comment.
     */
    @Test
    fun aStickerTappedInTheAnswersEmojiPanelIsSentAsAnAnswer() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        post("comments/add", """{"postUUID":"$postUuid","text":"thanks all","parentCommentUUID":"$commentUuid"}""", owner)
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the sticker's sound
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).getCountView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is ResponseCommentsFragment && it.view != null } }
        val answersScreen = host.childFragmentManager.fragments.first { it is ResponseCommentsFragment } as ResponseCommentsFragment

        answersScreen.inputView.findViewById<View>(R.id.btn_emoji).performClick()
        waitFor { answersScreen.stickerAdapter.itemCount == 4 }
        val popup = answersScreen.requireView().findViewById<ViewGroup>(R.id.emojiPopupLayout)
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        popup.layout(0, 0, 1000, popup.measuredHeight)
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        val stickers = views(popup).filterIsInstance<RecyclerView>().single { it.adapter === answersScreen.stickerAdapter }
        val picked = answersScreen.stickerAdapter.currentList[2] as StickerUiModel
        stickers.getChildAt(2).performClick()

        val replies = """{"postUUID":"$postUuid","parentCommentUUID":"$commentUuid"}"""
        waitFor { post("comments/getChildComments", replies, fan).contains(picked.uuid) }
        assertTrue(post("comments/getChildComments", replies, fan).contains("""{"uuid":"${picked.uuid}","urlPath":"${picked.urlPath}"}"""))
        // The sticker answer is a row of the comment's answers, and of the comment's row when the comments open again.
        val answers = answersScreen.requireView().findViewById<RecyclerView>(R.id.responseCommentsRecycler)
        waitFor { answers.adapter!!.itemCount == 2 }
        assertEquals(setOf("owner: thanks all", "fan: "), rows(answers).toSet())
        answersScreen.requireView().findViewById<View>(R.id.postFormImageButton).performClick()
        val again = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { (again.findViewHolderForAdapterPosition(0) as BaseCommentHolder?)?.itemView?.findViewById<RecyclerView>(R.id.repliesList)?.adapter?.itemCount == 2 }
        assertEquals(2, (again.findViewHolderForAdapterPosition(0) as BaseCommentHolder).itemView.findViewById<RecyclerView>(R.id.repliesList).adapter!!.itemCount)
    }

    /**
     * The fan answers a comment by voice: holding the record button records, letting go shows the
     * sample, and its send uploads the recording and stores the answer at the server; the comment's
     * row lists the answer as an audio row with the recording's length, and a tap on its play button
     * plays the server's file.
     */
    @Test
    fun aRecordedVoiceAnswerIsSentListedWithItsLengthAndPlays() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        val activity = signIn("fan@example.com")
        val screen = openComments(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // the send sound and the answer

        // The fan taps "answer" on the comment, holds the record button for two seconds and lets go.
        (list.findViewHolderForAdapterPosition(0) as BaseCommentViewHolder).getMoreButton().performClick()
        val input = screen.inputView
        val recordButton = input.binding.recordLayout.recordButton.view
        val down = SystemClock.uptimeMillis()
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Robolectric's recorder writes nothing: a two-second AAC recording stands where it records.
        screen.audioRecordViewModel.recordFile!!.writeBytes(m4a(2000))
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, input.binding.readyToSend.visibility)

        // Once the recording is uploaded, the sample's send stores it at the server as the answer.
        waitFor { screen.chosenItemsState.getCurrentItemUuid() != null }
        input.binding.readyToSend.getChildAt(input.binding.readyToSend.childCount - 1).performClick()
        val replies = """{"postUUID":"$postUuid","parentCommentUUID":"$commentUuid"}"""
        waitFor { post("comments/getChildComments", replies, fan).contains("\"mediaType\":3") }
        assertTrue(post("comments/getChildComments", replies, fan).contains("\"totalDuration\":2000"))
        waitFor { input.binding.recordLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, input.binding.recordLayout.visibility)

        // The comment's row lists the answer as an audio row with its length; its play button plays the server's file.
        val answers = { (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).itemView.findViewById<RecyclerView>(R.id.repliesList) }
        waitFor { answers().findViewHolderForAdapterPosition(0) is SubcommentAudioViewHolder }
        val audioRow = answers().findViewHolderForAdapterPosition(0) as SubcommentAudioViewHolder
        assertEquals("fan", audioRow.getNameView().text.toString())
        assertEquals("00:02", audioRow.getView()!!.tvTimer.text.toString())
        // Frames wait while the clip is fetched: the avatars' shimmer frames move the clock on, and a clip of
        // two or three seconds could end unseen within one idle (as in ChatScreenTest).
        ShadowChoreographer.setPaused(true)
        audioRow.getView()!!.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
        // What plays is the file fetched from the server's address of the answer's audio.
        assertTrue(m4a(2000).contentEquals((screen.getLoadAudioRecordViewModel().recordCache.values.single() as java.io.File).readBytes()))
        assertTrue((audioRow.getView()!!.btnPlay as CheckBox).isChecked)
    }

    /**
     * Another user's text answer under a comment: its row's swipe button (tapped where the finger lands, on the
     * button's inner view) opens the answer's menu (it did nothing: the action went to the outer view), whose
     * "Copy text" puts the answer's text on the clipboard (it looked among the comments only). The row shows
     * the answer's text (it showed only the name and time).
     */
    @Test
    fun anAnswersSwipeButtonOpensItsMenu() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        post("comments/add", """{"postUUID":"$postUuid","text":"an answer","parentCommentUUID":"$commentUuid"}""", owner)
        register("fan", "fan@example.com")
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val answers = (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).itemView.findViewById<RecyclerView>(R.id.repliesList)
        waitFor { answers.findViewHolderForAdapterPosition(0) != null }
        assertEquals("an answer", answers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textLabel).text.toString())
        answers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommentExtraButton>(R.id.commentExtraButton).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val copy = ArrayList<View>()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
            .findViewsWithText(copy, activity.getString(R.string.comment_copy), View.FIND_VIEWS_WITH_TEXT)
        copy.single().performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("an answer", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * The owner's text answers in the comment rows show their text: hers under another's post, and under her own
     * post hers and another user's (each row showed only the name and time).
     */
    @Test
    fun onesOwnTextAnswersAndOthersUnderOnesOwnPostShowTheirText() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        for ((author, answers) in listOf(owner to listOf(owner to "mine", fan to "yours"), fan to listOf(owner to "thanks"))) {
            val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", author), "postUUID")
            post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", author)
            val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", author), "uuid")
            for ((token, text) in answers) post("comments/add", """{"postUUID":"$postUuid","text":"$text","parentCommentUUID":"$commentUuid"}""", token)
        }
        val activity = signIn("owner@example.com")
        fun texts(screen: CommentsFragment, listId: Int, count: Int): Set<String?> {
            val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
            waitFor { list.findViewHolderForAdapterPosition(0) != null }
            val answers = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(listId)
            waitFor { answers.adapter!!.itemCount == count }
            return (0 until count).map { answers.scrollToPosition(it); waitFor { answers.findViewHolderForAdapterPosition(it) != null }
                answers.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView?>(R.id.textLabel)?.text?.toString() }.toSet()
        }
        assertEquals(setOf("thanks"), texts(openComments(activity), R.id.repliesList, 1))
        assertEquals(setOf("mine", "yours"), texts(openOwnPostComments(activity), R.id.commentItemFullRepliesList, 2))
    }

    /**
     * Another user's voice answer under a comment: the comment's row lists it as an audio row with
     * its author and the length the server read from the file, and a tap on play plays the server's file.
     */
    @Test
    fun anotherUsersVoiceAnswerIsListedWithItsLengthAndPlays() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        // The owner answers by voice: the recording is uploaded, then the answer is stored with it.
        voiceComment(postUuid, owner, 3000, """"parentCommentUUID":"$commentUuid",""")
        register("fan", "fan@example.com")
        val activity = signIn("fan@example.com")
        val screen = openComments(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        val answers = (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).itemView.findViewById<RecyclerView>(R.id.repliesList)
        waitFor { answers.findViewHolderForAdapterPosition(0) is SubcommentAudioViewHolder }
        val audioRow = answers.findViewHolderForAdapterPosition(0) as SubcommentAudioViewHolder
        assertEquals("owner", audioRow.getNameView().text.toString())
        assertEquals("00:03", audioRow.getView()!!.tvTimer.text.toString())
        ShadowChoreographer.setPaused(true)
        audioRow.getView()!!.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
        assertTrue(m4a(3000).contentEquals((screen.getLoadAudioRecordViewModel().recordCache.values.single() as java.io.File).readBytes()))
    }

    /**
     * Under the owner's own post, the fan's and the owner's voice answers to the owner's comment: the comment's
     * row lists each as the audio row of its place (another's under hers, hers under hers), and the fan's plays.
     */
    @Test
    fun anotherUsersVoiceAnswerUnderOnesOwnPostIsListedAndPlays() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        voiceComment(postUuid, field(register("fan", "fan@example.com"), "accessToken"), 3000, """"parentCommentUUID":"$commentUuid",""")
        voiceComment(postUuid, owner, 2000, """"parentCommentUUID":"$commentUuid",""")
        val screen = openOwnPostComments(signIn("owner@example.com"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        // The owner's comment is her mine-under-mine row, whose answers list has that layout's id.
        val answers = (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).itemView.findViewById<RecyclerView>(R.id.commentItemFullRepliesList)
        fun row(position: Int): SubcommentAudioViewHolder {
            answers.scrollToPosition(position)
            waitFor { answers.findViewHolderForAdapterPosition(position) is SubcommentAudioViewHolder }
            return answers.findViewHolderForAdapterPosition(position) as SubcommentAudioViewHolder
        }
        val rows = listOf(row(1), row(0))
        assertEquals(setOf(R.layout.comment_record_extra, R.layout.comment_min_sub_record_item), rows.map { it.itemViewType }.toSet())
        val audioRow = rows.single { it.itemViewType == R.layout.comment_record_extra }
        assertEquals("fan 00:03", audioRow.getNameView().text.toString() + " " + audioRow.getView()!!.tvTimer.text)
        ShadowChoreographer.setPaused(true)
        audioRow.getView()!!.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
    }

    /**
     * The fan comments another user's post by voice: the sent comment is listed as her audio row
     * (mine under another's post) with the recording's length, and its play button plays it.
     */
    @Test
    fun aRecordedVoiceCommentIsListedAsAnAudioRowThatPlays() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        val activity = signIn("fan@example.com")
        val screen = openComments(activity)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }

        // The fan holds the record button for two seconds, lets go and sends the sample.
        val input = screen.inputView
        val recordButton = input.binding.recordLayout.recordButton.view
        val down = SystemClock.uptimeMillis()
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.audioRecordViewModel.recordFile!!.writeBytes(m4a(2000))
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { screen.chosenItemsState.getCurrentItemUuid() != null }
        input.binding.readyToSend.getChildAt(input.binding.readyToSend.childCount - 1).performClick()
        waitFor { post("comments/getComments", """{"postUUID":"$postUuid"}""", fan).contains("\"mediaType\":3") }

        // The list shows it as the fan's audio row with its length; its play button plays it.
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) is AudioCommentHolder }
        val audioRow = list.findViewHolderForAdapterPosition(0) as AudioCommentHolder
        assertEquals("fan", audioRow.getNameView().text.toString())
        assertEquals("00:02", audioRow.view.tvTimer.text.toString())
        ShadowChoreographer.setPaused(true)
        audioRow.view.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
        assertTrue(m4a(2000).contentEquals((screen.getLoadAudioRecordViewModel().recordCache.values.single() as java.io.File).readBytes()))
    }

    /**
     * On her own post the owner sees each voice comment as the audio row of its place: her own (mine
     * under mine) and the fan's (another's under hers), each with its length.
     */
    @Test
    fun voiceCommentsOnOnesOwnPostAreTheAudioRowsOfTheirPlace() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        voiceComment(postUuid, fan, 3000, "")
        voiceComment(postUuid, owner, 2000, "")
        val screen = openOwnPostComments(signIn("owner@example.com"))

        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as? AudioCommentHolder
        waitFor { row(0) != null && row(1) != null }
        assertEquals(listOf("owner 00:02", "fan 00:03"), listOf(row(0)!!, row(1)!!).map { it.getNameView().text.toString() + " " + it.view.tvTimer.text })
        assertEquals(R.layout.item_comment_audio_mine_under_mine, row(0)!!.itemViewType)
        assertEquals(R.layout.item_comment_audio_other_under_mine, row(1)!!.itemViewType)
    }

    /**
     * On another user's post the fan sees a third user's voice comment as the audio row of its place
     * (another's under another's), with its length; its play button plays it.
     */
    @Test
    fun anotherUsersVoiceCommentOnAnotherUsersPostIsAnAudioRowThatPlays() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        voiceComment(postUuid, field(register("other", "other@example.com"), "accessToken"), 3000, "")
        register("fan", "fan@example.com")
        val screen = openComments(signIn("fan@example.com"))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) is AudioCommentHolder }
        val audioRow = list.findViewHolderForAdapterPosition(0) as AudioCommentHolder
        assertTrue(audioRow.binding is app.ui.binding.CommentAudioOtherUnderOtherBinding)
        assertEquals("other 00:03", audioRow.getNameView().text.toString() + " " + audioRow.view.tvTimer.text)
        ShadowChoreographer.setPaused(true)
        audioRow.view.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
    }

    /** The fan's voice comment has three answers: its row shows the count of all three, and a tap on it opens them. */
    @Test
    fun aVoiceCommentsAnswersCountOpensItsAnswers() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val commentUuid = voiceComment(postUuid, field(register("fan", "fan@example.com"), "accessToken"), 2000, "")
        for (answer in listOf("thanks all", "welcome", "see you")) {
            post("comments/add", """{"postUUID":"$postUuid","text":"$answer","parentCommentUUID":"$commentUuid"}""", owner)
        }
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) is AudioCommentHolder }

        val row = list.findViewHolderForAdapterPosition(0) as AudioCommentHolder
        assertEquals("Show all 3 answers", row.getCountView().text.toString())
        row.getCountView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is ResponseCommentsFragment && it.view != null } }
        val answers = (host.childFragmentManager.fragments.first { it is ResponseCommentsFragment } as ResponseCommentsFragment)
            .requireView().findViewById<RecyclerView>(R.id.responseCommentsRecycler)
        waitFor { answers.adapter!!.itemCount == 3 }
        assertEquals(setOf("owner: thanks all", "owner: welcome", "owner: see you"), rows(answers).toSet())
    }

    /**
     * On a comment's answers screen the voice answers are the audio rows of their place and play: under another
     * user's post the fan's own (mine under other) and the owner's (other under other) ...
     */
    @Test
    fun theAnswersScreenListsVoiceAnswersAsAudioRowsThatPlay() {
        val (screen, rows) = openVoiceAnswers(ownPost = false)
        assertEquals(setOf(R.layout.comment_sub_record_item, R.layout.item_subcomment_audio_other_under_other), rows.map { it.itemViewType }.toSet())
        ShadowChoreographer.setPaused(true)
        rows.single { it.itemViewType == R.layout.item_subcomment_audio_other_under_other }.getView()!!.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
    }

    /** ... and under the owner's own post her own (mine under mine) and the fan's (other under mine). */
    @Test
    fun theAnswersScreenOfOnesOwnPostListsVoiceAnswersAsAudioRowsThatPlay() {
        val (screen, rows) = openVoiceAnswers(ownPost = true)
        assertEquals(setOf(R.layout.comment_min_sub_record_item, R.layout.comment_record_extra), rows.map { it.itemViewType }.toSet())
        ShadowChoreographer.setPaused(true)
        rows.single { it.itemViewType == R.layout.comment_record_extra }.getView()!!.btnPlay.performClick()
        waitFor { screen.audioRecordHelper.player.isPlaying }
        assertTrue(screen.audioRecordHelper.player.isPlaying)
    }

    /** The owner's comment with the owner's and the fan's voice answers and a text one, opened from its answers count by the fan or the owner. */
    private fun openVoiceAnswers(ownPost: Boolean): Pair<ResponseCommentsFragment, List<SubcommentAudioViewHolder>> {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val commentUuid = field(post("comments/getComments", """{"postUUID":"$postUuid"}""", owner), "uuid")
        voiceComment(postUuid, owner, 3000, """"parentCommentUUID":"$commentUuid",""")
        voiceComment(postUuid, field(register("fan", "fan@example.com"), "accessToken"), 2000, """"parentCommentUUID":"$commentUuid",""")
        post("comments/add", """{"postUUID":"$postUuid","text":"welcome","parentCommentUUID":"$commentUuid"}""", owner)
        val activity = signIn(if (ownPost) "owner@example.com" else "fan@example.com")
        val list = (if (ownPost) openOwnPostComments(activity) else openComments(activity)).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) is BaseCommentHolder }
        (list.findViewHolderForAdapterPosition(0) as BaseCommentHolder).getCountView().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is ResponseCommentsFragment && it.view != null } }
        val screen = host.childFragmentManager.fragments.first { it is ResponseCommentsFragment } as ResponseCommentsFragment
        val answers = screen.requireView().findViewById<RecyclerView>(R.id.responseCommentsRecycler)
        waitFor { answers.adapter!!.itemCount == 3 }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val rows = (0 until 3).mapNotNull { position ->
            answers.scrollToPosition(position)
            waitFor { answers.findViewHolderForAdapterPosition(position) != null }
            answers.findViewHolderForAdapterPosition(position) as? SubcommentAudioViewHolder
        }
        return screen to rows
    }

    /** A voice comment of [token]'s user, [millis] long ([parent]: the answered comment's field, or none): its recording is uploaded, then it is stored; its uuid. */
    private fun voiceComment(postUuid: String, token: String, millis: Int, parent: String): String {
        val upload = URL(server.baseUrl() + "comments/uploadMediaFiles").openConnection() as HttpURLConnection
        upload.requestMethod = "POST"
        upload.doOutput = true
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        upload.setRequestProperty("Authorization", "Bearer $token")
        upload.outputStream.use {
            it.write("--b\r\nContent-Disposition: form-data; name=\"postUUID\"\r\n\r\n$postUuid\r\n--b\r\nContent-Disposition: form-data; name=\"files\"; filename=\"answer.m4a\"\r\nContent-Type: audio/mp4\r\n\r\n".toByteArray())
            it.write(m4a(millis))
            it.write("\r\n--b--\r\n".toByteArray())
        }
        val uuid = field(read(upload), "commentUUID")
        return field(post("comments/add", """{"postUUID":"$postUuid",$parent"commentUUID":"$uuid"}""", token), "uuid")
    }

    /** An M4A file's boxes with its movie header only: [millis] of sound, as a recorder writes them. */
    private fun m4a(millis: Int): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            writeInt(20); writeBytes("ftypM4A "); writeInt(0); writeBytes("M4A ")
            writeInt(8 + 108); writeBytes("moov"); writeInt(108); writeBytes("mvhd")
            writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(millis)
            writeInt(0x10000); writeShort(0x100); write(ByteArray(10 + 36 + 24)); writeInt(2)
        }
        return bytes.toByteArray()
    }

    /**
     * On the comments of the user's own post, another user's comment is a row with the author's
     * buttons: "Pin comment" pins it at the server, and the list shows it first, offering to unpin it;
     * the delete button, confirmed, deletes another of them at the server and from the list.
     */
    @Test
    fun thePostsAuthorPinsAndDeletesAnotherUsersComment() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", fan)
        post("comments/add", """{"postUUID":"$postUuid","text":"second"}""", fan)
        val activity = signIn("owner@example.com")
        val screen = openOwnPostComments(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("fan: second", "fan: first!"), rows(list))
        // As the screen asks for them: newest first, the pinned one before all.
        val pinned = """{"postUUID":"$postUuid","withPinned":true,"sort":"desc"}"""
        assertEquals("second", field(post("comments/getComments", pinned, owner), "text"))

        // The owner taps "Pin comment" on the older comment: the server pins it and lists it first.
        val older = list.findViewHolderForAdapterPosition(1)!!.itemView
        val pin = older.findViewById<CommentExtraButton>(R.id.secondaryButton)
        assertEquals(activity.getString(R.string.comment_pin_action), pin.buttonText)
        pin.getChildAt(0).performClick()
        waitFor { post("comments/getComments", pinned, owner).contains("\"pinned\":true") }
        assertTrue(post("comments/getComments", pinned, owner).contains("\"pinned\":true"))
        assertEquals("first!", field(post("comments/getComments", pinned, owner), "text"))
        // The list shows it first, its button now offering to unpin it.
        waitFor { (list.findViewHolderForAdapterPosition(0) as? BaseCommentHolder)?.commentTextView?.text?.toString() == "first!" }
        assertEquals(listOf("fan: first!", "fan: second"), rows(list))
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(activity.getString(R.string.comment_unpin_action),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommentExtraButton>(R.id.secondaryButton).buttonText)

        // The owner taps the newer comment's delete button and confirms: the server no longer holds it, nor the list.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CommentExtraButton>(R.id.tertiaryButton).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !post("comments/getComments", pinned, fan).contains("second") }
        assertEquals(listOf("first!"), Regex("\"text\":\"([^\"]*)\"").findAll(post("comments/getComments", pinned, fan)).map { it.groupValues[1] }.toList())
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("fan: first!"), rows(list))
    }

    /**
     * On the comments of the user's own post, another user's comment's options offer to hide it with its
     * answers: the server then lists it to its author and the post's author alone; opened again, the
     * options offer to show it.
     */
    @Test
    fun thePostsAuthorHidesAnotherUsersComment() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        post("comments/add", """{"postUUID":"$postUuid","text":"spam"}""", fan)
        val guest = field(register("guest", "guest@example.com"), "accessToken")
        val activity = signIn("owner@example.com")
        val list = openOwnPostComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }

        // The owner opens the comment's options and taps "Hide with its answers".
        fun option(rows: RecyclerView, text: Int): View {
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.extraButton).getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val found = ArrayList<View>()
            ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
                .findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT)
            return found.single()
        }
        option(list, R.string.comment_block_with_response).performClick()
        val comments = """{"postUUID":"$postUuid"}"""
        waitFor { !post("comments/getComments", comments, guest).contains("spam") }
        assertFalse(post("comments/getComments", comments, guest).contains("spam"))
        assertTrue(post("comments/getComments", comments, fan).contains("\"isHide\":true"))

        // Opened again, the hidden comment's options offer to show it: it is listed to everyone again.
        activity.onBackPressedDispatcher.onBackPressed()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profilePostsFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val posts = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { posts.findViewHolderForAdapterPosition(0) != null }
        (posts.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).likesButton.performClick()
        fun again() = host.childFragmentManager.fragments.firstNotNullOfOrNull { (it as? CommentsFragment)?.view?.findViewById<RecyclerView>(R.id.rvComments)?.takeIf { l -> l !== list } }
        waitFor { again()?.findViewHolderForAdapterPosition(0) != null }
        option(again()!!, R.string.comment_visible_for_subscribers).performClick()
        waitFor { post("comments/getComments", comments, guest).contains("spam") }
        assertTrue(post("comments/getComments", comments, guest).contains("spam"))
    }

    /**
     * The user's own comment under another user's post: its row's swipe button asks "Delete this comment?",
     * and OK deletes it at the server (its options showed only "Copy text"); the comments opened again list nothing.
     */
    @Test
    fun onesOwnCommentsSwipeButtonDeletesIt() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        post("comments/add", """{"postUUID":"$postUuid","text":"mine"}""", fan)
        val activity = signIn("fan@example.com")
        val list = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("fan: mine", "owner: first!"), rows(list))
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }

        assertEquals("Delete", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommentExtraButton>(R.id.commentHolderSecondaryButton).buttonText)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommentExtraButton>(R.id.commentHolderSecondaryButton).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(title, activity.getString(R.string.dialog_delete_comment_title), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, title.size)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val comments = """{"postUUID":"$postUuid"}"""
        waitFor { !post("comments/getComments", comments, fan).contains("mine") }
        assertFalse(post("comments/getComments", comments, fan).contains("mine"))
        activity.onBackPressedDispatcher.onBackPressed()
        val again = openComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { again !== list && again.adapter!!.itemCount == 1 && again.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("owner: first!"), rows(again))
    }

    /**
     * The user's own comment under her own post: its row's pin button pins it at the server, and its swipe
     * button asks "Delete this comment?" and OK deletes it there; the comments opened again list the other one.
     */
    @Test
    fun onesOwnCommentUnderOnesOwnPostIsPinnedAndDeleted() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"first!"}""", owner)
        post("comments/add", """{"postUUID":"$postUuid","text":"second"}""", owner)
        val activity = signIn("owner@example.com")
        val list = openOwnPostComments(activity).requireView().findViewById<RecyclerView>(R.id.rvComments)
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("owner: second", "owner: first!"), rows(list))
        fun row(text: String) = (0 until 2).map { list.scrollToPosition(it); waitFor { list.findViewHolderForAdapterPosition(it) != null }
            list.findViewHolderForAdapterPosition(it) as BaseCommentHolder }.first { it.commentTextView.text.toString() == text }.itemView

        // The owner taps "Pin" on the older comment: the server pins it and lists it first.
        val pinned = """{"postUUID":"$postUuid","withPinned":true,"sort":"desc"}"""
        val pin = row("first!").findViewById<CommentExtraButton>(R.id.commentHolderExtraButton)
        assertEquals(activity.getString(R.string.comment_pin), pin.buttonText)
        pin.getChildAt(0).performClick()
        waitFor { post("comments/getComments", pinned, owner).contains("\"pinned\":true") }
        assertEquals("first!", field(post("comments/getComments", pinned, owner), "text"))
        // The list is loaded again: the pinned one first.
        waitFor { (list.findViewHolderForAdapterPosition(0) as? BaseCommentHolder)?.commentTextView?.text?.toString() == "first!" }
        assertEquals(listOf("owner: first!", "owner: second"), rows(list))

        // The newer comment's swipe button asks to delete it; OK deletes it at the server.
        row("second").findViewById<CommentExtraButton>(R.id.commentHolderSecondaryButton).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(title, activity.getString(R.string.dialog_delete_comment_title), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, title.size)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !post("comments/getComments", pinned, owner).contains("second") }
        assertFalse(post("comments/getComments", pinned, owner).contains("second"))
        // Back on the post, its comments button opens the comments again.
        activity.onBackPressedDispatcher.onBackPressed()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profilePostsFragment && host.childFragmentManager.primaryNavigationFragment?.view != null }
        val posts = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { posts.findViewHolderForAdapterPosition(0) != null }
        (posts.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).likesButton.performClick()
        fun again() = host.childFragmentManager.fragments.firstNotNullOfOrNull { (it as? CommentsFragment)?.view?.findViewById<RecyclerView>(R.id.rvComments)?.takeIf { l -> l !== list } }
        waitFor { again()?.adapter?.itemCount == 1 && again()!!.findViewHolderForAdapterPosition(0) != null }
        val again = again()!!
        assertEquals(listOf("owner: first!"), rows(again))
    }

    /**
     * The fan attaches a photo to a comment: the input's attach button opens the media picker, the
     * phone's photo picked there shows in the input and is uploaded for the comment, and its send
     * stores the comment with the photo at the server; the list shows the comment's row with its photo.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun aGalleryPhotoAttachedToACommentIsSentAndShownInItsRow() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val fan = field(register("fan", "fan@example.com"), "accessToken")
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, PhotoPostTest.OnePhotoStore())
        val activity = signIn("fan@example.com")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = openComments(activity)
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager

        // The attach button opens the picker: the camera tile, then the phone's photo.
        screen.inputView.findViewById<View>(R.id.btn_action).performClick()
        waitFor { screens.fragments.any { it is ChooseChatMessageMediaFragment } }
        val picker = screens.fragments.first { it is ChooseChatMessageMediaFragment } as ChooseChatMessageMediaFragment
        waitFor { picker.recyclerView.adapter?.itemCount == 2 }
        assertEquals(2, picker.recyclerView.adapter?.itemCount)

        // The fan picks the photo (a beach picture) and continues; the preview's send hands it back.
        val beach = File(activity.cacheDir, "beach.jpg").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { beach.inputStream() }
        picker.multiselectCheckBox.isChecked = true
        picker.recyclerView.measure(0, 0)
        picker.recyclerView.layout(0, 0, 1080, 1920)
        picker.recyclerView.getChildAt(1).performClick()
        waitFor { picker.createPostButton.isEnabled }
        picker.createPostButton.performClick()
        waitFor { screens.fragments.any { it is RenroTixFragment } }
        val preview = screens.fragments.first { it is RenroTixFragment } as RenroTixFragment
        waitFor { preview.binding.photosList.adapter?.itemCount == 1 }
        val photo = File(preview.viewModel.photos.value.single().path)
        preview.binding.createPostButton.performClick()
        waitFor { screen.chosenItemsState.getCurrentItemUuid() != null }
        assertTrue(screens.fragments.none { it is ChooseChatMessageMediaFragment })
        assertTrue(screen.inputView.findViewById<View>(R.id.list_media).isVisible)

        // The fan taps send: the server holds the comment with the photo's bytes, and its row shows the photo.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        screen.inputView.findViewById<View>(R.id.btn_send).performClick()
        val comments = """{"postUUID":"$postUuid"}"""
        waitFor { post("comments/getComments", comments, fan).contains("beach.jpg") }
        val url = Regex("\"urlPath\":\"([^\"]+)\"").find(post("comments/getComments", comments, fan))!!.groupValues[1]
        assertTrue(URL(url).readBytes().contentEquals(photo.readBytes()))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        fun row() = list.findViewHolderForAdapterPosition(0) as BaseCommentHolder?
        waitFor { list.adapter!!.itemCount == 1 && row()?.mediaCommentView?.isVisible == true }
        assertEquals(View.VISIBLE, row()!!.mediaCommentView.visibility)
    }

    /** A tap on a comment's photo opens it in the preview dialog. */
    @Test
    fun aTapOnACommentsPhotoOpensItsPreview() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val upload = URL(server.baseUrl() + "comments/uploadMediaFiles").openConnection() as HttpURLConnection
        upload.requestMethod = "POST"
        upload.doOutput = true
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        upload.setRequestProperty("Authorization", "Bearer $owner")
        upload.outputStream.use {
            it.write("--b\r\nContent-Disposition: form-data; name=\"postUUID\"\r\n\r\n$postUuid\r\n--b\r\nContent-Disposition: form-data; name=\"files\"; filename=\"beach.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n--b--\r\n".toByteArray())
        }
        val uuid = field(read(upload), "commentUUID")
        post("comments/add", """{"postUUID":"$postUuid","text":"look","commentUUID":"$uuid"}""", owner)
        register("fan", "fan@example.com")
        val screen = openComments(signIn("fan@example.com"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvComments)
        fun row() = list.findViewHolderForAdapterPosition(0) as BaseCommentHolder?
        waitFor { row()?.mediaCommentView?.isVisible == true }

        // The fan taps the comment's photo: the preview dialog opens on it.
        row()!!.mediaCommentView.findViewById<View>(R.id.avatar).performClick()
        fun preview() = screen.childFragmentManager.findFragmentByTag("MediaPreviewDialog") as MediaPreviewDialog?
        waitFor { preview()?.view != null }
        assertEquals(1, preview()!!.binding.rightView.adapter?.itemCount)
    }

    /** A comment that is a sticker shows its sticker in its row, as a sticker answer does. */
    @Test
    fun aStickerCommentsRowShowsItsSticker() {
        val owner = field(register("owner", "owner@example.com"), "accessToken")
        val postUuid = field(post("posts/uploadPost", """{"text":"hello","media":[{"name":"a.jpg"}]}""", owner), "postUUID")
        val sticker = field(read(URL(server.baseUrl() + "stickers").openConnection() as HttpURLConnection), "uuid")
        post("comments/add", """{"postUUID":"$postUuid","stickerUUID":"$sticker"}""", owner)
        register("fan", "fan@example.com")
        val list = openComments(signIn("fan@example.com")).requireView().findViewById<RecyclerView>(R.id.rvComments)
        fun row() = list.findViewHolderForAdapterPosition(0) as BaseCommentHolder?
        waitFor { row() != null }
        assertTrue(row()!!.stickerView.isShown)
        assertTrue(row()!!.stickerView.height > 0)
    }

    /** From a post's row on the home tab, the comments button opens the post's comments. */
    private fun openComments(activity: GeneralActivity): CommentsFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecomendedPostsFragment }
        val posts = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { posts.findViewHolderForAdapterPosition(0) != null }
        (posts.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).likesButton.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is CommentsFragment && it.view != null } }
        return host.childFragmentManager.fragments.first { it is CommentsFragment } as CommentsFragment
    }

    /** From the profile tab's grid, the own post's row and its comments button open the post's comments. */
    private fun openOwnPostComments(activity: GeneralActivity): CommentsFragment {
        activity.findViewById<View>(R.id.profileFragment).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { activity.findViewById<RecyclerView?>(R.id.buttonProgressListRecyclerView)?.adapter?.itemCount == 2 }
        // The user scrolls the grid past the header to the post.
        val grid = activity.findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        grid.scrollToPosition(1)
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.profilePostsFragment }
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        (rows.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).likesButton.performClick()
        waitFor { host.childFragmentManager.fragments.any { it is CommentsFragment && it.view != null } }
        return host.childFragmentManager.fragments.first { it is CommentsFragment } as CommentsFragment
    }

    /** Each listed comment as "author: text" (a thread row's text view is its own, beside its answers' rows). */
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { position ->
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val holder = list.findViewHolderForAdapterPosition(position) as BaseCommentViewHolder
        val text = if (holder is BaseCommentHolder) holder.commentTextView else holder.itemView.findViewById<TextView>(R.id.textLabel)
        holder.getNameView().text.toString() + ": " + text.text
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

    /** The calls run on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 200 && !condition()) {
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

    private fun read(c: HttpURLConnection): String {
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
