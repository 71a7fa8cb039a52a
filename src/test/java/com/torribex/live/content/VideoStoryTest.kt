package com.torribex.live.content

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.arthenica.mobileffmpeg.FFmpeg
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.content.story.ChooseStoryContentFragment
import com.torribex.live.presentation.fragments.content.story.resize_cover.ResizeVideoStoryCoverDialog
import com.torribex.live.presentation.fragments.content.story.video.ChooseStoryVideoCoverFragment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer

/**
 * A video story: in the story picker switched to videos, a tap on the video opens the video story
 * editor, which plays the video cut into its one story; publish adds that story to her story of the
 * day at the server, with the video's file, and the editor closes back to her profile and its stories row.
 * Without a story of the day, publish first asks for the day's cover: a photo she picks and crops.
 */
@RunWith(RobolectricTestRunner::class)
class VideoStoryTest {
    @get:Rule
    val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Glide outlives a test: another test's photo under the same media uri would show from its cache.
        com.bumptech.glide.Glide.tearDown()
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aVideoPickedInTheStoryPickerIsPlayedByTheEditorAndPublishedToHerStoryOfTheDay() {
        val ann = register("ann", "ann@example.com")
        val storyUuid = uploadStory(field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val clip = openTheClipInTheEditor(activity, host)

        // The editor plays the video, copied into the app's cache, as its one story.
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        waitFor { editor.binding.playerView.player?.currentMediaItem != null }
        val playing = editor.binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.path!!
        assertTrue(playing, playing.contains("temp_upload_videos"))
        assertEquals(clip.length(), File(playing).length())
        assertEquals(1, editor.binding.storiesList.adapter!!.itemCount)

        // Publish adds the story to her story of the day, and the server holds the video's file.
        editor.binding.publishButton.performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        val uploaded = "/0_content_1.mp4\""
        waitFor { post("stories/getStories", body, null).contains(uploaded) }
        val stories = post("stories/getStories", body, null)
        assertTrue(stories, stories.contains("\"uuid\":\"$storyUuid\""))
        assertTrue(stories, stories.contains("\"mediaType\":2"))
        assertTrue(stories, stories.contains(uploaded))
        val video = URL(field(stories.substring(stories.indexOf("\"mediaType\":2")), "urlPath")).openStream().use { it.readBytes() }
        assertTrue(video.size > 0)
        // The editor has closed, back on her profile, whose stories row shows her story of the day.
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        waitFor { activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView)?.adapter?.itemCount == 1 }
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.itemDetailRecyclerView).adapter!!.itemCount)
    }

    /**
     * Her first story of the day: publish opens the cover chooser, which lists the device's photo;
     * she picks it, done opens the square crop, and select publishes the video as her story of the
     * day with the photo's middle square as its cover.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun herFirstVideoStoryOfTheDayGetsTheCoverSheCropsFromAPickedPhoto() {
        val ann = register("ann", "ann@example.com")
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        openTheClipInTheEditor(activity, host)
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        waitFor { editor.binding.playerView.player?.currentMediaItem != null }
        // The device now shows one photo, an orange one 16 by 8.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, PhotoPostTest.OnePhotoStore())
        val photo = ByteArrayOutputStream().also { out ->
            ImageIO.write(BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 16) for (y in 0 until 8) setRGB(x, y, 0xFF9900) }, "jpeg", out)
        }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }

        // With no story of the day, publish opens the cover chooser: the photo, with done disabled.
        editor.binding.publishButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryVideoCoverFragment }
        assertEquals(R.id.chooseStoryVideoCoverFragment, nav.currentDestination?.id)
        val chooser = host.childFragmentManager.fragments.filterIsInstance<ChooseStoryVideoCoverFragment>().single()
        val photos = chooser.binding.recyclerView
        waitFor { (photos.adapter?.itemCount ?: 0) > 0 }
        photos.measure(0, 0)
        photos.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, photos.adapter!!.itemCount)
        assertFalse(chooser.binding.materialButton.isEnabled)
        photos.getChildAt(0).performClick()
        waitFor { chooser.binding.materialButton.isEnabled }

        // Done opens the crop on the photo; select cuts its middle square and publishes the story.
        chooser.binding.materialButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.resizeVideoStoryCoverDialog }
        val crop = host.childFragmentManager.fragments.filterIsInstance<ResizeVideoStoryCoverDialog>().single()
        waitFor { crop.binding.image.drawable != null && crop.binding.image.width > 0 }
        crop.binding.btnSelect.performClick()
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)

        // The server's new story of the day holds the video and the cut cover, a square of orange.
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        waitFor { post("stories/getStories", body, null).contains("/0_content_1.mp4\"") }
        val stories = post("stories/getStories", body, null)
        assertTrue(stories, stories.contains("\"mediaType\":2"))
        val cover = ImageIO.read(URL(field(stories, "preview")))
        assertEquals(cover.width, cover.height)
        val rgb = cover.getRGB(cover.width / 2, cover.height / 2)
        assertTrue(Integer.toHexString(rgb), (0..16 step 8).all { Math.abs((rgb shr it and 255) - (0xFF9900 shr it and 255)) <= 8 })
    }

    /**
     * A clip with sound: the editor's mute button turns it off, and the video that publish sends to
     * her story of the day has no sound track.
     */
    @Test
    fun theMuteButtonPublishesTheVideoWithoutItsSound() {
        val ann = register("ann", "ann@example.com")
        uploadStory(field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val clip = openTheClipInTheEditor(activity, host, "-f", "lavfi", "-i", "sine=frequency=440:duration=1")
        assertTrue(String(clip.readBytes(), Charsets.ISO_8859_1).contains("soun"))
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        waitFor { editor.binding.playerView.player?.currentMediaItem != null }

        editor.binding.muteButton.performClick()
        editor.binding.publishButton.performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        waitFor { post("stories/getStories", body, null).contains("/0_content_1.mp4\"") }
        val stories = post("stories/getStories", body, null)
        val video = URL(field(stories.substring(stories.indexOf("\"mediaType\":2")), "urlPath")).openStream().use { it.readBytes() }
        assertTrue(video.size > 0)
        assertFalse(String(video, Charsets.ISO_8859_1).contains("soun"))
    }

    /** The save button puts the story's video, laid under its foreground as publish sends it, in the device's videos. */
    @Test
    fun theSaveButtonPutsTheStoryVideoInTheDeviceGallery() {
        register("ann", "ann@example.com")
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val clip = openTheClipInTheEditor(activity, host)
        val editor = host.childFragmentManager.fragments.last() as StoryVideoEditorFragment
        waitFor { editor.binding.playerView.player?.currentMediaItem != null }
        // The device's media store now takes saved videos, as rows 1, 2...
        val gallery = Robolectric.setupContentProvider(SavingVideoStore::class.java, MediaStore.AUTHORITY)
        val savedBytes = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), savedBytes)

        editor.binding.saveButton.performClick()
        waitFor { savedBytes.size() > 0 }
        assertEquals(1, gallery.saved.size)
        assertEquals(android.os.Environment.DIRECTORY_DCIM, gallery.saved[0].getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("video/mp4", gallery.saved[0].getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val saved = String(savedBytes.toByteArray(), Charsets.ISO_8859_1)
        assertTrue(saved.contains("ftyp"))
        assertFalse(savedBytes.toByteArray().contentEquals(clip.readBytes()))

        // The pick opened the editor once: its back button goes back to the picker.
        editor.binding.backButton.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.chooseStoryContentFragment }
        assertEquals(R.id.chooseStoryContentFragment, host.navController.currentDestination?.id)
    }

    /** The clip's media store, which also takes the videos saved to the device. */
    class SavingVideoStore : VideoPostTest.VideoStore() {
        val saved = ArrayList<android.content.ContentValues>()

        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri {
            saved.add(android.content.ContentValues(values))
            return ContentUris.withAppendedId(uri, saved.size.toLong())
        }
    }

    /** Her profile's create-story image, the picker switched to videos, a tap on the device's one clip: the editor opens. */
    private fun openTheClipInTheEditor(activity: GeneralActivity, host: NavHostFragment, vararg sound: String): File {
        val nav = host.navController
        // The device's one video, a one-second clip (with the sound that [sound] gives); the platform's retriever gives its length.
        val clip = File(activity.cacheDir, "story.mp4")
        assertEquals(0, FFmpeg.execute(arrayOf("-y", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1", *sound, "-pix_fmt", "yuv420p", "-shortest", clip.path)) { _, _ -> })
        VideoPostTest.VideoStore.path = clip.path
        Robolectric.setupContentProvider(VideoPostTest.VideoStore::class.java, MediaStore.AUTHORITY)
        val picked = Uri.parse("content://media/external/video/media/1")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        // Its first frame, read from the copy that the editor makes in the app's cache.
        val copy = Uri.parse(File(activity.cacheDir, "temp_upload_videos/content_1.mp4").path)
        val frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(activity, copy), 0, frame)

        // Her profile's create-story image opens the story picker; switched to videos, it lists the clip.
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
        assertEquals(R.id.videoStoryEditorFragment, nav.currentDestination?.id)
        return clip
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
