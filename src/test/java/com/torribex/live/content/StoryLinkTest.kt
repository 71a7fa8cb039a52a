/*
 * Runs one end-to-end Robolectric test in which a user puts a link on a video story, edits its
 * text and publishes it, checked against a local stub HTTP server. Each test starts a fresh server
 * and stores its URL in the "base_url" system property, then removes both afterwards. The test
 * first sets up state over raw HTTP: it registers ann and uploads a photo story. It then signs in
 * through the UI and fakes a device video by rendering a clip with FFmpeg, serving it through a
 * MediaStore provider and registering its duration and first frame with the shadow retriever. The
 * UI steps run picker, editor, link screen and publish, then the server's stories are polled.
 * Throughout, waitFor idles the main looper, and post, multipart, read and field are minimal
 * hand-written HTTP and JSON helpers.
 */
package com.torribex.live.content

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.content.story.ChooseStoryContentFragment
import com.torribex.live.presentation.fragments.content.story.UpdateLinkContentFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer

/**
 * A link on a video story: in the video story editor, the link button opens the link screen; the
 * address and its text typed there and confirmed put the link on the shown story; a tap on the link
 * opens the screen on it to change it; publish sends it with the story to the server.
 */
@RunWith(RobolectricTestRunner::class)
class StoryLinkTest {
    @get:Rule
    val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; baseUrl() then carries the port actually bound.
        server = StubServer.start(0)
        // Set in @Before, so the URL exists before the test registers or signs in anyone;
        // stopServer clears it so no later test sees a stopped server.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aLinkTypedOnTheLinkScreenShowsOnTheVideoStoryAndIsPublishedWithIt() {
        // The auth/register response body is kept whole; field pulls accessToken and uuid out of
        // it when needed.
        val ann = register("ann", "ann@example.com")
        // Ann gets a story of the day before the UI flow starts, so publish adds the video to an
        // existing story; the returned uuid is not needed here.
        uploadStory(field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val clip = File(activity.cacheDir, "story.mp4")
        // The lavfi colour source renders a 1-second, 320x240, solid blue clip without any input
        // file; exit code 0 means FFmpeg wrote it.
        assertEquals(0, FFmpeg.execute(arrayOf("-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1", "-pix_fmt", "yuv420p", clip.path)) { _, _ -> })
        VideoPostTest.VideoStore.path = clip.path
        // The VideoStore provider, pointed at the clip's path, answers MediaStore queries, so the
        // picker lists this clip as the device's video.
        Robolectric.setupContentProvider(VideoPostTest.VideoStore::class.java, MediaStore.AUTHORITY)
        val picked = Uri.parse("content://media/external/video/media/1")
        // The 1000 ms duration matches the clip's d=1, attached to the content Uri that the picker
        // hands to the app.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        // This is the cache path the test expects for the app's copy of the picked video,
        // content_1.mp4 under temp_upload_videos.
        val copy = Uri.parse(File(activity.cacheDir, "temp_upload_videos/content_1.mp4").path)
        val frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The blue frame at time 0 is registered for that copy's path, so frame reads on the
        // copied file get an image under Robolectric.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(activity, copy), 0, frame)

        // Her profile's create-story image opens the story picker; switched to videos, a tap on the clip opens the editor.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<View>(R.id.shapeableImage) != null }
        activity.findViewById<View>(R.id.shapeableImage).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryContentFragment }
        // The last fragment in the NavHostFragment's child manager is the destination just
        // navigated to.
        val picker = host.childFragmentManager.fragments.last() as ChooseStoryContentFragment
        // Spinner position 1 switches the picker from photos to videos.
        picker.binding.firstSpinner.setSelection(1)
        val grid = picker.binding.recycler
        waitFor { VideoPostTest.listsAVideo(grid) }
        // The RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        // The clip is the grid's last child, whatever comes before it.
        grid.getChildAt(grid.childCount - 1).performClick()
        waitFor { nav.currentDestination?.id == R.id.videoStoryEditorFragment }
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        // The editor's strip of story items holds exactly the one picked clip before the link
        // button is used.
        waitFor { editor.binding.storiesList.adapter!!.itemCount == 1 }

        // The link button opens the link screen, empty; done with no text marks both fields and stays.
        editor.binding.addLinkButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.updateLinkContentFragment }
        assertEquals(R.id.updateLinkContentFragment, nav.currentDestination?.id)
        val linkScreen = host.childFragmentManager.fragments.last() as UpdateLinkContentFragment
        assertEquals("", linkScreen.binding.linkEditText.text.toString())
        linkScreen.binding.doneButton.performClick()
        // Pressing done with both fields empty sets an error on the link field instead of
        // navigating; the wait polls for that error.
        waitFor { linkScreen.binding.linkEditText.error != null }
        assertEquals(activity.getString(R.string.invalid_link), linkScreen.binding.linkEditText.error.toString())
        assertEquals(R.id.updateLinkContentFragment, nav.currentDestination?.id)

        // Typed and confirmed, the link shows on the story with its text, back in the editor.
        linkScreen.binding.linkEditText.setText("https://example.com")
        linkScreen.binding.descriptionEditText.setText("Example")
        linkScreen.binding.doneButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.videoStoryEditorFragment }
        assertEquals(R.id.videoStoryEditorFragment, nav.currentDestination?.id)
        val foreground = editor.binding.editorForegroundView
        waitFor { foreground.children.any { it is MaterialTextView } }
        val linkViews = foreground.children.filterIsInstance<MaterialTextView>().toList()
        assertEquals(1, linkViews.size)
        assertEquals("Example", linkViews[0].text.toString())

        // A tap on the placed link opens the link screen on it; its text changed and confirmed, the story shows the new text.
        val now = android.os.SystemClock.uptimeMillis()
        linkViews[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        linkViews[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        waitFor { nav.currentDestination?.id == R.id.updateLinkContentFragment }
        val editScreen = host.childFragmentManager.fragments.last() as UpdateLinkContentFragment
        // The screen reopened on the placed link comes back filled with its address and text.
        assertEquals("https://example.com", editScreen.binding.linkEditText.text.toString())
        assertEquals("Example", editScreen.binding.descriptionEditText.text.toString())
        editScreen.binding.descriptionEditText.setText("Example site")
        editScreen.binding.doneButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.videoStoryEditorFragment }
        waitFor { foreground.children.any { it is MaterialTextView && it.text.toString() == "Example site" } }
        // The list holds exactly one entry, which shows that editing replaced the link's text
        // rather than adding a second link view.
        assertEquals(listOf("Example site"), foreground.children.filterIsInstance<MaterialTextView>().map { it.text.toString() }.toList())

        // Publish sends the story with its link: the server's story of the day holds it.
        editor.binding.publishButton.performClick()
        // getStories is asked for ann's stories by her uuid taken from the registration response,
        // sent with no token.
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        // "mediaType":2 marks the video entry; the photo uploaded earlier does not match, so the
        // poll ends once the published video reaches the server.
        waitFor { post("stories/getStories", body, null).contains("\"mediaType\":2") }
        // Cutting the JSON at the video entry makes the url and text checks below look only at the
        // video and what follows it, not at the photo before it.
        val video = post("stories/getStories", body, null).let { it.substring(it.indexOf("\"mediaType\":2")) }
        // The video JSON is the assertion message, so a failure prints what the server returned.
        assertTrue(video, video.contains("\"url\":\"https://example.com\""))
        assertTrue(video, video.contains("Example site"))
        // After publishing, the app goes back to the profile screen.
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
    }

    /** A story of one photo, uploaded as the app uploads it: declared, then its file. Gives its uuid. */
    private fun uploadStory(token: String): String {
        // The story is declared first with one media entry named p0.jpg and no tags or links; the
        // response carries storyUUID and the upload ids.
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", token)
        // An 8x6 black JPEG, encoded in memory with ImageIO, is enough for the file part.
        val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        // The search for "uuid" starts at "uploadIds", so it picks the media's upload id and not
        // an earlier uuid in the response.
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        // The file part is named by that upload id and carries the JPEG bytes; storyUUID goes as a
        // plain text field.
        multipart("stories/uploadMediaFiles", token, "storyUUID" to field(upload, "storyUUID"), media to ("p0.jpg" to image))
        return field(upload, "storyUUID")
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        // Idling once runs the activity's startup work so the login fields exist before they are
        // filled.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Sign-in counts as done once AUTH_UUID_KEY is stored in the "token" preferences and
        // navigation has reached the dialogs screen.
        waitFor { activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        return activity
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 600 rounds of 50 ms, about 30 seconds; when time runs out it simply returns and
        // the caller's next assertion reports the failure.
        var i = 0
        while (i++ < 600 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One last idle runs anything the final condition check left posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The stub's __stub/last-code endpoint returns the verification code sent to that email;
        // after trimming it goes into the JSON unquoted, as a number.
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // This finds the first quoted key, the colon after it, then the opening quote of the
        // value; for {"uuid":"a1"} start points at a and the result is a1. Only string values can
        // be read, and only the first key of that name.
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        // Writing and closing the body sends the request; read then collects the response.
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    /** A multipart/form-data request: text fields and (file name, bytes) file parts. */
    private fun multipart(path: String, token: String, vararg parts: Pair<String, Any>): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The fixed boundary b0undary must match the separators written below.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { out ->
            for ((name, value) in parts) {
                // Each part opens with a boundary line and its field name; a Pair value is a file
                // part, and any other value is written as text.
                out.write("--b0undary\r\nContent-Disposition: form-data; name=\"$name\"".toByteArray())
                if (value is Pair<*, *>) {
                    // The content type is guessed from the file name, so p0.jpg is sent with a
                    // JPEG type.
                    val type = java.net.URLConnection.guessContentTypeFromName(value.first as String)
                    out.write("; filename=\"${value.first}\"\r\nContent-Type: $type\r\n\r\n".toByteArray())
                    out.write(value.second as ByteArray)
                } else out.write("\r\n\r\n$value".toByteArray())
                out.write("\r\n".toByteArray())
            }
            // The closing boundary, ending in "--", ends the form.
            out.write("--b0undary--\r\n".toByteArray())
        }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // Any status other than 200 fails the test, with the URL as the message, before the body
        // is read.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
