/*
 * Runs the signed-out GeneralActivity under Robolectric against a stub server. ann is registered
 * and given a post and a story, and the story's JPEG is uploaded in a multipart request keyed by
 * the returned upload id. The app is then opened from a link to the post. From the single-post
 * screen the test taps the search tab, taps the grid's first tile, and steps the main looper one
 * task at a time until the reels page shows ann with exactly the uploaded media. It then checks
 * that a reply raises the sign-in prompt and that the close button returns to the search. The test
 * keeps the activity controller, so stop can close the activity before the server stops.
 */
package com.torribex.live.guest

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.getCurrentHolder
import app.stories3.OtherStoriesViewHolder
import app.stories3.StoryDescriptionItem
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesFragment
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
 * Signed out, a story's tile in the guest search tab's grid opens the guest reels on it: her page
 * with her login and her photo from the server; a reply asks to sign in, and the close returns to the tab.
 */
@RunWith(RobolectricTestRunner::class)
class GuestReelsTest {
    private lateinit var server: StubServer
    /**
     * Null until the test builds the activity; stop closes it only if it was set.
     */
    private var controller: ActivityController<GeneralActivity>? = null

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        controller?.close()
        // Runs the activity's teardown work before the server it talks to is stopped.
        idle()
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aStoryTileOfTheGuestSearchOpensTheGuestReels() {
        val ann = register("ann")
        // Only the post's uuid is needed, to build the link below; no file is uploaded for this
        // post.
        val postUuid = field(post("posts/uploadPost", """{"text":"sea","tags":[],"media":[{"name":"a.png"}]}""", ann), "postUUID")
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]}]}""", ann)
        // The first uuid after "uploadIds" is the media's upload id. It names the form part below
        // and is later expected as the story item's media uuid.
        val mediaUuid = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val jpg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("storyUUID", field(upload, "storyUUID"))
            .addFormDataPart(mediaUuid, "p.jpg", jpg.toByteArray().toRequestBody("image/jpeg".toMediaType())).build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "stories/uploadMediaFiles")
            .header("Authorization", "Bearer $ann").post(files).build()).execute().use { assertEquals(200, it.code) }

        // Signed out, from a post's link: its bottom bar's search tab, whose grid holds her story.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "p/" + postUuid))
        val activity = Robolectric.buildActivity(GeneralActivity::class.java, link).setup().also { controller = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        waitFor { nav.currentDestination?.id == R.id.unauthSinglePostFragment }
        activity.findViewById<View>(R.id.searchFragment).performClick()
        idle()
        val tiles = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { tiles.childCount > 0 }
        tiles.getChildAt(0).performClick()
        // Checked right after the tap, with no looper step in between, so the navigation has to
        // happen inside the click itself.
        assertEquals(R.id.unauthReelsStoriesFragment, nav.currentDestination?.id)

        var page: OtherStoriesViewHolder? = null
        // The screen is looked up by type, and its pager is read only once its view exists; the
        // loop stops only when the current page's title reads ann.
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is UnauthReelsStoriesFragment } as UnauthReelsStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null && page!!.binding.titleText.text.toString() == "ann"
        }
        assertEquals("ann", page!!.binding.titleText.text.toString())
        // The page must hold exactly one item, and its media uuid must be the uploaded one; an
        // item of another type fails the cast.
        assertEquals(listOf(mediaUuid), page!!.getStoryAdapter().currentList.map { (it as StoryDescriptionItem).media.uuid })

        // A reply needs a session: the page asks to sign in.
        page!!.binding.replyButton.performClick()
        // Read with no looper step, so the prompt has to be shown within the click.
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(prompt.isShowing)
        assertEquals(activity.getString(R.string.sign_in_prompt_title), shadowOf(prompt).title.toString())
        prompt.dismiss()

        page!!.binding.closeButton.performClick()
        // stepUntil rather than waitFor, because the story pages' timers keep the looper busy.
        stepUntil { nav.currentDestination?.id == R.id.unauthrizedSearchFrgament }
        assertEquals(R.id.unauthrizedSearchFrgament, nav.currentDestination?.id)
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

    /** As waitFor, one main-looper task at a time: the story pages' timers keep the looper from ever idling. */
    private fun stepUntil(condition: () -> Boolean) {
        var i = 0
        // Up to 20000 rounds, each running one task or sleeping 5 ms; on running out it returns
        // silently and leaves the failure to the next assertion.
        while (i++ < 20000 && !condition()) {
            val looper = shadowOf(Looper.getMainLooper())
            // Sleeping only when the looper is idle gives background threads time to post their
            // results.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

    private fun field(json: String, name: String): String {
        // Same lookup as in the other test: the first occurrence of the name, quoted string values
        // only.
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
