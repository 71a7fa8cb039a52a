/*
 * Robolectric tests that walk from the search screen to a tag's screen against a stub HTTP server
 * started fresh for each test. Each test first calls tagScreen, which registers a user and uploads
 * two posts over raw HTTP, stores the session, then types the tag and taps its row, returning the
 * activity and the laid-out grid. tagScreen also sets tagged, which the tests read afterwards. The
 * register, field and post helpers all use the server field, so they work only between start and
 * stop.
 */
package com.torribex.live.search

import android.widget.EditText
import java.time.Duration
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.arrays.ItemArrayHolder
import app.feed2.PostItemUI
import app.ui.search.items.TagListItem
import app.repository.PreferencesStore
import app.upload2.SessionStore
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.presentation.activities.GeneralActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * A tag searched on the search screen (the server's search/findTag) opens, from its row, the tag
 * screen: its title shows the tag, and its grid lays out the posts the server's search/findByTag
 * finds for it (only the tagged one).
 */
@RunWith(RobolectricTestRunner::class)
class SearchByTagTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun start() {
        // A new server per test keeps users and posts from leaking between tests.
        server = StubServer.start(0)
        // Set before any activity is set up, since every test builds its activity afterwards.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so a later test never sees the address of this test's stopped server.
        System.clearProperty("base_url")
    }

    @Test
    fun aTagFoundInSearchShowsItsPosts() {
        val (activity, grid) = tagScreen()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.searchByTagFragment, nav.currentDestination?.id)
        assertEquals("sun", activity.findViewById<TextView>(R.id.settingsTitle).text.toString())
        // childCount counts laid-out views, so this checks that the grid laid the post out, not
        // only that the adapter holds it.
        assertEquals(1, grid.childCount)
        // single() throws unless the snapshot holds exactly one item.
        val item = (grid.adapter as ItemArrayHolder).snapshot().items.single() as PostItemUI
        assertEquals(tagged, item.uuid)
    }

    /** A post tapped in the tag screen's grid opens the single-post screen on it. */
    @Test
    fun aPostTappedOnTheTagScreenOpensIt() {
        val (activity, grid) = tagScreen()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        grid.getChildAt(0).performClick()
        // Runs the navigation the click posted before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.singlePostFragment, nav.currentDestination?.id)
        // The tapped post reaches the single-post screen as its postUuid argument.
        assertEquals(tagged, nav.currentBackStackEntry!!.arguments!!.getString("postUuid"))
    }

    /** The tag screen's back button returns to the search screen. */
    @Test
    fun theTagScreensBackButtonReturnsToTheSearch() {
        val (activity, _) = tagScreen()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        activity.findViewById<android.view.View>(R.id.postFormImageButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.searchContentFragment, nav.currentDestination?.id)
    }

    /**
     * Set by tagScreen. Reading it before tagScreen runs throws.
     */
    private lateinit var tagged: String

    /** ann, signed in, searches the tag "sun" under the tags tab, shown first, and taps its row: the tag screen's grid, once laid out. */
    private fun tagScreen(): Pair<GeneralActivity, RecyclerView> {
        val ann = register("ann")
        // The post is tagged "#sun" with the hash, yet the search text is plain "sun". field pulls
        // the new post's postUUID out of the upload answer.
        tagged = field(post("posts/uploadPost", """{"text":"sea","tags":["#sun"],"media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        // A second post with a different tag, which the grid must leave out.
        post("posts/uploadPost", """{"text":"rain","tags":["rain"],"media":[{"name":"b.jpg"}]}""", field(ann, "accessToken"))
        val app = RuntimeEnvironment.getApplication()
        // The session is saved inside runBlocking, so it is stored before the activity is set up.
        runBlocking {
            SessionStore(PreferencesStore(app)).saveSession(
                SessionInfo(field(ann, "uuid"), field(ann, "accessToken"), field(ann, "refreshToken"))
            )
        }

        val activity = OpenActivities.setup(GeneralActivity::class.java)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(R.id.searchContentFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.searchToolbarTitleInput).setText("sun")
        // Advances the fake clock by 800 ms, running tasks the typed text posted with a delay,
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val list = activity.findViewById<RecyclerView>(R.id.searchViewPager)
        val rows = list.adapter as ItemArrayHolder
        // This is a wall-clock deadline: results arrive through real sockets on other threads. If
        // the row never shows, the loop just ends, and the steps below act on whatever heads the
        // list.
        var until = System.currentTimeMillis() + 10_000
        // The found tag, not a recent search that an earlier test left in the shared database (listed as the screen opens), heads the list.
        fun found() = (rows.snapshot().items.firstOrNull() as? TagListItem)?.tagItem?.let { !it.isRecently && it.tag.contains("sun") } == true
        while (!found() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A fresh holder for position 0 is created and bound straight from the adapter, rather
        // than taken from the laid-out children, and then clicked.
        val row = rows.onCreateViewHolder(list, rows.getItemViewType(0))
        rows.onBindViewHolder(row, 0)
        row.itemView.performClick()
        until = System.currentTimeMillis() + 10_000
        var grid: RecyclerView? = null
        // The grid is looked up again on each pass, because it exists only once the tag screen's
        // view does. A missing grid counts as zero children.
        while ((grid?.childCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            grid = activity.findViewById(R.id.chooseStoryVideoCoverRecyclerView)
        }
        // Throws if the grid never appeared. If it appeared but stayed empty, it is returned as it
        // is.
        return activity to grid!!
    }

    /**
     * Registration takes three requests: the email, the code the stub exposes at __stub/last-code,
     * then the login and password. The returned JSON carries uuid, accessToken and refreshToken.
     */
    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the first quoted key "name" anywhere in the text, then the first colon after it,
        // then the opening quote of the value. For {"a":"x"} and name "a", start is 6 and the
        // result is "x". Only string values are read.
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
        // Asserts 200, with the path as the failure message, before the body is read.
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }
}
