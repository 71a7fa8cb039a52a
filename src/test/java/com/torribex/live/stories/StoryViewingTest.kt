package com.torribex.live.stories

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.getCurrentHolder
import app.stories3.OtherStoriesViewHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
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
 * A followed user's story in the feed's stories row: tapped, it opens the story viewer, which
 * shows the story's author and its photo from the server; closed, the viewer has told the server
 * that the signed-in user saw it.
 */
@RunWith(RobolectricTestRunner::class)
class StoryViewingTest {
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
    fun aFollowedUsersStoryTappedInTheStoriesRowIsShownAndSeenAtTheServer() {
        val ann = register("ann", "ann@example.com")
        val story = uploadStory(field(ann, "accessToken"), 0x33CC66)
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // The stories row comes first: one avatar per followed user with stories.
        var avatar: View? = null
        waitFor {
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.findViewHolderForAdapterPosition(0)?.itemView
            val stories = row?.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)
            avatar = stories?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { v -> v.contentDescription == "ann" } }
            avatar != null
        }
        avatar!!.performClick()

        // The viewer shows ann's story at its photo: the author's login and the uploaded picture on
        // its media page.
        var page: OtherStoriesViewHolder? = null
        waitFor {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null
        }
        assertEquals(R.id.singleEvvoDorFragment, host.navController.currentDestination?.id)
        assertEquals("ann", page!!.binding.titleText.text.toString())
        assertEquals(listOf(story.second), page!!.getStoryAdapter().currentList.map { (it as app.stories3.StoryDescriptionItem).media.uuid })
        waitFor { shownColor(page!!.getPager())?.let { near(it, 0x33CC66) } == true }
        assertTrue(near(shownColor(page!!.getPager())!!, 0x33CC66))

        // Closed, the viewer has marked the photo seen: the author's statistic lists bob's view.
        page!!.binding.closeButton.performClick()
        var views = ""
        shadowOf(Looper.getMainLooper()).idle()
        waitFor {
            views = get("stories/statistic?storyUUID=${story.first}", field(ann, "accessToken"))
            views.contains("\"userLogin\":\"bob\"")
        }
        assertTrue(views, views.contains("\"userLogin\":\"bob\""))
        assertEquals(1, Regex("\"count\":(\\d+)").find(views)!!.groupValues[1].toInt())
    }

    /** The colour at the top left of the first image with a bitmap under the view (the media pages' pager). */
    private fun shownColor(view: View): Int? {
        if (view is ImageView) return (view.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)
        if (view is ViewGroup) for (i in 0 until view.childCount) shownColor(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun near(color: Int, rgb: Int) = (0..16 step 8).all { Math.abs((color shr it and 255) - (rgb shr it and 255)) <= 8 }

    /** A one-photo story, uploaded as the app uploads it: declared, then its file. Gives (story, media) uuids. */
    private fun uploadStory(token: String, rgb: Int): Pair<String, String> {
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"a.jpg","humanTags":[],"links":[]}]}""", token)
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val image = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 6) setRGB(x, y, rgb) }
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(image, "jpeg", it) }
        multipart("stories/uploadMediaFiles", token, "storyUUID" to field(upload, "storyUUID"), media to ("a.jpg" to jpeg.toByteArray()))
        return field(upload, "storyUUID") to media
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<View>(R.id.btnEnter).performClick()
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

    private fun get(path: String, token: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return read(c)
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
