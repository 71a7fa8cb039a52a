/*
 * Drives GeneralActivity against a StubServer over real HTTP. Each test registers users and
 * uploads posts with register and post, signs in through the login form with signIn, switches the
 * bottom bar to catalogFragment, and waits for the RecomendedPostsFragment list to bind its first
 * row. The tests then act on that row's menu, the dialog its commentButton opens. They check the
 * outcome at the server through isSubscribed or bookmark requests, or in the dialog, popup window
 * or toast the app shows. waitFor is the one synchronisation point, and it gives up without
 * failing, so each wait is followed by an assertion.
 */
package com.torribex.live.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.PostMultiImageHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.posts.RecomendedPostsFragment
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import stubs.server.StubServer

/**
 * The home tab (catalogFragment: RecomendedPostsFragment with the destination's empty "postUuid"),
 * opened from the bottom bar, lists the posts the server recommends to the signed-in user, each row
 * with its author and text, and not the user's own post.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // A new server for each test. Its address is read back from baseUrl and published as
        // base_url before any activity of the test is created.
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // One database serves every test of the sandbox: the recommendation pages stored here would
        // be read by a later test's recommendations before its own refresh lands.
        runBlocking(Dispatchers.IO) { AppDatabase.instance?.clearAllTables() }
        // Stopped only after the tables are cleared, and base_url is cleared so no later test
        // reaches this stopped server.
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun theHomeTabListsTheRecommendedPostsWithAuthorAndText() {
        // register returns the body of auth/register, from which field later reads accessToken or
        // uuid.
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        // Bob's own post exists so that the count of 1 below shows the list leaves it out.
        post("posts/uploadPost", """{"text":"bob's own","media":[{"name":"b.jpg"}]}""", field(bob, "accessToken"))
        // signIn returns with the app on dialogsFragment, so the home tab still has to be
        // selected.
        val activity = signIn("bob@example.com")

        // The user taps the home tab in the bottom bar.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Selecting the tab changes the destination asynchronously; primaryNavigationFragment is
        // the host's current fragment once the change lands.
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecomendedPostsFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        // The holder for position 0 exists only after the page has loaded and the list has laid it
        // out.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // One row: ann's post, with bob's own post left out.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder
        assertEquals("ann", row.titleView.text.toString())
        // The description is the author's login, a space and the post text: "ann" + " " + "hello
        // from ann".
        assertEquals("ann hello from ann", row.descriptionView.text.toString())
    }

    /** Another user's recommended post's more button opens her post's menu; its subscribe entry follows her at the server, then its unsubscribe entry unfollows her. */
    @Test
    fun anotherUsersPostsMenuFollowsItsAuthor() {
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val bob = register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecomendedPostsFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }

        (list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).commentButton.performClick()
        // commentButton opens the menu as a dialog, and the wait ends once the latest dialog is
        // showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects every view whose text contains the
        // label, ignoring case, so entry returns all matches rather than one.
        fun entry(label: Int) = ArrayList<View>().also { sheet.findViewsWithText(it, activity.getString(label), View.FIND_VIEWS_WITH_TEXT) }
        // A post by another user who is not yet followed offers exactly one report entry and one
        // favorites_add entry.
        assertEquals(1, entry(R.string.post_menu_report).size)
        assertEquals(1, entry(R.string.favorites_add).size)
        entry(R.string.subscribe).single().performClick()
        // isSubscribed takes a list of uuids; this body asks about ann alone.
        val followed = """{"requestedUUID":["${field(ann, "uuid")}"]}"""
        // The follow request runs in the background, so the wait polls the server until it records
        // it; the assertion after it fails if it never does.
        waitFor { post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true") }
        assertTrue(post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":true"))
        // Followed, her post's menu offers to unfollow her, which does.
        menuEntry(list, activity.getString(R.string.unsubscribe)).performClick()
        // The same check as for following, now waiting for the server to report false.
        waitFor { post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":false") }
        assertTrue(post("profile/isSubscribed", followed, field(bob, "accessToken")).contains("\"isSubscribed\":false"))
    }

    /** Another user's post's menu saves it to the favorites at the server; the menu then offers to take it off, which does. */
    @Test
    fun anotherUsersPostsMenuSavesItToFavoritesAndTakesItOff() {
        val ann = register("ann", "ann@example.com")
        // The upload's response carries the new post's postUUID, which is later looked for among
        // the bookmarks.
        val postUuid = field(post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val token = field(register("bob", "bob@example.com"), "accessToken")
        val activity = signIn("bob@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecomendedPostsFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Reads the first 20 bookmarks with bob's token and checks whether the uuid appears
        // anywhere in the body.
        fun saved() = get("posts/bookmark?offset=0&limit=20", token).contains(postUuid)
        menuEntry(list, activity.getString(R.string.favorites_add)).performClick()
        waitFor { saved() }
        assertTrue(saved())
        // the row shows the post saved: its menu now takes it off
        waitFor { (list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).likeButton.isChecked }
        // menuEntry opens a new menu, so its entries reflect the saved state rather than those of
        // the menu shown before.
        menuEntry(list, activity.getString(R.string.favorites_remove)).performClick()
        waitFor { !saved() }
        assertTrue(!saved())
    }

    /** Another user's post saved to the favorites from its menu on the home tab confirms it with its message. */
    @Test
    fun aPostSavedToFavoritesOnTheHomeTabShowsItsMessage() {
        // Ann's token comes straight from the body register returns; her login data is not kept.
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(register("ann", "ann@example.com"), "accessToken"))
        register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecomendedPostsFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        menuEntry(list, activity.getString(R.string.favorites_add)).performClick()
        // Returns the text of the latest popup window only while it is showing, taking its content
        // view as a TextView. It returns null otherwise, so a popup already dismissed does not
        // count.
        fun message() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }
            ?.let { (it.contentView as android.widget.TextView).text.toString() }
        waitFor { message() != null }
        assertEquals(activity.getString(R.string.favorites_added), message())
    }

    /** Another user's post's menu reports it with the reason the user picks from the server's list. */
    @Test
    fun anotherUsersPostsMenuReportsIt() {
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(register("ann", "ann@example.com"), "accessToken"))
        register("bob", "bob@example.com")
        val activity = signIn("bob@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.catalogFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecomendedPostsFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        menuEntry(list, activity.getString(R.string.post_menu_report)).performClick()
        // The reasons dialog is recognised as the latest dialog being an AlertDialog whose list
        // holds exactly 5 items. Until the list has loaded, the cast or the count fails and the
        // wait goes on.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 5 }
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick picks the first reason, at position 0, using a view the adapter builds
        // for that row.
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        val reported = activity.getString(R.string.abuse_complaint_success)
        // The report is confirmed by a toast with abuse_complaint_success; the wait compares the
        // latest toast's text.
        waitFor { ShadowToast.getTextOfLatestToast() == reported }
        assertEquals(reported, ShadowToast.getTextOfLatestToast())
    }

    /** The entry of a post's menu, opened by the more button of the list's first row. */
    private fun menuEntry(list: RecyclerView, label: String): View {
        // The dialog shown before the click, kept so the wait below ends only for a new dialog and
        // not for a menu already open.
        val shown = ShadowDialog.getLatestDialog()
        (list.findViewHolderForAdapterPosition(0) as PostMultiImageHolder).commentButton.performClick()
        waitFor { ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing }
        // single() throws unless exactly one view in the new menu contains the label.
        return ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()
    }

    /**
     * A GET with the given bearer token; read fails the test unless the status is 200.
     */
    private fun get(path: String, token: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return read(c)
    }

    /**
     * Opens GeneralActivity and signs in through its form with the password register uses. It then
     * waits first for the AUTH_UUID_KEY entry in the "token" preferences and then for
     * dialogsFragment.
     */
    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        // Idles once so the login form is in place before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        return activity
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 200 checks, each followed by an idle and a 50 ms sleep, about 10 s in all. It
        // returns quietly when the condition stays false, and the last idle runs whatever the
        // final round posted.
        var i = 0
        // The condition is checked before each idle, so a condition already true returns after one
        // idle and no sleep.
        while (i++ < 200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Registration takes four calls: ask for a code for the email, read the code the server last
     * issued through __stub/last-code, confirm it, then register with login, email and password
     * secret1. The body of the last call is returned.
     */
    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        // Trimmed because the code is written unquoted into the next body as a JSON number.
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the first quoted name, then the next colon, then the next quote, and returns the
        // text up to the following quote. For {"uuid":"u1","accessToken":"t9"} and accessToken, it
        // returns t9. Only string values are read this way.
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Registration calls pass null and go out without an Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        // Kotlin's toByteArray encodes the body as UTF-8, matching the JSON content type.
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // The URL is the assertion's message, so a failing call names its own endpoint; reading
        // responseCode completes the request.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
