package com.torribex.live.search

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.common.binding.getCurrentHolder
import app.stories3.EvvoDorViewHolder
import app.stories3.OtherStoriesViewHolder
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.search.args.StoryArg
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.PostMultiImageHolder
import app.feed2.PostItemUI
import app.arrays.ItemArrayHolder
import app.adapters.ListUpdate
import app.flips.items.CompositeAdapter
import app.ui.binding.ItemSearchProfileTemplateBinding
import app.ui.binding.SearchTagBinding
import app.ui.search.items.ProfileListItem
import app.ui.search.items.TagListItem
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.posts.SinglePostFragment
import java.io.ByteArrayOutputStream
import java.awt.image.BufferedImage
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The bottom bar's search tab lists, in its grid, the posts the server recommends to the signed-in
 * user (recommendations/tiles: other users' posts with media): here ann's one photo post, for bob.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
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
    fun theSearchTabShowsTheServersRecommendations() {
        val (_, postUuid) = annsPhotoPost()
        val (_, grid) = bobsSearchGrid()
        assertEquals(1, grid.childCount)
        val item = (grid.adapter as CompositeAdapter).currentList.single() as PostItemUI
        assertEquals(postUuid, item.uuid)
    }

    /**
     * A post tapped in the grid opens the single-post screen with that post as the server gives it
     * (author, text, its 3x2 photo at the screen's width); its like button likes it on the server.
     */
    @Test
    fun aPostTappedInTheGridOpensWithItsLikeButton() {
        val (ann, postUuid) = annsPhotoPost()
        val (activity, grid) = bobsSearchGrid()
        grid.getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is SinglePostFragment }
        assertEquals(R.id.singlePostFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
        assertEquals("ann", row.titleView.text.toString())
        assertEquals("ann sea", row.descriptionView.text.toString())
        assertEquals(row.listener.screenWidth() * 2 / 3, row.getImageView().layoutParams.height)

        row.checkBox.performClick()
        waitFor { likes(postUuid, field(ann, "accessToken")) == 1 }
        assertEquals(1, likes(postUuid, field(ann, "accessToken")))
    }

    /**
     * Another user's story in the grid opens the reels-stories dialog on it, with the media the
     * server gave the tile: the page shows her photo and her login from the server; its close
     * button returns to the search tab. The dialog's view is stepped one task at a time: idle()
     * would also run the page's 15 s progress animation frame by frame, and its timer with it.
     * Native graphics: the photo, scaled to the page's size, is drawn blank by the legacy graphics.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aStoryTappedInTheGridOpensTheReelsStories() {
        val ann = register("ann")
        register("bob")
        val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]}]}""", field(ann, "accessToken"))
        val mediaUuid = field(upload.substring(upload.indexOf("uploadIds")), "uuid")
        val image = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 8) for (y in 0 until 6) setRGB(x, y, 0x33CC66) }
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(image, "jpeg", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("storyUUID", field(upload, "storyUUID"))
            .addFormDataPart(mediaUuid, "p.jpg", jpeg.toByteArray().toRequestBody("image/jpeg".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "stories/uploadMediaFiles")
            .header("Authorization", "Bearer " + field(ann, "accessToken")).post(files).build()).execute().use { assertEquals(200, it.code) }

        val (activity, grid) = bobsSearchGrid()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        grid.getChildAt(0).performClick()
        assertEquals(R.id.reelsStoriesFragment, host.navController.currentDestination?.id)
        assertEquals(mediaUuid, (host.navController.currentBackStackEntry!!.arguments!!.getParcelable<StoryArg>("headerStory"))!!.toStory().media.single().uuid)
        var page: OtherStoriesViewHolder? = null
        stepUntil {
            val screen = host.childFragmentManager.fragments.firstOrNull { it is ReelsStoriesFragment } as ReelsStoriesFragment?
            page = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            page != null && screen!!.isResumed && shownColor(page!!) != null
        }
        assertEquals(R.id.reelsStoriesFragment, host.navController.currentDestination?.id)
        assertEquals(0x33CC66, shownColor(page!!))
        stepUntil { page!!.binding.titleText.text.toString() == "ann" }
        assertEquals("ann", page!!.binding.titleText.text.toString())

        page!!.binding.closeButton.performClick()
        stepUntil { host.navController.currentDestination?.id == R.id.searchFragment }
        assertEquals(R.id.searchFragment, host.navController.currentDestination?.id)
    }

    /**
     * The reels page on: the stories recommended with the tapped one (recommendations/stories) follow
     * it as pages once it shows, and a swipe to the next page shows the other author's story.
     */
    @Test
    fun theReelsPageOnToTheStoriesRecommendedWithTheTappedOne() {
        for (login in listOf("ann", "carl")) {
            val token = field(register(login), "accessToken")
            val upload = post("stories/uploadStory", """{"utc":0,"media":[{"name":"p.jpg","humanTags":[],"links":[]}]}""", token)
            val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpeg", it) }
            val files = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("storyUUID", field(upload, "storyUUID"))
                .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "p.jpg", jpeg.toByteArray().toRequestBody("image/jpeg".toMediaType()))
                .build()
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "stories/uploadMediaFiles")
                .header("Authorization", "Bearer $token").post(files).build()).execute().use { assertEquals(200, it.code) }
        }
        register("bob")
        val (activity, grid) = bobsSearchGrid()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        grid.getChildAt(0).performClick()
        assertEquals(R.id.reelsStoriesFragment, host.navController.currentDestination?.id)

        var screen: ReelsStoriesFragment? = null
        val title = { getCurrentHolder<OtherStoriesViewHolder>(screen!!.binding.pager)?.binding?.titleText?.text?.toString() }
        stepUntil {
            screen = host.childFragmentManager.fragments.firstOrNull { it is ReelsStoriesFragment } as ReelsStoriesFragment?
            screen?.view != null && screen!!.binding.pager.adapter!!.itemCount == 2 && title() in listOf("ann", "carl")
        }
        assertEquals(2, screen!!.binding.pager.adapter!!.itemCount)
        val next = if (title() == "ann") "carl" else "ann"
        screen!!.binding.pager.currentItem = 1
        stepUntil { title() == next }
        assertEquals(next, title())
        assertEquals(2, screen!!.binding.pager.adapter!!.itemCount)
    }

    /** The server's answer of recommended stories, decoded as the app's JSON library decodes it, lists them as its items. */
    @Test
    fun theRecommendedStoriesAnswerListsItsStoriesAsItems() {
        val token = field(register("bob"), "accessToken")
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "recommendations/stories?limit=10&offset=0&stream=x")
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        val data = com.google.gson.JsonParser.parseString(body).asJsonObject["data"]
        val response = com.google.gson.Gson().fromJson(data, com.torribex.live.data.models.responses.StoriesRecommendationsResponse::class.java)
        assertEquals(response.stories, response.items)
    }

    /**
     * A profile and a tag found on the search screen (reached from the tab's search field) and
     * tapped are kept as recent searches: with the text cleared the list shows them, newest first,
     * and a tap on the recent profile opens it again.
     */
    @Test
    fun recentSearchesShowWithAnEmptyQueryAndOpen() {
        val (ann, _) = annsPhotoPost()
        post("posts/uploadPost", """{"text":"sun","tags":["#sun"],"media":[{"name":"b.jpg"}]}""", field(ann, "accessToken"))
        val (activity, _) = bobsSearchGrid()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        screen(activity).findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select() // people
        searchAndOpen(activity, "ann")
        assertEquals(R.id.profileOtherFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        screen(activity).findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        searchAndOpen(activity, "sun")
        assertEquals(R.id.searchByTagFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        waitFor { storedSearches() == 2 } // the profile's, stored on IO as it opened

        val recent = rows(activity, "")
        assertEquals(2, recent.size)
        assertEquals("sun", (recent[0] as TagListItem).tagItem.tag)
        assertEquals("ann", (recent[1] as ProfileListItem).profile.login)
        val row = boundRow(activity, 1).binding as ItemSearchProfileTemplateBinding
        assertEquals(View.VISIBLE, row.closeButton.visibility)
        row.headerBinding.root.performClick()
        waitFor { nav.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, nav.currentDestination?.id)
        assertEquals(field(ann, "uuid"), nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** A recent search's delete button removes it from the history: the list, reloaded from it, empties. */
    @Test
    fun aRecentSearchsDeleteEmptiesTheList() {
        annsPhotoPost()
        val (activity, _) = bobsSearchGrid()
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        screen(activity).findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select() // people
        searchAndOpen(activity, "ann")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The tapped profile is stored as a recent search on IO while it opens (onProfileClicked): the list is read once it is.
        waitFor { storedSearches() == 1 }
        assertEquals(1, rows(activity, "").size)

        val delete = (boundRow(activity, 0).binding as ItemSearchProfileTemplateBinding).closeButton
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        val adapter = screen(activity).findViewById<RecyclerView>(R.id.searchViewPager).adapter as ItemArrayHolder
        waitFor { adapter.snapshot().items.isEmpty() }
        repeat(10) { idle(); Thread.sleep(50) }
        assertEquals(0, adapter.snapshot().items.size)
    }

    /** The grid shows the server's first page of 21 tiles; scrolling to its end loads the next page. */
    @Test
    fun scrollingToTheGridsEndLoadsTheNextPage() {
        val (ann, oldest) = annsPhotoPost()
        val all = setOf(oldest) + (1..21).map { photoPost(ann, "sea $it") }
        val (_, grid) = bobsSearchGrid()
        val adapter = grid.adapter as CompositeAdapter
        waitFor { adapter.currentList.size >= 21 }
        assertEquals(21, adapter.currentList.size)
        grid.scrollBy(0, 100_000)
        waitFor { adapter.currentList.size == 22 }
        assertEquals(all, adapter.currentList.map { (it as PostItemUI).uuid }.toSet())
    }

    /** The search screen's back button returns to the search tab. */
    @Test
    fun theSearchScreensBackButtonReturnsToTheTab() {
        annsPhotoPost()
        val (activity, _) = bobsSearchGrid()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        assertEquals(R.id.searchContentFragment, nav.currentDestination?.id)
        val back = screen(activity).findViewById<android.widget.TextView>(R.id.contentToolbarBack)
        assertEquals("Back", back.text.toString())
        back.performClick()
        idle()
        assertEquals(R.id.searchFragment, nav.currentDestination?.id)
    }

    /** Under a picked tab (people) the typed text's results show in the screen's list, laid out; a tap on one opens it. */
    @Test
    fun aPickedTabsResultsShowAndOpen() {
        val (ann, _) = annsPhotoPost()
        val (activity, _) = bobsSearchGrid()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        tap(activity, screen(activity).findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.view)
        assertEquals("ann", (rows(activity, "ann").single() as ProfileListItem).profile.login)
        val list = screen(activity).findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0) as ListUpdate
        assertTrue(list.isShown && row.itemView.isShown && row.itemView.height > 0 && row.itemView.width == list.width)
        assertTrue("a found profile's row leaves room for more rows", row.itemView.height * 2 < list.height)
        tap(activity, (row.binding as ItemSearchProfileTemplateBinding).headerBinding.root)
        waitFor { nav.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(field(ann, "uuid"), nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    /** The search screen's posts tab, tapped while typing, takes the keyboard down (the filter it sets comes back to the screen). */
    @Test
    fun thePostsTabHidesTheKeyboard() {
        annsPhotoPost()
        val (activity, _) = bobsSearchGrid()
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        val input = screen(activity).findViewById<EditText>(R.id.searchToolbarTitleInput)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(input, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        val tabs = screen(activity).findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(3)!!.view.performClick()
        idle()
        assertEquals(3, tabs.selectedTabPosition)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    /** Your own profile found and tapped opens no profile: the search screen closes back to the tab. */
    @Test
    fun onesOwnProfileTappedInTheSearchReturnsToTheTab() {
        annsPhotoPost()
        val (activity, _) = bobsSearchGrid()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        screen(activity).findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select() // people
        searchAndOpen(activity, "bob")
        assertEquals(R.id.searchFragment, nav.currentDestination?.id)
    }

    /** A recent tag's delete button removes it from the history: the list, reloaded from it, empties. */
    @Test
    fun aRecentTagsDeleteEmptiesTheList() {
        val (ann, _) = annsPhotoPost()
        post("posts/uploadPost", """{"text":"sun","tags":["#sun"],"media":[{"name":"b.jpg"}]}""", field(ann, "accessToken"))
        val (activity, _) = bobsSearchGrid()
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        searchAndOpen(activity, "sun")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("sun", (rows(activity, "").single() as TagListItem).tagItem.tag)

        val delete = (boundRow(activity, 0).binding as SearchTagBinding).closeButton
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        val adapter = screen(activity).findViewById<RecyclerView>(R.id.searchViewPager).adapter as ItemArrayHolder
        waitFor { adapter.snapshot().items.isEmpty() }
        repeat(10) { idle(); Thread.sleep(50) }
        assertEquals(0, adapter.snapshot().items.size)
    }

    /** The recent searches the history (the app's database) holds. */
    private fun storedSearches() = AppDatabase.instance!!.openHelper.readableDatabase.query("select count(*) from search_entities").use { it.moveToFirst(); it.getInt(0) }

    /** The view of the screen on top of the navigation host. */
    private fun screen(activity: GeneralActivity): View =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Types the text on the search screen and taps the first row found. */
    private fun searchAndOpen(activity: GeneralActivity, text: String) {
        rows(activity, text)
        boundRow(activity, 0).let { row ->
            (row.binding as? ItemSearchProfileTemplateBinding)?.headerBinding?.root?.performClick() ?: row.itemView.performClick()
        }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id != R.id.searchContentFragment }
    }

    /** The rows the search screen lists once the typed text has gone through: found ones, or the recent ones for a blank text. */
    private fun rows(activity: GeneralActivity, text: String): List<Any> {
        screen(activity).findViewById<EditText>(R.id.searchToolbarTitleInput).setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val adapter = screen(activity).findViewById<RecyclerView>(R.id.searchViewPager).adapter as ItemArrayHolder
        val shown = { item: Any -> (item as? ProfileListItem)?.profile?.run { if (text.isEmpty()) isRecently else !isRecently && login.contains(text) }
            ?: (item as TagListItem).tagItem.run { if (text.isEmpty()) isRecently else !isRecently && tag.contains(text) } }
        waitFor { adapter.snapshot().items.isNotEmpty() && adapter.snapshot().items.all(shown) }
        return adapter.snapshot().items
    }

    /** A finger's tap at the middle of the view, through the window (a view drawn over it would take it). */
    private fun tap(activity: GeneralActivity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(now, now, action, x, y, 0).also { activity.window.decorView.dispatchTouchEvent(it) }.recycle()
        }
        idle()
    }

    /** The search list's row at the position, as its adapter creates and binds it. */
    private fun boundRow(activity: GeneralActivity, position: Int) = screen(activity).findViewById<RecyclerView>(R.id.searchViewPager).let { list ->
        val adapter = list.adapter as ItemArrayHolder
        adapter.onCreateViewHolder(list, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
    }

    /** ann's post "sea" with one uploaded 3x2 photo; bob registered. */
    private fun annsPhotoPost(): Pair<String, String> {
        val ann = register("ann")
        register("bob")
        return ann to photoPost(ann, "sea")
    }

    /** A post of the user with the text and one uploaded 3x2 photo: its uuid. */
    private fun photoPost(user: String, text: String): String {
        val upload = post("posts/uploadPost", """{"text":"$text","tags":[],"media":[{"name":"a.png"}]}""", field(user, "accessToken"))
        val postUuid = field(upload, "postUUID")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("postUUID", postUuid)
            .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "a.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer " + field(user, "accessToken")).post(files).build()).execute().use { assertEquals(200, it.code) }
        return postUuid
    }

    /** bob signs in through the form and taps the search tab: its grid, once laid out. */
    private fun bobsSearchGrid(): Pair<GeneralActivity, RecyclerView> {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        idle()
        activity.findViewById<EditText>(R.id.etLogin).setText("bob@example.org")
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id == R.id.dialogsFragment }

        activity.findViewById<android.view.View>(R.id.searchFragment).performClick()
        idle()
        assertEquals(R.id.searchFragment, nav.currentDestination?.id)
        val grid = activity.findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { grid.childCount > 0 }
        return activity to grid
    }

    /** The post's like count as the server gives it. */
    private fun likes(postUuid: String, token: String): Int {
        val post = post("posts/getPost", """{"postUUID":"$postUuid"}""", token)
        return Regex("\"likes\":(\\d+)").find(post)!!.groupValues[1].toInt()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The photo the story page shows: its top-left pixel, as the upload's colour when (JPEG-)near it. */
    private fun shownColor(page: EvvoDorViewHolder): Int? =
        getCurrentHolder<RecyclerView.ViewHolder>(page.getPager())?.itemView?.let(::bitmapColor)
            ?.let { c -> if ((0..16 step 8).all { Math.abs((c shr it and 255) - (0x33CC66 shr it and 255)) <= 8 }) 0x33CC66 else c }

    private fun bitmapColor(view: View): Int? {
        // Sampled at the photo's centre: laid out at the page's size, its edges may be blank.
        if (view is ImageView) return (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        if (view is ViewGroup) for (i in 0 until view.childCount) bitmapColor(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Runs the main looper's tasks one at a time (the fake clock moves only to each next task) until the condition holds. */
    private fun stepUntil(condition: () -> Boolean) {
        var i = 0
        while (i++ < 20000 && !condition()) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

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
