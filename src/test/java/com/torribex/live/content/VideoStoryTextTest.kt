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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.arthenica.mobileffmpeg.FFmpeg
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.content.story.ChooseStoryContentFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer

/**
 * A text on a video story: in the video story editor, the text tool opens text mode; the typed text,
 * added with the same button, goes on the shown story as a layer and text mode closes; back with
 * the text on the story asks to discard it, cancel stays; publish sends the story with the text
 * drawn on its foreground. A tap on the placed text opens text mode on it; its text and colours
 * changed there, closing it changes that text.
 */
@RunWith(RobolectricTestRunner::class)
class VideoStoryTextTest {
    @get:Rule
    val activities = OpenActivities()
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
    fun aTextTypedWithTheTextToolShowsOnTheVideoStoryAndBackAsksToDiscardIt() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"))
        val (nav, editor) = placeHelloVideo()

        // Back with the text on the story asks whether to discard it; cancel stays in the editor.
        editor.binding.backButton.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val discard = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your changes will be lost.", discard.findViewById<TextView>(android.R.id.message)!!.text.toString())
        discard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { !discard.isShowing }
        assertFalse(discard.isShowing)
        assertEquals(R.id.videoStoryEditorFragment, nav.currentDestination?.id)

        // Publish draws the story's foreground, text included, onto the video sent to the server.
        editor.binding.publishButton.performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        waitFor { post("stories/getStories", body, null).contains("\"mediaType\":2") }
        assertTrue(post("stories/getStories", body, null).contains("\"mediaType\":2"))
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
    }

    @Test
    fun aTappedTextOpensInTextModeAndClosingItChangesThatText() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"))
        val (nav, editor) = placeHelloVideo()
        val foreground = editor.binding.editorForegroundView
        val placed = foreground.children.first { it.tag is InputContext }

        // A tap on the placed text opens text mode with its text in the input.
        placed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        placed.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        waitFor { editor.binding.textLayout.isShown && editor.binding.textInput.text.toString() == "Hello video" }
        assertTrue(editor.binding.textLayout.isShown)
        assertEquals("Hello video", editor.binding.textInput.text.toString())

        // Text mode's pickers: the colour and background buttons show their lists, and the tapped
        // colours go to the text.
        editor.binding.textInput.setText("Hello again")
        val color = editor.viewModel.fontColors.value[pickLast(editor.binding.fontColorButton, editor.binding.fontColorsList)].color
        val background = editor.viewModel.foregroundColors.value[pickLast(editor.binding.fontBackgroundButton, editor.binding.fontBackgroundsList)].color
        assertEquals(color, editor.viewModel.currentFontColor.value?.color)
        assertEquals(background, editor.viewModel.currentForegroundColor.value?.color)

        // Changed and closed, the story shows that one text, changed, in its place.
        editor.binding.addTextButton.performClick()
        waitFor { placed.parent == null && foreground.children.any { it.tag is InputContext } }
        val layers = foreground.children.filter { it.tag is InputContext }.toList()
        assertEquals(1, layers.size)
        assertEquals("Hello again", (layers[0].tag as InputContext).text)
        assertEquals(color, (layers[0].tag as InputContext).color)
        assertEquals(background, (layers[0].tag as InputContext).mentionColor)
        assertTrue((layers[0] as ImageView).drawable != null)
        assertFalse(editor.binding.textLayout.isShown)
        assertEquals("", editor.binding.textInput.text.toString())

        // Publish sends the story built from that one changed text.
        val story = editor.viewModel.content.value[0].storyContext
        editor.binding.publishButton.performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        waitFor { post("stories/getStories", body, null).contains("\"mediaType\":2") }
        assertTrue(post("stories/getStories", body, null).contains("\"mediaType\":2"))
        assertEquals(listOf("Hello again"), story.inputs.map { it.text })
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
    }

    /** A picker button of text mode shows its list; its last shown item, not the first, is tapped. Gives its position. */
    private fun pickLast(button: View, list: RecyclerView): Int {
        button.performClick()
        waitFor { list.isShown && list.adapter!!.itemCount > 1 }
        assertTrue(list.isShown)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        val item = list.getChildAt(list.childCount - 1)
        val position = list.getChildAdapterPosition(item)
        assertTrue(position > 0)
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return position
    }

    /**
     * Signed in as ann, she opens the video story editor on a picked clip, and with the text tool
     * puts "Hello video" on the story: the text shows as one layer and text mode closes.
     */
    private fun placeHelloVideo(): Pair<NavController, StoryVideoEditorFragment> {
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val clip = File(activity.cacheDir, "story.mp4")
        assertEquals(0, FFmpeg.execute(arrayOf("-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1", "-pix_fmt", "yuv420p", clip.path)) { _, _ -> })
        VideoPostTest.VideoStore.path = clip.path
        Robolectric.setupContentProvider(VideoPostTest.VideoStore::class.java, MediaStore.AUTHORITY)
        val picked = Uri.parse("content://media/external/video/media/1")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val copy = Uri.parse(File(activity.cacheDir, "temp_upload_videos/content_1.mp4").path)
        val frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(activity, copy), 0, frame)

        // Her profile's create-story image opens the story picker; switched to videos, a tap on the clip opens the editor.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<View>(R.id.shapeableImage) != null }
        activity.findViewById<View>(R.id.shapeableImage).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryContentFragment }
        val picker = host.childFragmentManager.fragments.last() as ChooseStoryContentFragment
        picker.binding.firstSpinner.setSelection(1)
        val grid = picker.binding.recycler
        waitFor { VideoPostTest.listsAVideo(grid) }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(grid.childCount - 1).performClick()
        waitFor { nav.currentDestination?.id == R.id.videoStoryEditorFragment }
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        waitFor { editor.binding.storiesList.adapter!!.itemCount == 1 }

        // The text tool opens text mode; the typed text, added, goes on the story and text mode closes.
        editor.binding.addTextButton.performClick()
        waitFor { editor.binding.textLayout.isShown }
        assertTrue(editor.binding.textLayout.isShown)
        editor.binding.textInput.setText("Hello video")
        editor.binding.addTextButton.performClick()
        val foreground = editor.binding.editorForegroundView
        waitFor { foreground.children.any { it.tag is InputContext } }
        val layers = foreground.children.filter { it.tag is InputContext }.toList()
        assertEquals(1, layers.size)
        assertEquals("Hello video", (layers[0].tag as InputContext).text)
        assertTrue(layers[0] is ImageView && (layers[0] as ImageView).drawable != null)
        assertFalse(editor.binding.textLayout.isShown)
        assertEquals("", editor.binding.textInput.text.toString())
        assertEquals(listOf("Hello video"), editor.viewModel.content.value[0].storyContext.inputs.map { it.text })
        return nav to editor
    }

    /** A story of one photo, uploaded as the app uploads it: declared, then its file. Gives its uuid. */
    private fun uploadStory(token: String): String {
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", token)
        val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        val media = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        multipart("stories/uploadMediaFiles", token, "storyUUID" to field(upload, "storyUUID"), media to ("p0.jpg" to image))
        return field(upload, "storyUUID")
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
