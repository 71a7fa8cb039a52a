/*
 * Tests, in both the video and the photo story editors, that typing "@bo" in the tag mode of story
 * text lists bob from the stub server's user search and that tapping him completes the mention and
 * tags him in the published story. Each test starts a fresh stub server and sets "base_url" before
 * registering users over raw HTTP, and ends by polling getStories for bob's uuid and login in
 * humanTags. Sign-in, JSON field reading, response checks, the fake photo store and region
 * decoder, the video store and the grid checks come from PhotoPostTest and VideoPostTest. This
 * class keeps its own copies of register, post and waitFor, and openVideoStoryEditor repeats the
 * fake-video setup and picker steps used by the link test.
 */
package com.torribex.live.content

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.fragments.content.story.ChooseStoryContentFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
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
 * A mention in a video story's text: in the video story editor's text mode with the tag button on,
 * "@bo" typed lists the users that the server finds; a tap on bob completes the mention, and the
 * published story carries him as a tagged user.
 */
@RunWith(RobolectricTestRunner::class)
class StoryMentionTest {
    @get:Rule
    val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; the test's HTTP calls go to the address
        // baseUrl() reports.
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps a stopped server's URL from leaking into later tests.
        System.clearProperty("base_url")
    }

    @Test
    fun anAtLoginTypedInTheVideoStorysTextListsTheFoundUsersAndTheTappedOneIsTaggedInTheStory() {
        val ann = register("ann", "ann@example.com")
        // Bob's uuid from his registration response is what his humanTags entry must carry.
        val bob = PhotoPostTest.field(register("bob", "bob@example.com"), "uuid")
        // Her story of the day exists, so publish adds the video story to it.
        post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", PhotoPostTest.field(ann, "accessToken"))
        val editor = openVideoStoryEditor()

        // In text mode with the tag button on, "@bo" typed lists bob (not ann) from the server's search.
        editor.binding.addTextButton.performClick()
        // The wait ends once the editor's text layout is shown, meaning text mode is open before
        // tag mode is turned on.
        waitFor { editor.binding.textLayout.isShown }
        editor.binding.tagProfileButton.performClick()
        val input = editor.binding.textInput
        // The cursor is placed after "Hi " and "@bo" is inserted there, an edit at the cursor
        // rather than a full replacement, leaving "Hi @bo".
        input.setText("Hi ")
        input.setSelection(3)
        input.text!!.insert(3, "@bo")
        // The results list is the RecyclerView inside the tagProfilesList view.
        val found = editor.binding.root.findViewById<View>(R.id.tagProfilesList).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { found.isShown && found.adapter!!.itemCount > 0 }
        // A single result shows that the search for "bo" returns bob and not ann.
        assertEquals(1, found.adapter!!.itemCount)
        // The list must be measured and laid out before getChildAt returns its row views.
        found.measure(0, 0)
        found.layout(0, 0, 1080, 300)
        assertEquals("bob", found.getChildAt(0).findViewById<TextView>(R.id.tagProfileLogin).text.toString())

        // A tap on him completes the mention; the text, added, goes on the story with him tagged.
        found.getChildAt(0).performClick()
        // Picking bob replaces "@bo" with the full login and adds a trailing space.
        assertEquals("Hi @bob ", input.text.toString())
        // Pressing the text button a second time places the typed text on the story.
        editor.binding.addTextButton.performClick()
        val foreground = editor.binding.editorForegroundView
        // The placed text view carries an InputContext as its tag, and its profileTags list the
        // mentioned users.
        waitFor { foreground.children.any { it.tag is InputContext } }
        val placed = foreground.children.first { it.tag is InputContext }.tag as InputContext
        assertEquals(listOf("bob"), placed.profileTags.map { it.login })

        // Publish: the server's story of the day holds the video story with bob tagged.
        editor.binding.publishButton.performClick()
        val body = """{"requestedUUID":"${PhotoPostTest.field(ann, "uuid")}"}"""
        // "mediaType":2 marks the video entry; the poll ends once the published video is on the
        // server.
        waitFor { post("stories/getStories", body, null).contains("\"mediaType\":2") }
        val video = post("stories/getStories", body, null).let { it.substring(it.indexOf("\"mediaType\":2")) }
        // The video's humanTags start with bob, matched by his uuid and then his login.
        assertTrue(video, video.contains("\"humanTags\":[{\"uuid\":\"$bob\",\"login\":\"bob\""))
    }

    /**
     * The photo story editor, through its own view model: the same mention, typed, picked and closed
     * into the page, goes with the published page.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun anAtLoginTypedInThePhotoStorysTextListsTheFoundUsersAndTheTappedOneIsTaggedInTheStory() {
        val ann = register("ann", "ann@example.com")
        val bob = PhotoPostTest.field(register("bob", "bob@example.com"), "uuid")
        // Ann gets a story of the day first, so the published photo page joins an existing story.
        post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", PhotoPostTest.field(ann, "accessToken"))
        val activity = PhotoPostTest.signIn("ann@example.com")
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // OnePhotoStore is registered as the MediaStore provider, so the picker finds the device's
        // photos there.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, PhotoPostTest.OnePhotoStore())
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        // Reads of image id 1 get a 400x300 JPEG made in memory.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }

        // Her profile's create-story image opens the story picker; the photo picked, continue opens the photo editor.
        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<View>(R.id.shapeableImage) != null }
        activity.findViewById<View>(R.id.shapeableImage).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryContentFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.cardItemRecycler)
        // The grid is used only once it holds two items.
        waitFor { grid.adapter!!.itemCount == 2 }
        // Checking the box turns on multiselect, so tapping a grid item selects it instead of
        // opening it.
        activity.findViewById<MaterialCheckBox>(R.id.checkBox).isChecked = true
        waitFor { PhotoPostTest.multiselecting(grid) }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        // Grid child 1 is the photo that gets selected.
        grid.getChildAt(1).performClick()
        val continueButton = activity.findViewById<View>(R.id.cardItemActionButton)
        // Continue becomes enabled only once a photo is selected.
        waitFor { continueButton.isEnabled }
        continueButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val editor = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as StoryPhotoEditorFragment

        // Text mode with the tag button on: "@bo" lists bob; a tap on him completes the mention.
        editor.binding.addTextButton.performClick()
        waitFor { editor.binding.textInput.isShown }
        editor.binding.tagProfileButton.performClick()
        val input = editor.binding.textInput
        input.setText("Hi ")
        input.setSelection(3)
        input.text!!.insert(3, "@bo")
        val found = editor.binding.root.findViewById<View>(R.id.tagProfilesList).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { found.isShown && found.adapter!!.itemCount > 0 }
        assertEquals(1, found.adapter!!.itemCount)
        found.measure(0, 0)
        found.layout(0, 0, 1080, 300)
        assertEquals("bob", found.getChildAt(0).findViewById<TextView>(R.id.tagProfileLogin).text.toString())
        // Tapping bob's row completes the mention exactly as in the video editor.
        found.getChildAt(0).performClick()
        assertEquals("Hi @bob ", input.text.toString())

        // Closing text mode puts the text on the page with him tagged; publish sends the page with him.
        editor.binding.closeTextEditButton.performClick()
        waitFor { editor.binding.editorView.children.any { it.tag is InputContext } }
        val placed = editor.binding.editorView.children.first { it.tag is InputContext }.tag as InputContext
        assertEquals(listOf("bob"), placed.profileTags.map { it.login })
        editor.binding.publishButton.performClick()
        val body = """{"requestedUUID":"${PhotoPostTest.field(ann, "uuid")}"}"""
        // The poll waits for bob's login anywhere in ann's stories, since this page is a photo and
        // has no video entry to look for.
        waitFor { post("stories/getStories", body, null).contains("\"login\":\"bob\"") }
        val stories = post("stories/getStories", body, null)
        assertTrue(stories, stories.contains("\"humanTags\":[{\"uuid\":\"$bob\",\"login\":\"bob\""))
    }

    /** Signed in as ann: her profile's create-story image, the picker switched to videos, a tap on the device's clip. */
    private fun openVideoStoryEditor(): StoryVideoEditorFragment {
        val activity = PhotoPostTest.signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val clip = File(activity.cacheDir, "story.mp4")
        // The lavfi colour source renders a 1-second blue 320x240 clip; exit code 0 means the file
        // was written.
        assertEquals(0, FFmpeg.execute(arrayOf("-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1", "-pix_fmt", "yuv420p", clip.path)) { _, _ -> })
        VideoPostTest.VideoStore.path = clip.path
        // VideoStore serves that clip through MediaStore, so the picker's video list shows it.
        Robolectric.setupContentProvider(VideoPostTest.VideoStore::class.java, MediaStore.AUTHORITY)
        val picked = Uri.parse("content://media/external/video/media/1")
        // The 1000 ms duration matches the clip's d=1 and is tied to the content Uri that gets
        // picked.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        // The cache path the test expects for the app's copy of the picked video gets a blue frame
        // at time 0 for frame reads.
        val copy = Uri.parse(File(activity.cacheDir, "temp_upload_videos/content_1.mp4").path)
        val frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(activity, copy), 0, frame)

        activity.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<View>(R.id.shapeableImage) != null }
        activity.findViewById<View>(R.id.shapeableImage).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryContentFragment }
        val picker = host.childFragmentManager.fragments.last() as ChooseStoryContentFragment
        // Spinner position 1 switches the picker to videos.
        picker.binding.firstSpinner.setSelection(1)
        val grid = picker.binding.recycler
        waitFor { VideoPostTest.listsAVideo(grid) }
        // Layout is needed before the grid has child views to click; the clip is its last child.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(grid.childCount - 1).performClick()
        waitFor { nav.currentDestination?.id == R.id.videoStoryEditorFragment }
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        // The editor is ready once its story strip holds the one picked clip.
        waitFor { editor.binding.storiesList.adapter!!.itemCount == 1 }
        return editor
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // At most 600 rounds of 50 ms, about 30 seconds; on timeout it returns quietly and the
        // caller's assertions report the failure.
        while (i++ < 600 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The stub's last-code endpoint gives the code sent to that email, which is then posted
        // back as an unquoted JSON number.
        val code = PhotoPostTest.read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        // PhotoPostTest.read is expected to check the status and return the body as text.
        return PhotoPostTest.read(c)
    }
}
