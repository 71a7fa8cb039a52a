/*
 * Runs the signed-out app under Robolectric against a stub server reached over a real socket. Each
 * test first seeds the server over HTTP: it registers ann through the email-code flow, creates a
 * post or flip, and uploads its media in a multipart request keyed by the upload id the server
 * returned. Only then does it open GeneralActivity, move to the guest search and tap the first
 * tile of its grid. It then waits for the recommendations or flips screen to become the nav host's
 * primary fragment, checks what the first row shows, and checks that a like raises the sign-in
 * prompt.
 */
package com.torribex.live.guest

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.adapter.VideoPostViewHolder
import app.feed.post.PostMultiImageHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsFragment
import com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingFragment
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StubServer

/**
 * Signed out, a post tapped in the guest search's grid (UnauthrizedSearchFrgament, ToUnauthPostsArgs) opens the guest
 * recommendations (UnauthorizedRecomendationsPostsFragment) from that post on, as the server recommends them; a flip
 * tapped there (ToDetailedFlipsArgs) plays in the guest flips viewer (UnauthRecommendationsFlipsViewingFragment).
 */
@RunWith(RobolectricTestRunner::class)
class GuestRecommendationsTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        // Set before any activity is built and cleared in stop, so each test's app is pointed at
        // that test's own server.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aPostOfTheGuestSearchOpensTheGuestRecommendations() {
        // Seeding comes before the activity opens, so ann's post is already on the server when the
        // guest search loads its grid.
        annsPhotoPost()
        val (activity, host) = guestSearchTapped()

        // waitFor gives up silently after about 10 s, so a screen that never appears is reported
        // by the assertions that follow.
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthorizedRecomendationsPostsFragment }
        // The navigation destination is the container id, while the fragment actually shown is
        // checked above by its type.
        assertEquals(R.id.unauthorizedContainerFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // A photo post binds as PostMultiImageHolder, so the cast fails the test if row 0 holds
        // some other kind of post.
        val row = list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
        assertEquals("ann", row.titleView.text.toString())
        assertEquals("ann sea", row.descriptionView.text.toString())

        // A like needs a session: the tap asks to log in.
        row.checkBox.performClick()
        // Runs the click's posted work, so the prompt exists before the latest alert dialog is
        // read.
        idle()
        assertEquals(activity.getString(R.string.sign_in_prompt_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()!!).title.toString())
    }

    @Test
    fun aFlipOfTheGuestSearchPlaysInTheGuestFlipsViewer() {
        uploadFlips(register("ann"), "sea waves")
        val (activity, host) = guestSearchTapped()

        waitFor { host.childFragmentManager.primaryNavigationFragment is UnauthRecommendationsFlipsViewingFragment }
        assertEquals(R.id.unauthRecommendationsFlipsViewingFragment, host.navController.currentDestination?.id)
        val viewer = host.childFragmentManager.primaryNavigationFragment as UnauthRecommendationsFlipsViewingFragment
        val pages = activity.findViewById<ViewPager2>(R.id.vp_flips_list).getChildAt(0) as RecyclerView
        // Waits for the player to be attached, not only for the holder, because the holder can
        // exist before its player is bound.
        waitFor { (pages.findViewHolderForAdapterPosition(0) as? VideoPostViewHolder)?.getPlayerView()?.player != null }
        val row = pages.findViewHolderForAdapterPosition(0) as VideoPostViewHolder
        assertEquals("ann", row.getLoginView().text.toString())
        // The flip's video plays on the screen's player.
        assertTrue(row.getPlayerView().player === viewer.player && viewer.player!!.playWhenReady)
        // a.mp4 is the media name that uploadFlips declared and then sent.
        assertTrue(viewer.player!!.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/a.mp4"))

        // A like needs a session: the tap asks to log in.
        row.getLikeCheckBox().performClick()
        idle()
        assertEquals(activity.getString(R.string.sign_in_prompt_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()!!).title.toString())
    }

    /**
     * The app started signed out, on the login screen; the guest search opened by its destination (GuestSearchTest
     * reaches it from the bottom bar) and its grid's first tile tapped.
     */
    private fun guestSearchTapped(): Pair<GeneralActivity, NavHostFragment> {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.loginFragment }
        host.navController.navigate(R.id.unauthrizedSearchFrgament)
        waitFor { (activity.findViewById<RecyclerView>(R.id.searchViewPager)?.childCount ?: 0) > 0 }
        activity.findViewById<RecyclerView>(R.id.searchViewPager).getChildAt(0).performClick()
        return activity to host
    }

    /** A flip of the user with the text and one uploaded video: its uuid. */
    private fun uploadFlips(token: String, text: String): String {
        // This call only creates the flip; the response carries postUUID and the uploadIds used by
        // the file upload below.
        val upload = post("posts/uploadFlips", """{"text":"$text","tags":[],"media":[{"name":"a.mp4"}]}""", token)
        val flipsUuid = field(upload, "postUUID")
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", flipsUuid)
            .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "a.mp4", ByteArray(64).toRequestBody("video/mp4".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer $token").post(files).build()).execute().use { assertEquals(200, it.code) }
        return flipsUuid
    }

    /** ann's post "sea" with one uploaded 3x2 photo: its uuid. */
    private fun annsPhotoPost(): String {
        val token = register("ann")
        val upload = post("posts/uploadPost", """{"text":"sea","tags":[],"media":[{"name":"a.png"}]}""", token)
        val postUuid = field(upload, "postUUID")
        // ImageIO encodes a real 3x2 PNG, so the uploaded bytes form a decodable image.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", postUuid)
            .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "a.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer $token").post(files).build()).execute().use { assertEquals(200, it.code) }
        return postUuid
    }

    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The stub exposes the last code it issued for the email; the code goes into the JSON
        // unquoted, as a number.
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return field(post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null), "accessToken")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // At most 200 rounds of idling plus a 50 ms sleep, which lets results from background
        // threads reach the main looper between checks.
        while (i++ < 200 && !condition()) {
            idle()
            Thread.sleep(50)
        }
        // A last idle runs whatever the final successful check left posted.
        idle()
    }

    private fun field(json: String, name: String): String {
        // Trace for {"postUUID":"abc"}: the name is found at 1, the ':' at 11 and the next quote
        // at 12, so start is 13 and the value ends at the quote at 16, giving abc. Only the first
        // occurrence of the name is used, and only quoted string values can be read.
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
        // Passing the path as the message shows which seeding call failed; the body is read only
        // after a 200.
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }
}
