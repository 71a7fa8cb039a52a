package com.torribex.live.guest

import android.app.AlertDialog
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
import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileFragment
import com.torribex.live.presentation.fragments.unathorized.profilestories.UnauthorizedProfileStoryFragment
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
 * A signed-out user's story screens, reached from a profile's link as the guest profile leads to
 * them: a story day of the profile's stories row opens her story days on the guest's stories
 * screen, with her photos from the server; what needs a session there asks to log in.
 */
@RunWith(RobolectricTestRunner::class)
class GuestStoriesTest {
    private lateinit var server: StubServer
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
    fun aStoryDayOfAGuestProfilesRowOpensHerStoryDaysSignedOut() {
        val ann = register("ann")
        val (_, photos) = uploadStory(ann, 2)
        // A second apart, so the server's timestamps (seconds) order the days: the newer one first.
        Thread.sleep(1100)
        val newer = uploadStory(ann, 1).second
        val host = openSignedOut("ann")
        val grid = host.requireActivity().findViewById<RecyclerView>(R.id.recycler_view)
        var days: RecyclerView? = null
        waitFor {
            grid.measure(0, 0)
            grid.layout(0, 0, 1000, 4000)
            days = grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.itemDetailRecyclerView)
            days?.adapter?.itemCount == 2 && days?.findViewHolderForAdapterPosition(1) != null
        }
        // Her stories row lists her two story days, laid out as tiles of their own size; the older one,
        // tapped in the row, opens the guest's stories screen on that day, the second page: her login
        // and both photos of that day.
        assertEquals(2, days!!.adapter!!.itemCount)
        val day = days!!.findViewHolderForAdapterPosition(1)!!
        assertTrue(day.itemView.height > 0 && days!!.height >= day.itemView.height)
        // A long press offers the signed-in profile's menu to nobody: the guest stays on the profile.
        day.itemView.performLongClick()
        idle()
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
        day.itemView.performClick()
        var page: OtherStoriesViewHolder? = null
        var screen: UnauthorizedProfileStoryFragment? = null
        stepUntil {
            screen = host.childFragmentManager.fragments.firstOrNull { it is UnauthorizedProfileStoryFragment } as UnauthorizedProfileStoryFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen!!.storiesPager()) }
            page != null && screen!!.storiesPager().currentItem == 1
        }
        assertEquals(R.id.unauthorizedProfileStoryFragment, host.navController.currentDestination?.id)
        assertEquals(1, screen!!.storiesPager().currentItem)
        assertEquals("ann", page!!.getLoginView().text.toString())
        assertEquals(photos, page!!.getStoryAdapter().currentList.map { (it as StoryDescriptionItem).media.uuid })
        assertTrue(newer.none { it in photos })

        // A like needs a session: it asks the user to log in, and the prompt's login opens the login screen.
        page!!.binding.replyButton.performClick()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(prompt.isShowing)
        assertEquals(host.getString(R.string.sign_in_prompt_title), shadowOf(prompt).title.toString())
        prompt.dismiss()

        // Closed, the screen is back on her guest profile.
        page!!.getCloseButton().performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedProfileFragment }
        assertEquals(R.id.unauthProfileFragment, host.navController.currentDestination?.id)
    }

    /** The app started signed out on the link <host>/<path>: its navigation host. */
    private fun openSignedOut(path: String): NavHostFragment {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + path))
        val activity = Robolectric.buildActivity(GeneralActivity::class.java, link).setup().also { controller = it }.get()
        return activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /** A story of [count] uploaded photos by the user of [token]: the story's and the photos' uuids. */
    private fun uploadStory(token: String, count: Int): Pair<String, List<String>> {
        val names = (0 until count).map { "p$it.jpg" }
        val upload = post("stories/uploadStory", """{"utc":0,"media":[${names.joinToString(",") { """{"name":"$it","humanTags":[],"links":[]}""" }}]}""", token)
        val ids = upload.substring(upload.indexOf("uploadIds"))
        val media = names.map { name -> field(ids.substring(ids.indexOf(name)), "uuid") }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("storyUUID", field(upload, "storyUUID"))
        for ((i, uuid) in media.withIndex()) {
            val jpg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }
            files.addFormDataPart(uuid, names[i], jpg.toByteArray().toRequestBody("image/jpeg".toMediaType()))
        }
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "stories/uploadMediaFiles")
            .header("Authorization", "Bearer $token").post(files.build()).build()).execute().use { assertEquals(200, it.code) }
        return field(upload, "storyUUID") to media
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
        while (i++ < 20000 && !condition()) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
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
