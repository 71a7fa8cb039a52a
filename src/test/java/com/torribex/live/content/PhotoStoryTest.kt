package com.torribex.live.content

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.os.CancellationSignal
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Looper
import app.videocover.VideoCoverAdapter
import android.provider.MediaStore
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.content.story.ChooseStoryContentFragment
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.resize_cover.ResizePhotoStoryCoverDialog
import com.torribex.live.presentation.fragments.content.story.photo.ChooseStoryCoverFragment
import org.robolectric.annotation.Config
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import org.robolectric.annotation.GraphicsMode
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * A photo story: the own profile's create-story image opens the story picker over the device's
 * photos, picking one enables continue, which opens the photo editor. With no story today, its
 * publish opens the day's cover chooser; a picked photo opens the square crop, whose select
 * publishes the story's page with the cut cover, and the server holds the story with both files and
 * lists it among the user's stories. A second story opens the photo editor on the picked photo; a text typed with the text tool goes on the page,
 * tapping it opens text mode on it and closing that changes the same text; the save button puts the
 * page in the device's pictures, back with changes asks whether to discard them, and the publish
 * button adds the page as edited to that story of the day and goes to the own profile.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoStoryTest {
    @get:Rule
    val activities = OpenActivities()
    private lateinit var server: StubServer
    private val photos = SavingPhotoStore()

    /**
     * The device's one photo, and the rows of the images saved to the device (ids 1, 2...). Once
     * [twoAlbums] is set, a second album ("Screenshots", bucket 2) holds a second photo (id 2).
     */
    class SavingPhotoStore : PhotoPostTest.OnePhotoStore() {
        val saved = ArrayList<ContentValues>()
        var twoAlbums = false

        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
            if (!twoAlbums || (queryArgs?.getInt("android:query-arg-offset") ?: 0) > 0) return super.query(uri, projection, queryArgs, signal)
            return photos(uri, projection, queryArgs?.getStringArray("android:query-arg-sql-selection-args"))
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            if (twoAlbums) photos(uri, projection, args) else super.query(uri, projection, selection, args, order)

        /** The photos of both albums, or of the one bucket that [bucket] names. */
        private fun photos(uri: Uri, projection: Array<String>?, bucket: Array<String>?): Cursor {
            val columns = projection ?: arrayOf("_id", "bucket_id", "bucket_display_name", "_data", "date_added")
            val cursor = MatrixCursor(columns)
            if (uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) return cursor
            for ((id, album) in listOf(1L to "Camera", 2L to "Screenshots")) {
                if (bucket != null && bucket[0] != id.toString()) continue
                cursor.addRow(columns.map {
                    when (it) {
                        "_id", "bucket_id" -> id
                        "bucket_display_name" -> album
                        "_data" -> "/sdcard/DCIM/$album/photo.jpg"
                        else -> 0
                    }
                })
            }
            return cursor
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            saved.add(ContentValues(values))
            return ContentUris.withAppendedId(uri, saved.size.toLong())
        }
    }

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, photos)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun theProfileOpensTheStoryPickerAndTheCoverStepPublishesTheStory() {
        val uuid = field(register("ann", "ann@example.com"), "uuid")
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        // The device's photo: a landscape one.
        val photo = ByteArrayOutputStream().also { out ->
            ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", out)
        }.toByteArray()
        for (id in 1L..2L) {
            shadowOf(activity.contentResolver).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)) { photo.inputStream() }
        }
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()

        // With no story today, the editor's publish opens the day's cover chooser over the device's photos.
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val firstEditor = host.childFragmentManager.fragments.last() as StoryPhotoEditorFragment
        val firstWindow = firstEditor.requireDialog().window!!.decorView
        waitFor { firstWindow.findViewById<RecyclerView>(R.id.chooseStoryVideoCoverRecyclerView).adapter!!.itemCount == 1 }
        photos.twoAlbums = true
        assertEquals("Publish", firstWindow.findViewById<MaterialButton>(R.id.secondMaterialButton).text.toString())
        firstWindow.findViewById<android.view.View>(R.id.secondMaterialButton).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryCoverFragment }
        assertEquals(R.id.chooseStoryCoverFragment, nav.currentDestination?.id)
        val chooser = host.childFragmentManager.fragments.filterIsInstance<ChooseStoryCoverFragment>().single()
        val covers = chooser.binding.recycler
        waitFor { (covers.adapter?.itemCount ?: 0) > 0 }
        covers.measure(0, 0)
        covers.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, covers.adapter!!.itemCount)
        assertFalse(chooser.binding.actionButton.isEnabled)
        // The first album shows its photo; switching the album spinner to the second shows that one's.
        val coverTiles = covers.adapter as VideoCoverAdapter
        assertEquals("content://media/external/images/media/1", coverTiles.snapshot().single()!!.path)
        chooser.binding.spinner.setSelection(1)
        waitFor { coverTiles.snapshot().singleOrNull()?.path == "content://media/external/images/media/2" }
        assertEquals("content://media/external/images/media/2", coverTiles.snapshot().single()!!.path)
        covers.measure(0, 0)
        covers.layout(0, 0, 1080, 1920)
        // A tap on the photo picks it as the cover; done opens the square crop on it.
        covers.getChildAt(0).performClick()
        waitFor { chooser.binding.actionButton.isEnabled }
        assertTrue(chooser.binding.actionButton.isEnabled)
        assertEquals("content://media/external/images/media/2", chooser.viewModel.coverJob!!.path)
        val page = File(chooser.viewModel.contents.single().outputPath)
        chooser.binding.actionButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.resizePhotoStoryCoverDialog }
        val crop = host.childFragmentManager.fragments.filterIsInstance<ResizePhotoStoryCoverDialog>().single()
        waitFor { crop.binding.image.drawable != null && crop.binding.image.width > 0 }
        assertEquals(crop.binding.image.width, crop.binding.image.height)
        // Select publishes the story of the day: the page with the cut cover, and goes to the own profile.
        crop.binding.btnSelect.performClick()

        val body = "{\"requestedUUID\":\"$uuid\"}"
        waitFor { runCatching { post("stories/getStories", body) }.getOrDefault("").contains("\"size\":${page.length()}") }
        val stories = post("stories/getStories", body)
        assertTrue(stories, stories.contains("\"originalFilepath\":\"${page.name}\""))
        assertTrue(stories, stories.contains("\"size\":${page.length()}"))
        assertTrue(stories, stories.contains("\"preview\":\"http"))
        val cover = ImageIO.read(URL(field(stories, "preview")))
        assertEquals(300, cover.width)
        assertEquals(300, cover.height)
        val last24h = read(URL(server.baseUrl() + "stories/stories24h?requestedUUID=" + uuid).openConnection() as HttpURLConnection)
        assertTrue(last24h, last24h.contains("\"originalFilepath\":\"${page.name}\""))
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)

        // The story of the day now exists: a second story from the editor adds its page to it.
        photos.twoAlbums = false
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        assertEquals(R.id.photoStoryEditorFragment, nav.currentDestination?.id)
        val editor = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as StoryPhotoEditorFragment
        val window = editor.requireDialog().window!!.decorView
        // The pages row shows the picked photo.
        val pages = window.findViewById<RecyclerView>(R.id.chooseStoryVideoCoverRecyclerView)
        waitFor { pages.adapter!!.itemCount == 1 }
        assertEquals(1, pages.adapter!!.itemCount)
        // The text tool: type a text and close text mode; the text goes on the page as a layer.
        val editorPage = window.findViewById<android.widget.FrameLayout>(R.id.secondFrameLayout)
        window.findViewById<android.view.View>(R.id.postFormImageButton).performClick()
        waitFor { window.findViewById<android.view.View>(R.id.inputText).isShown }
        window.findViewById<EditText>(R.id.inputText).setText("Hello story")
        window.findViewById<android.view.View>(R.id.thirdImageButton).performClick()
        waitFor { editorPage.childCount == 2 }
        val layer = editorPage.getChildAt(1).tag as InputContext
        assertEquals("Hello story", layer.text)
        assertEquals("", window.findViewById<EditText>(R.id.inputText).text.toString())
        // Tapping the text opens text mode on it; closing it redraws that same text, changed.
        val placed = editorPage.getChildAt(1)
        placed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        placed.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Text mode's controls (textLayout) show, with the tapped text in the input.
        val textControls = window.findViewById<android.view.View>(R.id.storyVideoEditorScrollView2)
        waitFor { textControls.isShown }
        assertTrue(textControls.isShown)
        assertEquals("Hello story", window.findViewById<EditText>(R.id.inputText).text.toString())
        window.findViewById<EditText>(R.id.inputText).setText("Hello again")
        window.findViewById<android.view.View>(R.id.thirdImageButton).performClick()
        waitFor { editorPage.getChildAt(1) !== placed }
        assertEquals(2, editorPage.childCount)
        assertEquals("Hello again", (editorPage.getChildAt(1).tag as InputContext).text)
        assertFalse(textControls.isShown)
        // The save button puts the page as shown in the device's pictures.
        val savedBytes = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), savedBytes)
        window.findViewById<android.view.View>(R.id.eighthImageButton).performClick()
        waitFor { savedBytes.size() > 0 }
        assertEquals(1, photos.saved.size)
        assertEquals(Environment.DIRECTORY_PICTURES, photos.saved[0].getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(photos.saved[0].getAsString(MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"))
        assertTrue(savedBytes.size() > 0)
        // Back with a text on the page asks whether to discard it; cancel stays in the editor.
        window.findViewById<android.view.View>(R.id.secondImageButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val discard = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your changes will be lost.", discard.findViewById<TextView>(android.R.id.message)!!.text.toString())
        discard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { !discard.isShowing }
        assertFalse(discard.isShowing)
        assertEquals(R.id.photoStoryEditorFragment, nav.currentDestination?.id)
        window.findViewById<android.view.View>(R.id.secondMaterialButton).performClick()
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        val withPage = post("stories/getStories", body)
        assertTrue(withPage, withPage.contains("\"originalFilepath\":\"${page.name}\""))
        assertEquals(withPage, 2, Regex("\"originalFilepath\":\"photo_").findAll(withPage).count())
    }

    /**
     * The story picker's multi-select: both photos, picked together, open in the editor as two pages,
     * and publish adds both pages to her story of the day.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun twoPhotosPickedTogetherArePublishedAsTwoPagesOfHerStory() {
        val ann = register("ann", "ann@example.com")
        val storyOfTheDay = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        for (id in 1L..2L) {
            shadowOf(activity.contentResolver).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)) { photo.inputStream() }
        }
        photos.twoAlbums = true
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        waitFor { activity.findViewById<android.view.View>(R.id.shapeableImage) != null }
        activity.findViewById<android.view.View>(R.id.shapeableImage).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryContentFragment }

        // Multi-select on, a tap on each photo picks both.
        val grid = activity.findViewById<RecyclerView>(R.id.cardItemRecycler)
        waitFor { grid.adapter!!.itemCount == 3 }
        activity.findViewById<MaterialCheckBox>(R.id.checkBox).isChecked = true
        waitFor { PhotoPostTest.multiselecting(grid) }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        // Each pick is taken in the background, so the second tap comes once the first is in, as a user's would.
        val picker = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as ChooseStoryContentFragment
        grid.getChildAt(1).performClick()
        waitFor { picker.viewModel.items.size == 1 }
        grid.getChildAt(2).performClick()
        waitFor { picker.viewModel.items.size == 2 }
        assertEquals(2, picker.viewModel.items.size)
        val continueButton = activity.findViewById<MaterialButton>(R.id.cardItemActionButton)
        waitFor { continueButton.isEnabled }
        continueButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val editor = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as StoryPhotoEditorFragment
        val window = editor.requireDialog().window!!.decorView
        val pages = window.findViewById<RecyclerView>(R.id.chooseStoryVideoCoverRecyclerView)
        waitFor { pages.adapter!!.itemCount == 2 }
        assertEquals(2, pages.adapter!!.itemCount)
        // The pages row shows both pages, the current one opaque; a tap on the second makes it current, and back.
        pages.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 1080, 200)
        assertEquals(listOf(1f, 0.5f), (0..1).map { pages.findViewHolderForAdapterPosition(it)!!.itemView.alpha })
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { pages.findViewHolderForAdapterPosition(1)?.itemView?.alpha == 1f }
        assertEquals(listOf(0.5f, 1f), (0..1).map { pages.findViewHolderForAdapterPosition(it)!!.itemView.alpha })
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { pages.findViewHolderForAdapterPosition(0)?.itemView?.alpha == 1f }

        // Publish: her story of the day holds its first page and the two new ones, with their files.
        window.findViewById<android.view.View>(R.id.secondMaterialButton).performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        val count = { key: String -> runCatching { post("stories/getStories", body) }.getOrDefault("").split(key).size - 1 }
        waitFor { count("\"urlPath\":\"http") == 2 }
        val stories = post("stories/getStories", body)
        assertEquals(stories, 3, count("\"originalFilepath\""))
        assertEquals(stories, 2, count("\"urlPath\":\"http"))
        assertTrue(stories, stories.contains("\"uuid\":\"${field(storyOfTheDay, "storyUUID")}\""))
    }

    /**
     * The photo editor's add-pages button opens the add-pages picker with the number of pages still
     * free; a photo picked there becomes the story's second page, and publish adds both pages.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun theAddPagesButtonAddsAPickedPhotoAsASecondPage() {
        val ann = register("ann", "ann@example.com")
        post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val editor = host.childFragmentManager.fragments.last() as StoryPhotoEditorFragment
        val pages = editor.binding.root.findViewById<RecyclerView>(R.id.chooseStoryVideoCoverRecyclerView)
        waitFor { pages.adapter!!.itemCount == 1 }

        // Add pages: the picker opens over the editor with four pages free; a tap on the photo adds it.
        editor.binding.addStoriesButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.profile_create_story_fragment }
        assertEquals(R.id.profile_create_story_fragment, nav.currentDestination?.id)
        assertEquals(4, nav.currentBackStackEntry!!.arguments!!.getInt("selectionPhotoMaxLimit"))
        val picker = host.childFragmentManager.fragments.last().requireView()
        val grid = picker.findViewById<RecyclerView>(R.id.cardItemRecycler)
        // The device's photo, with no camera tile.
        waitFor { grid.adapter!!.itemCount == 1 }
        assertEquals(1, grid.adapter!!.itemCount)
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { pages.adapter!!.itemCount == 2 }
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals(R.id.photoStoryEditorFragment, nav.currentDestination?.id)

        // Publish: her story of the day holds its first page and the two new ones, with their files.
        editor.binding.root.findViewById<android.view.View>(R.id.secondMaterialButton).performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        val count = { key: String -> runCatching { post("stories/getStories", body) }.getOrDefault("").split(key).size - 1 }
        waitFor { count("\"urlPath\":\"http") == 2 }
        val stories = post("stories/getStories", body)
        assertEquals(stories, 3, count("\"originalFilepath\""))
        assertEquals(stories, 2, count("\"urlPath\":\"http"))
    }

    /**
     * The photo editor's add-photo button opens the add-photo picker; the photo picked there goes on
     * the page as a picture, and publish sends the page with the picture drawn on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun theAddPhotoButtonPutsAPickedPictureOnThePublishedPage() {
        val ann = register("ann", "ann@example.com")
        post("stories/uploadStory", """{"utc":0,"media":[{"name":"p0.jpg","humanTags":[],"links":[]}]}""", field(ann, "accessToken"))
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        // The page is a black photo; the album's second photo is a red one.
        val jpeg = { rgb: Int -> ByteArrayOutputStream().also { out ->
            ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).also { img -> for (x in 0 until 400) for (y in 0 until 300) img.setRGB(x, y, rgb) }, "jpeg", out)
        }.toByteArray() }
        val black = jpeg(0)
        val red = jpeg(0xFF0000)
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        shadowOf(activity.contentResolver).registerInputStreamSupplier(ContentUris.withAppendedId(images, 1)) { black.inputStream() }
        shadowOf(activity.contentResolver).registerInputStreamSupplier(ContentUris.withAppendedId(images, 2)) { red.inputStream() }
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val editor = host.childFragmentManager.fragments.last() as StoryPhotoEditorFragment
        val page = editor.binding.editorView
        waitFor { page.childCount == 1 }
        photos.twoAlbums = true

        // Add photo: the picker opens over the editor; a tap on the red photo puts it on the page.
        editor.binding.addPhotoButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.addPhotoContentFragment }
        assertEquals(R.id.addPhotoContentFragment, nav.currentDestination?.id)
        val grid = host.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.cardItemRecycler)
        waitFor { grid.adapter!!.itemCount == 2 }
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { page.childCount == 2 }
        assertEquals(R.id.photoStoryEditorFragment, nav.currentDestination?.id)
        assertEquals(ContentUris.withAppendedId(images, 2).toString(), (page.getChildAt(1).tag as PictureContext).picturePath)
        // The picture shows once loaded.
        waitFor { (page.getChildAt(1) as android.widget.ImageView).drawable is android.graphics.drawable.BitmapDrawable }

        // Publish: the page that reaches the server shows the red picture over the black photo.
        editor.binding.root.findViewById<android.view.View>(R.id.secondMaterialButton).performClick()
        val body = "{\"requestedUUID\":\"${field(ann, "uuid")}\"}"
        waitFor { runCatching { post("stories/getStories", body) }.getOrDefault("").contains("\"urlPath\":\"http") }
        val uploaded = ImageIO.read(URL(Regex("\"urlPath\":\"(http[^\"]+)\"").find(post("stories/getStories", body))!!.groupValues[1]))
        val colours = (0 until uploaded.width step 8).flatMap { x -> (0 until uploaded.height step 8).map { y -> uploaded.getRGB(x, y) } }
        assertTrue(colours.any { (it shr 16 and 0xFF) > 200 && (it shr 8 and 0xFF) < 60 })
        assertTrue(colours.any { it and 0xFFFFFF == 0 })
    }

    /** A touch outside the photo editor leaves it open, as the video editor stays open. */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun aTouchOutsideThePhotoEditorLeavesItOpen() {
        register("ann", "ann@example.com")
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val dialog = (host.childFragmentManager.fragments.last() as StoryPhotoEditorFragment).requireDialog()
        waitFor { dialog.isShowing }

        dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(R.id.photoStoryEditorFragment, nav.currentDestination?.id)
    }

    /**
     * Back in the photo editor with no changes closes it without asking: the picked photo opened
     * the editor once, and its close leaves the picker for the own profile, where the story began.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun backInThePhotoEditorWithNoChangesClosesIt() {
        register("ann", "ann@example.com")
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id == R.id.photoStoryEditorFragment })
        val window = (host.childFragmentManager.fragments.last() as StoryPhotoEditorFragment).requireDialog().window!!.decorView

        window.findViewById<android.view.View>(R.id.secondImageButton).performClick()
        waitFor { nav.currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.none { it is StoryPhotoEditorFragment || it is ChooseStoryContentFragment })
    }

    /**
     * In text mode the font colour, background colour and font buttons each show their list alone
     * and a second tap hides it; a colour picked in the font colour list colours the text on the page.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun theTextModePickerButtonsShowTheirLists() {
        register("ann", "ann@example.com")
        val activity = signIn("ann@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpeg", it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { photo.inputStream() }
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        pickThePhoto(activity, nav).performClick()
        waitFor { nav.currentDestination?.id == R.id.photoStoryEditorFragment }
        val editor = host.childFragmentManager.fragments.last() as StoryPhotoEditorFragment
        val b = editor.binding
        b.addTextButton.performClick()
        waitFor { b.textLayout.isShown }
        val shown = { listOf(b.fontColorsList, b.foregroundColorsList, b.fontsList).map { it.isShown } }
        assertEquals(listOf(false, false, false), shown())

        b.fontButton.performClick()
        waitFor { b.fontsList.isShown }
        assertEquals(listOf(false, false, true), shown())
        b.foregroundColorButton.performClick()
        waitFor { b.foregroundColorsList.isShown }
        assertEquals(listOf(false, true, false), shown())
        b.foregroundColorButton.performClick()
        waitFor { !b.foregroundColorsList.isShown }
        assertEquals(listOf(false, false, false), shown())
        b.fontColorButton.performClick()
        waitFor { b.fontColorsList.isShown }
        assertEquals(listOf(true, false, false), shown())

        // The third colour of the list colours the typed text.
        val colors = b.fontColorsList
        colors.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY))
        colors.layout(0, 0, 1080, 200)
        colors.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        b.textInput.setText("Hello colour")
        b.closeTextEditButton.performClick()
        waitFor { b.editorView.childCount == 2 }
        assertEquals(editor.viewModel.repository.getColors()[2].toInt(), (b.editorView.getChildAt(1).tag as InputContext).color)
    }

    /** Opens the story picker from the own profile, picks the photo; gives the enabled continue. */
    private fun pickThePhoto(activity: GeneralActivity, nav: androidx.navigation.NavController): MaterialButton {
        waitFor { activity.findViewById<android.view.View>(R.id.shapeableImage) != null }
        activity.findViewById<android.view.View>(R.id.shapeableImage).performClick()
        waitFor { nav.currentDestination?.id == R.id.chooseStoryContentFragment }
        assertEquals(R.id.chooseStoryContentFragment, nav.currentDestination?.id)

        val grid = activity.findViewById<RecyclerView>(R.id.cardItemRecycler)
        // The camera tile, then the photo.
        waitFor { grid.adapter!!.itemCount == 2 }
        assertEquals(2, grid.adapter!!.itemCount)
        val continueButton = activity.findViewById<MaterialButton>(R.id.cardItemActionButton)
        assertFalse(continueButton.isEnabled)
        activity.findViewById<MaterialCheckBox>(R.id.checkBox).isChecked = true
        waitFor { PhotoPostTest.multiselecting(grid) }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(1).performClick()
        waitFor { continueButton.isEnabled }
        assertTrue(continueButton.isEnabled)
        return continueButton
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val tokens = activity.getSharedPreferences("token", Context.MODE_PRIVATE)
        waitFor { tokens.getString("AUTH_UUID_KEY", null) != null }
        waitFor {
            (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
                .navController.currentDestination?.id == R.id.dialogsFragment
        }
        return activity
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 100 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", "{\"email\":\"$email\"}")
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", "{\"email\":\"$email\",\"code\":$code}")
        return post("auth/register", "{\"login\":\"$login\",\"email\":\"$email\",\"password\":\"secret1\"}")
    }

    private fun post(path: String, json: String, token: String? = null): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { input -> ByteArrayOutputStream().also { input.transferTo(it) }.toString(Charsets.UTF_8) }
    }

    private fun field(json: String, name: String): String {
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }
}
