package com.torribex.live.flips

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed2.FlipsItemUI
import app.flips.items.CompositeAdapter
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import java.net.HttpURLConnection
import java.net.URL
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
import stubs.server.StubServer

/**
 * A flips tile of the search tab opens the flips viewer at that flip: its page shows the author and
 * the description the server holds with the screen's player attached, and its like box bookmarks
 * the flip on the server.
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
    fun aFlipOpenedFromSearchShowsItsAuthorAndIsLiked() {
        val ann = register("ann")
        val bob = register("bob")
        val upload = post("posts/uploadFlips", """{"text":"sea waves","tags":[],"media":[{"name":"a.mp4"}]}""", field(ann, "accessToken"))
        val flipsUuid = field(upload, "postUUID")
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", flipsUuid)
            .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "a.mp4", ByteArray(64).toRequestBody("video/mp4".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer " + field(ann, "accessToken")).post(files).build()).execute().use { assertEquals(200, it.code) }

        val activity = OpenActivities.setup(GeneralActivity::class.java)
        idle()
        activity.findViewById<EditText>(R.id.etLogin).setText("bob@example.org")
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id == R.id.dialogsFragment }

        activity.findViewById<android.view.View>(R.id.searchFragment).performClick()
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { grid.childCount > 0 }
        assertEquals(flipsUuid, ((grid.adapter as CompositeAdapter).currentList.single() as FlipsItemUI).uuid)
        grid.getChildAt(0).performClick()
        waitFor { nav.currentDestination?.id == R.id.flipsTabFragment }

        val pager = activity.findViewById<ViewPager2>(R.id.vp_flips_list)
        waitFor { (pager.getChildAt(0) as RecyclerView).childCount > 0 }
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals("ann", page.findViewById<TextView>(R.id.flips_page_login).text.toString())
        assertEquals("sea waves", page.findViewById<TextView>(R.id.flips_page_description).text.toString())
        assertTrue(page.findViewById<PlayerView>(R.id.flips_page_player).player != null)

        page.findViewById<CheckBox>(R.id.flips_page_like).performClick()
        waitFor { get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid) }
        assertTrue(get("posts/bookmark", field(bob, "accessToken")).contains(flipsUuid))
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
