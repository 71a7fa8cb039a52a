package com.torribex.live.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.getCurrentHolder
import app.stories3.OtherStoriesViewHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.search.StoryMenuSheet
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The sheets of the search tab's reels (ann's story tapped in bob's search grid): the dialog's more
 * button opens the shown story's menu, and a page's options share the story through its share sheet,
 * to a chat or to another app; the bottom bar's profile button opens the story's author. The dialog is stepped one task at a time (its pages' timers run on the
 * looper's clock).
 */
@RunWith(RobolectricTestRunner::class)
class ReelsSheetsTest {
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

    /** The menu's profile entry opens the shown story's author's profile. */
    @Test
    fun theMoreButtonsMenuOpensTheStorysAuthor() {
        val ann = register("ann")
        uploadStory(field(ann, "accessToken"))
        register("bob")
        val (host, screen, _) = bobsReels()

        screen.binding.moreBtn.performClick()
        val entries = ArrayList<View>()
        stepUntil {
            val menu = screen.childFragmentManager.fragments.filterIsInstance<StoryMenuSheet>().firstOrNull()
            menu?.dialog?.window?.decorView?.findViewsWithText(entries, screen.getString(R.string.reels_stories_profile), View.FIND_VIEWS_WITH_TEXT)
            entries.isNotEmpty()
        }
        entries.first().performClick()
        stepUntil { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        assertEquals(field(ann, "uuid"), host.navController.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** The bottom bar's profile button opens the tapped story's author (the grid's tile names none). */
    @Test
    fun theBottomBarsProfileOpensTheTappedStorysAuthor() {
        val ann = register("ann")
        uploadStory(field(ann, "accessToken"))
        register("bob")
        val (host, screen, _) = bobsReels()

        screen.binding.root.findViewById<View>(R.id.userProfile).performClick()
        stepUntil { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(field(ann, "uuid"), host.navController.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** The share sheet's first row sends the story in a picked chat: the server's chat holds it. */
    @Test
    fun theOptionsShareSendsTheStoryToAPickedChat() {
        val ann = register("ann")
        val story = uploadStory(field(ann, "accessToken"))
        val carl = register("carl")
        val token = field(register("bob"), "accessToken")
        val chat = field(post("direct/createDialog", """{"toUserUUID":"${field(carl, "uuid")}"}""", token), "dialogUUID")
        post("direct/sendMessage", """{"dialogUUID":"$chat","text":"hi carl"}""", token)
        val (host, screen, page) = bobsReels()

        val sheet = openShareSheet(screen, page)
        (sheet.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        stepUntil { host.childFragmentManager.fragments.any { it is ShareStoryFragment && it.view != null } }
        assertEquals(R.id.shareStoryFragment, host.navController.currentDestination?.id)
        val share = host.childFragmentManager.fragments.filterIsInstance<ShareStoryFragment>().single()
        val chats = share.binding.shareContentResults
        // The chats' search waits for the typing to pause, so the looper's clock goes on here.
        var i = 0
        while (i++ < 600 && chats.findViewHolderForAdapterPosition(0) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val row = chats.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("carl", row.findViewById<TextView>(R.id.videoOverlayTitleText).text.toString())
        row.performClick()
        share.binding.sendPost.performClick()

        var shared = ""
        stepUntil {
            shared = get("direct/getMessages?limit=30&dialogUUID=$chat", token).substringAfter("\"story\":{", "")
            shared.isNotEmpty()
        }
        assertTrue(shared, shared.contains(story.first) && shared.contains(story.second))
    }

    /** The share sheet's last row hands the story's link from the server to the system chooser. */
    @Test
    fun theOptionsShareHandsTheStorysLinkToOtherApps() {
        val ann = register("ann")
        val story = uploadStory(field(ann, "accessToken"))
        val token = field(register("bob"), "accessToken")
        val link = field(post("stories/getLink", """{"storyUuid":"${story.first}"}""", token), "link")
        val (_, screen, page) = bobsReels()

        val sheet = openShareSheet(screen, page)
        val activity = screen.requireActivity()
        // Started before: the app's permission requests.
        while (shadowOf(activity).nextStartedActivity != null) continue
        (sheet.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(1).performClick()
        var chooser: Intent? = null
        stepUntil { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        assertEquals(link, chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The page's options sheet, its share entry: the story's share sheet, once its rows are in. */
    private fun openShareSheet(reels: ReelsStoriesFragment, page: OtherStoriesViewHolder): ShareStoryAppsDialog {
        page.binding.likeButton.performClick()
        val entries = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(entries, page.itemView.context.getString(R.string.context_hide_text), View.FIND_VIEWS_WITH_TEXT)
        entries.single().performClick()
        var sheet: ShareStoryAppsDialog? = null
        stepUntil {
            sheet = reels.childFragmentManager.fragments.filterIsInstance<ShareStoryAppsDialog>().firstOrNull()
            sheet?.view != null && sheet!!.binding.rvList.findViewHolderForAdapterPosition(1) != null
        }
        assertEquals(2, sheet!!.binding.rvList.adapter!!.itemCount)
        return sheet!!
    }

    /** bob signs in, opens the search tab and taps the story in its grid: the reels, on its page. */
    private fun bobsReels(): Triple<NavHostFragment, ReelsStoriesFragment, OtherStoriesViewHolder> {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        idle()
        activity.findViewById<EditText>(R.id.etLogin).setText("bob@example.org")
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        activity.findViewById<View>(R.id.searchFragment).performClick()
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        var screen: ReelsStoriesFragment? = null
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            screen = host.childFragmentManager.fragments.firstOrNull { it is ReelsStoriesFragment } as ReelsStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen!!.binding.pager) }
            page != null && screen!!.isResumed && page!!.binding.titleText.text.toString() == "ann"
        }
        return Triple(host, screen!!, page!!)
    }

    /** A story of the user with one uploaded photo: its uuid and its media's. */
    private fun uploadStory(token: String): Pair<String, String> {
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]}]}""", token)
        val mediaUuid = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("storyUUID", field(upload, "storyUUID"))
            .addFormDataPart(mediaUuid, "p.jpg", jpeg.toByteArray().toRequestBody("image/jpeg".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "stories/uploadMediaFiles")
            .header("Authorization", "Bearer $token").post(files).build()).execute().use { assertEquals(200, it.code) }
        return field(upload, "storyUUID") to mediaUuid
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper's tasks one at a time (the fake clock moves only to each next task) until the condition holds. */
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
        while (i++ < 200 && !condition()) {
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
