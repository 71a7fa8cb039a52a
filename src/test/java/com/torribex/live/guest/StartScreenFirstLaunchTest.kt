/*
 * Registers an account on a stub server, uploads one flips post with a placeholder video, then
 * starts the activity signed out and checks where the navigation graph lands. The first test reads
 * the flips carousel's adapter list and follows a tap on its tile to the flips viewer. The second
 * test starts the activity twice and expects the second start to land on the login screen. Each
 * test starts its own server with port 0 and publishes its base URL as the base_url system
 * property before any activity is built. Network calls finish off the main thread, so every check
 * polls the main looper through waitFor.
 */
package com.torribex.live.guest

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.flips.items.CompositeAdapter
import app.flips.items.FlipUiItem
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The program's first launch, signed out, opens the start screen, whose flips carousel shows the flip
 * that the server recommends (recommendations/flips); a tap on it opens the flips viewer on that flip.
 * The launch marks the program launched: the next start opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreenFirstLaunchTest {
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
    fun theFirstLaunchShowsTheServersFlipOnTheStartScreenAndATapOpensIt() {
        // register returns the whole registration response rather than a token; uploadFlips pulls
        // the accessToken out of it itself.
        val flipsUuid = uploadFlips(register("ann"), "sea waves")
        val activity = OpenActivities.firstLaunch(GeneralActivity::class.java)
        val nav = navController(activity)
        waitFor { nav.currentDestination?.id == R.id.splashFragment }
        val flips = activity.findViewById<RecyclerView>(R.id.verticalList)
        waitFor { flips.childCount > 0 }
        // Exactly one item is expected, the uploaded flip, so any other flip reaching the carousel
        // fails here.
        assertEquals(listOf(flipsUuid), (flips.adapter as CompositeAdapter).currentList.map { (it as FlipUiItem).uuid })

        flips.getChildAt(0).performClick()
        waitFor { nav.currentDestination?.id == R.id.unauthRecommendationsFlipsViewingFragment }
        // The viewer is handed the tapped flip's uuid as its flipsUuid argument.
        assertEquals(flipsUuid, nav.currentBackStackEntry!!.arguments!!.getString("flipsUuid"))
    }

    @Test
    fun aLaterLaunchOpensTheLoginScreen() {
        val first = OpenActivities.firstLaunch(GeneralActivity::class.java)
        waitFor { navController(first).currentDestination?.id == R.id.splashFragment }
        // The second start in the same test follows a launch that already reached the start
        // screen, so it no longer counts as a first launch.
        val later = OpenActivities.firstLaunch(GeneralActivity::class.java)
        // This only waits for some destination to exist; the assertion then names the expected
        // one, so a wrong screen fails there instead of timing out.
        waitFor { navController(later).currentDestination != null }
        assertEquals(R.id.loginFragment, navController(later).currentDestination!!.id)
    }

    private fun navController(activity: GeneralActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun uploadFlips(user: String, text: String): String {
        val upload = post("posts/uploadFlips", """{"text":"$text","tags":[],"media":[{"name":"a.mp4"}]}""", field(user, "accessToken"))
        val flipsUuid = field(upload, "postUUID")
        // Searching from "uploadIds" onward makes the first "uuid" found the media's upload id,
        // not an earlier field of the response.
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", flipsUuid)
            .addFormDataPart(media, "a.mp4", ByteArray(64).toRequestBody("video/mp4".toMediaType()))
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer " + field(user, "accessToken")).post(files.build()).build()).execute().use { assertEquals(200, it.code) }
        return flipsUuid
    }

    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the first occurrence of the quoted key, then the colon after it, then the opening
        // quote of the value; for {"postUUID":"abc"} the key is at 1, the colon at 11 and the
        // quote at 12, so start is 13 and the result is abc; only string values come out whole.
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
        // The endpoint path is the failure message, and a non-200 status stops the test before the
        // body is read.
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }

    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // Up to 600 rounds of 50 ms, about 30 seconds; there is no assertion after the loop, so a
        // timeout shows up in the caller's next assertion.
        while (i++ < 600 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
