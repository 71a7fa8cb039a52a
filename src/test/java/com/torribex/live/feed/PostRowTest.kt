/*
 * Tests, under Robolectric and against a local stub HTTP server, that the posts list adapter binds
 * a real feed post into each of its row holders. Each test registers two users over HTTP and has
 * the second subscribe to the first. It saves the second user's session, then pulls the first feed
 * row through the repository's mediator and paging source. It wraps that post in item types,
 * submits them to a SetPlayerAdapter built from row delegates, and reads the laid-out holders
 * back. A fresh server is started before and stopped after every test, and its URL is published
 * through the base_url system property.
 */
package com.torribex.live.feed

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio2.AudioRecordPlayer
import app.comment.holder.PostImageMineDelegate
import app.comment.holder.PostMultiImageDelegate
import app.comment.holder.PostMultiImageMineDelegate
import app.comment.holder.PostMultiImageOtherDelegate
import app.comment.holder.PostVideoMineDelegate
import app.comment.holder.PostVideoOtherDelegate
import app.comment.holder.PublicationFlipsMineDelegate
import app.comment.holder.PublicationFlipsOtherDelegate
import app.data.dao.SessionRepository
import app.device.AppHelper
import app.di3.AppComponent
import app.direct.mapping.toPost
import app.feed.post.MediaPostViewHolder
import app.feed.post.PostMultiImageHolder
import app.feed.post.VideoItemViewHolder
import app.media3.MultiRoleDelegate
import app.navigation3.PostVideoPlayerObserver
import app.publication2.AudioFeedItem
import app.publication2.AudioStoryItem
import app.publication2.PhotoFeedItem
import app.publication2.PhotoStoryItem
import app.publication2.PublicationItem
import app.publication2.TextFeedItem
import app.publication2.TextStoryItem
import app.publication2.VideoFeedItem
import app.publication2.VideoStoryItem
import app.repository.PagingSourceProvider
import app.repository.PreferencesStore
import app.repository.SendEventUseCase
import app.upload2.SessionStore
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import java.awt.image.BufferedImage
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.PostActions
import player.SetPlayerAdapter
import stubs.server.StubServer

/**
 * A followed user's two-photo post, as the feed mediator stores it, is shown by the posts list's
 * multi-image row (PostMultiImageOtherDelegate -> MediaPostViewHolder) in the list adapter the post
 * screens use, with the own posts' row beside it: author, caption, counters, one pager page per photo; the comments button opens the
 * post's comments through the row's listener. The single-photo rows (PostMultiImageDelegate and
 * PostImageMineDelegate -> PostMultiImageHolder, item_post_sectioned / item_post_image_mine) show
 * the same post's author and caption. In the posts screens' adapter (SetPlayerAdapter) the video rows
 * and flips rows (PostVideo* / PublicationFlips* delegates -> VideoItemViewHolder; the flips rows
 * have no audio player) show it too and get the adapter's player.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PostRowTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        // Cleared again in stop, so a later test never sees the URL of a server that has already
        // been stopped.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun theMultiImageRowBindsAStubPost() {
        // The register response is JSON, and field later reads ann's and bob's uuid and tokens out
        // of it.
        val ann = register("ann")
        val bob = register("bob")
        post("posts/uploadPost", """{"text":"two views","tags":["sea"],"media":[{"name":"a.jpg"},{"name":"b.jpg"}]}""", field(ann, "accessToken"))
        // Bob subscribes to ann so that ann's post is the row firstFeedRow finds; that helper
        // fails unless the page holds exactly one row.
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val app = RuntimeEnvironment.getApplication() as Hilt_App
        // Stores bob's uuid and tokens, so the feed read below is bob's, the subscriber's.
        SessionStore(PreferencesStore(app)).saveSession(
            SessionInfo(field(bob, "uuid"), field(bob, "accessToken"), field(bob, "refreshToken"))
        )
        val component = AppHelper(app).get() as AppComponent
        val post = toPost(firstFeedRow(component))
        val item = VideoFeedItem(post)

        val opened = mutableListOf<String>()
        // A dynamic proxy stands in for PostActions: it records the uuid passed to openComments
        // and answers every other call without side effects.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PostActions::class.java)) { _, method, args ->
            if (method.name == "openComments") opened += (args[0] as PublicationItem).uuid
            // Every method returning a primitive int gets 1080; all others get null, which also
            // serves methods returning Unit.
            if (method.returnType == Int::class.javaPrimitiveType) 1080 else null
        } as PostActions
        val activity = OpenActivities.setup(AppCompatActivity::class.java)
        val events = SessionRepository(CoroutineScope(Dispatchers.IO + SupervisorJob()), SendEventUseCase(AppComponent.eventsRepository(component)))
        val player = AudioRecordPlayer(LoadAudioRecordViewModel(MultiRoleDelegate(0, null)), activity.lifecycleScope)
        // One ExoPlayer goes both to the video observer and to the adapter, and the assert at 166
        // checks that rows hold this same instance.
        val exoPlayer = ExoPlayer.Builder(activity).build()
        val videos = PostVideoPlayerObserver(exoPlayer, CacheDataSource.Factory())
        val adapter = SetPlayerAdapter(exoPlayer,
            PostMultiImageMineDelegate(listener, player, events), PostMultiImageOtherDelegate(listener, player, events),
            PostMultiImageDelegate(listener, player, events), PostImageMineDelegate(listener, player, events),
            PostVideoOtherDelegate(listener, player, videos, events), PostVideoMineDelegate(listener, player, videos, events),
            PublicationFlipsOtherDelegate(listener, videos, events), PublicationFlipsMineDelegate(listener, videos, events)
        )
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // A very tall list lets several rows lay out at once; rows that still fall outside it are
        // scrolled to below.
        activity.setContentView(list, android.view.ViewGroup.LayoutParams(-1, 20000))
        // The same post object sits in eight wrappers, and the asserts expect holders by position:
        // 0–1 MediaPostViewHolder, 2–3 PostMultiImageHolder, 4–7 VideoItemViewHolder. So the
        // adapter chooses the row from the wrapper's type alone.
        adapter.submitList(listOf(item, VideoStoryItem(post), PhotoFeedItem(post), PhotoStoryItem(post), TextFeedItem(post), TextStoryItem(post), AudioFeedItem(post), AudioStoryItem(post)))
        // Runs the work queued on the main looper, so the submitted list is laid out and its
        // holders exist before they are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val row = list.findViewHolderForAdapterPosition(0) as MediaPostViewHolder
        assertEquals("ann", row.titleView.text.toString())
        // The description starts with the author's login, followed by the caption.
        assertEquals("ann two views", row.descriptionView.text.toString())
        // Each tag is rendered with a leading # and a trailing space, so the single tag "sea"
        // gives "#sea ".
        assertEquals("#sea ", row.hashtagsView.text.toString())
        assertEquals("0", row.checkBox.text.toString())
        // One pager page per media entry in the upload, so the two photos give 2.
        assertEquals(2, row.getPager().adapter!!.itemCount)
        // The same post as the own posts' row (item_post_multi_image_mine).
        val mine = list.findViewHolderForAdapterPosition(1) as MediaPostViewHolder
        assertEquals("ann", mine.titleView.text.toString())
        assertEquals(2, mine.getPager().adapter!!.itemCount)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so each
        // row is scrolled to and the looper idled before the cast.
        for (position in 2..3) {
            list.scrollToPosition(position)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val photoRow = list.findViewHolderForAdapterPosition(position) as PostMultiImageHolder
            assertEquals("ann", photoRow.titleView.text.toString())
            assertEquals("ann two views", photoRow.descriptionView.text.toString())
        }
        for (position in 4..7) {
            list.scrollToPosition(position)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val videoRow = list.findViewHolderForAdapterPosition(position) as VideoItemViewHolder
            assertEquals("ann", videoRow.titleView.text.toString())
            assertEquals("ann two views", videoRow.descriptionView.text.toString())
            // Rows 4–7 must receive the adapter's player and not a new one.
            assertEquals(exoPlayer, videoRow.player)
        }
        // Clicking likesButton is expected to call openComments exactly once, with this item's
        // uuid.
        row.likesButton.performClick()
        assertEquals(listOf(item.uuid), opened)
    }

    /** Each page of a three-photo post's rows (another's and the own) shows its own photo over the whole page. */
    @Test
    fun eachPageOfTheMultiImageRowShowsItsPhotoOverThePage() {
        val ann = register("ann")
        val bob = register("bob")
        val token = field(ann, "accessToken")
        // Plain RGB values, one per photo; page i must later show colors[i].
        val colors = listOf(0x3366CC, 0x33AA55, 0xDDAA22)
        val upload = post("posts/uploadPost", """{"text":"three","media":[{"name":"p0.jpg"},{"name":"p1.jpg"},{"name":"p2.jpg"}]}""", token)
        // Real JPEG bytes are uploaded here, so the pages load actual images rather than only
        // names.
        uploadPhotos(field(upload, "postUUID"), token, colors)
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val app = RuntimeEnvironment.getApplication() as Hilt_App
        SessionStore(PreferencesStore(app)).saveSession(
            SessionInfo(field(bob, "uuid"), field(bob, "accessToken"), field(bob, "refreshToken"))
        )
        val component = AppHelper(app).get() as AppComponent
        val post = toPost(firstFeedRow(component))
        // Here every int-returning method gets 320, and no call is recorded.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PostActions::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 320 else null
        } as PostActions
        val activity = OpenActivities.setup(AppCompatActivity::class.java)
        val events = SessionRepository(CoroutineScope(Dispatchers.IO + SupervisorJob()), SendEventUseCase(AppComponent.eventsRepository(component)))
        val player = AudioRecordPlayer(LoadAudioRecordViewModel(MultiRoleDelegate(0, null)), activity.lifecycleScope)
        val adapter = SetPlayerAdapter(ExoPlayer.Builder(activity).build(),
            PostMultiImageOtherDelegate(listener, player, events), PostMultiImageMineDelegate(listener, player, events))
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list, android.view.ViewGroup.LayoutParams(-1, 20000))
        // Only the two multi-image delegates are registered, so both items must map to
        // MediaPostViewHolder rows.
        adapter.submitList(listOf(VideoFeedItem(post), VideoStoryItem(post)))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        for (position in 0..1) {
            val row = list.findViewHolderForAdapterPosition(position) as MediaPostViewHolder
            for (page in 0..2) {
                // The user swipes to the page.
                row.getPager().setCurrentItem(page, false)
                // ViewPager2's first child is its internal RecyclerView; the page's holder is null
                // until that page has been bound.
                fun photo() = (row.getPager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)
                    ?.itemView?.findViewById<ImageView>(R.id.iconImage)
                var i = 0
                // The image loads asynchronously, so this polls up to 300 times, 50 ms apart
                // (about 15 s), idling the main looper each time until a bitmap is set. If none
                // arrives, the !! below throws.
                while (i++ < 300 && photo()?.drawable !is BitmapDrawable) {
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                val photo = photo()!!
                // The photo must fill the page: as wide as the row and as tall as the pager.
                assertEquals(row.itemView.width, photo.width)
                assertEquals(row.getPager().height, photo.height)
                val bitmap = (photo.drawable as BitmapDrawable).bitmap
                val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
                // Compares the blue, green and red bytes of the centre pixel (shifts 0, 8 and 16)
                // with a tolerance of 8, because JPEG is lossy. For 0x3366CC that gives red 51,
                // green 102 and blue 204. Alpha is not checked.
                assertTrue("page $page", (0..16 step 8).all { Math.abs((pixel shr it and 255) - (colors[page] shr it and 255)) <= 8 })
            }
        }
    }

    /** The first row of bob's home feed after the feed mediator's refresh (as FeedPagesTest). */
    private fun firstFeedRow(component: AppComponent): PostWithMedia = runBlocking {
        // Calls the mediator directly, without a Pager: a REFRESH with empty pages and a page size
        // of 10 fills the local store from the server.
        val repository = AppComponent.postsRepository(component)
        @Suppress("UNCHECKED_CAST")
        val mediator = repository.feedMediator as RemoteMediator<Int, PostWithMedia>
        mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(10), 0))
        var result: PagingSource.LoadResult<String, Any>
        do {
            @Suppress("UNCHECKED_CAST")
            val source = PagingSourceProvider(repository, 2).invoke() as PagingSource<String, Any>
            result = source.load(PagingSource.LoadParams.Refresh(null, 10, false))
        } while (result is PagingSource.LoadResult.Invalid)
        (result as PagingSource.LoadResult.Page).data.single() as PostWithMedia
    }

    /** The post's photos, one of each colour (640x480), uploaded as the app uploads them. */
    private fun uploadPhotos(postUuid: String, token: String, colors: List<Int>) {
        // Builds a multipart/form-data body by hand: first the postUUID part, then one JPEG part
        // named p0, p1, … per colour, then the closing boundary, which ends in "--".
        val c = URL(server.baseUrl() + "posts/uploadMediaFiles").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { out ->
            out.write("--b0undary\r\nContent-Disposition: form-data; name=\"postUUID\"\r\n\r\n$postUuid\r\n".toByteArray())
            colors.forEachIndexed { i, color ->
                val image = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 640) for (y in 0 until 480) setRGB(x, y, color) }
                out.write("--b0undary\r\nContent-Disposition: form-data; name=\"p$i\"; filename=\"p$i.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n".toByteArray())
                ImageIO.write(image, "jpeg", out)
                out.write("\r\n".toByteArray())
            }
            out.write("--b0undary--\r\n".toByteArray())
        }
        // Fails the test unless the server accepts the upload.
        assertEquals(200, c.responseCode)
    }

    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The stub server exposes the last code it issued for this email; registration cannot
        // finish without that code.
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        // The code is inserted without quotes, so it is sent as a JSON number.
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the first quoted key, then the colon after it, then the next quote, and returns
        // the text up to the following quote. For {"uuid":"u1"} and "uuid" this gives u1. Only
        // string values are read this way.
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
        // The path is the assert message, so a failure names the request that returned something
        // other than 200.
        assertEquals(path, 200, c.responseCode)
        // Returns the response body decoded as UTF-8.
        return c.inputStream.readBytes().decodeToString()
    }
}
