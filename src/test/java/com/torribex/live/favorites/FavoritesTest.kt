/*
 * Drives the favorites screens under Robolectric against a local stub server. Each test seeds
 * accounts, posts, follows, likes and bookmarks by direct HTTP calls, signs in through the login
 * screen, then moves through the feed, the toMyFavorites action or the profile's options dialog,
 * and checks either the grid and detailed list or the server's bookmark list. openDetailedList is
 * the shared step from the grid's first cell to FavoritesListFragment's first row. waitFor never
 * fails on its own, so each wait that matters is followed by an assertion of the same condition.
 */
package com.torribex.live.favorites

import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.arrays.ItemArrayHolder
import app.comment.holder.FeedItemViewHolder
import app.favorites.FavoritePostItem
import app.favorites.FavoritePostViewHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListFragment
import java.net.HttpURLConnection
import java.net.URL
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
import stubs.server.StubServer

/**
 * Favorites: a followed user's post, saved from its row in the feed, is a favorite at the server;
 * the favorites screen (the global action the profile's navigation leads there by) shows it as its
 * one cell, whose tap opens it as a post row. That row's save button takes it off the favorites.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // Set before signIn creates the activity; stopServer clears it so no test sees another
        // test's server.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aPostSavedFromTheFeedIsShownOnTheFavoritesScreen() {
        val ann = register("ann", "ann@example.com")
        val upload = post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val postUuid = field(upload, "postUUID")
        val bob = register("bob", "bob@example.com")
        val bobToken = field(bob, "accessToken")
        // Bob follows ann so her post can appear in his feed.
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", bobToken)
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val feed = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // At least two items are awaited because ann's post is checked at position 1, not 0.
        waitFor { feed.adapter!!.itemCount >= 2 }
        feed.scrollToPosition(1)
        // a later update of the list can leave its holders pending until its next layout
        waitFor { feed.findViewHolderForAdapterPosition(1) is FeedItemViewHolder }
        val row = feed.findViewHolderForAdapterPosition(1) as FeedItemViewHolder
        // The row's title shows the author's login.
        assertEquals("ann", row.titleView.text.toString())
        // The row's save button makes the post one of bob's favorites at the server.
        row.likeButton.performClick()
        // Polls the server's first page of bob's bookmarks until its raw body contains the post's
        // uuid.
        waitFor { get("posts/bookmark?limit=20&offset=0", bobToken).contains(postUuid) }
        assertTrue(get("posts/bookmark?limit=20&offset=0", bobToken).contains(postUuid))

        host.navController.navigate(R.id.toMyFavorites)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.favoritesPostsFragment, host.navController.currentDestination?.id)
        val grid = activity.findViewById<RecyclerView>(R.id.rv_posts)
        waitFor { grid.adapter!!.itemCount >= 1 && grid.findViewHolderForAdapterPosition(0) != null }
        // Reads the items straight from the adapter; the cast throws if any item is not a
        // FavoritePostItem, and the exact list proves there is one cell.
        val cells = (grid.adapter as ItemArrayHolder).snapshot().items.map { (it as FavoritePostItem).uuid }
        assertEquals(listOf(postUuid), cells)
        assertTrue(grid.findViewHolderForAdapterPosition(0) is FavoritePostViewHolder)

        val favorite = openDetailedList(activity, grid)
        assertEquals("ann", favorite.titleView.text.toString())
        // The description starts with the author's login, then the post text.
        assertEquals("ann hello from ann", favorite.descriptionView.text.toString())
    }

    @Test
    fun aFavoriteOpenedFromTheFavoritesScreenIsTakenOffByItsSaveButton() {
        val ann = register("ann", "ann@example.com")
        // Only the second post is bookmarked, so the grid's first cell and the detailed list's
        // first row are that post.
        post("posts/uploadPost", """{"text":"first","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val second = field(post("posts/uploadPost", """{"text":"second","media":[{"name":"b.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val bob = register("bob", "bob@example.com")
        val bobToken = field(bob, "accessToken")
        // Bookmarked straight at the server; bob needs no follow for the favorites screen to list
        // it.
        post("posts/bookmark", """{"postUUID":"$second"}""", bobToken)
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.toMyFavorites)
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_posts)
        waitFor { grid.adapter!!.itemCount >= 1 }
        val row = openDetailedList(activity, grid)
        assertEquals("ann second", row.descriptionView.text.toString())
        row.likeButton.performClick()
        // Polls until the uuid is gone from bob's first bookmark page.
        waitFor { !get("posts/bookmark?limit=20&offset=0", bobToken).contains(second) }
        assertEquals(false, get("posts/bookmark?limit=20&offset=0", bobToken).contains(second))
    }

    /** Scrolled to its end, the detailed list adds the favorites after the first page of 20. */
    @Test
    fun theDetailedListAddsTheNextPageAtItsEnd() {
        val ann = register("ann", "ann@example.com")
        val bobToken = field(register("bob", "bob@example.com"), "accessToken")
        // Twenty-one bookmarks: a full first page of 20 and one more left for the next page.
        repeat(21) {
            val uuid = field(post("posts/uploadPost", """{"text":"p$it","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
            post("posts/bookmark", """{"postUUID":"$uuid"}""", bobToken)
        }
        val activity = signIn("bob@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.toMyFavorites)
        shadowOf(Looper.getMainLooper()).idle()
        openDetailedList(activity, activity.findViewById(R.id.rv_posts))
        // The detailed list's fragment is the host's primary navigation fragment; its RecyclerView
        // comes from getRecyclerView.
        val list = (host.childFragmentManager.primaryNavigationFragment as FavoritesListFragment).getRecyclerView()
        waitFor { list.adapter!!.itemCount >= 20 }
        // Scrolling to the last loaded row is what makes the list ask for the next page; 20 plus 1
        // gives 21.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { list.adapter!!.itemCount == 21 }
        assertEquals(21, list.adapter!!.itemCount)
    }

    /** The own profile's options sheet opens the saved posts: the grid shows the post saved at the server. */
    @Test
    fun theProfilesOptionsOpenTheSavedPosts() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"first","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        post("posts/bookmark", """{"postUUID":"$postUuid"}""", field(register("bob", "bob@example.com"), "accessToken"))
        val activity = signIn("bob@example.com")

        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        // The profile's own login shown in this view means the profile has loaded before its
        // button is tapped.
        waitFor { activity.findViewById<android.widget.TextView>(R.id.itemDetailFifthText)?.text?.toString() == "bob" }
        activity.findViewById<android.view.View>(R.id.liveChatSecondButton).performClick()
        // The options open in a dialog, found as Robolectric's latest shown dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rows = ArrayList<android.view.View>()
        // Finds views whose text contains the favorites label, ignoring case; single() fails if
        // the dialog shows none or more than one.
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(rows, activity.getString(R.string.profile_favorites), android.view.View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.favoritesPostsFragment }
        assertEquals(R.id.favoritesPostsFragment, host.navController.currentDestination?.id)
        val grid = activity.findViewById<RecyclerView>(R.id.rv_posts)
        waitFor { (grid.adapter?.itemCount ?: 0) >= 1 }
        assertEquals(listOf(postUuid), (grid.adapter as ItemArrayHolder).snapshot().items.map { (it as FavoritePostItem).uuid })
    }

    /** A favorite's liked-by row on the detailed list opens the list of who liked it, from the server. */
    @Test
    fun aFavoritesLikedByRowOpensWhoLikedIt() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"first","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        // Carl likes the post and bob only bookmarks it, so carl is the one liker the list should
        // show.
        post("posts/like", """{"postUUID":"$postUuid"}""", field(register("carl", "carl@example.com"), "accessToken"))
        post("posts/bookmark", """{"postUUID":"$postUuid"}""", field(register("bob", "bob@example.com"), "accessToken"))
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.toMyFavorites)
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_posts)
        waitFor { grid.adapter!!.itemCount >= 1 }
        openDetailedList(activity, grid).likedByView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.peopleLikeFragment }
        assertEquals(R.id.peopleLikeFragment, host.navController.currentDestination?.id)
        val people = activity.findViewById<RecyclerView>(R.id.peopleList)
        waitFor { (people.adapter?.itemCount ?: 0) > 0 && people.findViewHolderForAdapterPosition(0) != null }
        val shown = ArrayList<android.view.View>()
        // One match in the first row means carl's entry is shown.
        people.findViewHolderForAdapterPosition(0)!!.itemView.findViewsWithText(shown, "carl", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }

    /** Taps the grid's first cell: the detailed list opens with that favorite as its first row. */
    private fun openDetailedList(activity: GeneralActivity, grid: RecyclerView): FeedItemViewHolder {
        // The grid's first cell must be laid out before it can be tapped.
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.favoritesListFragment }
        assertEquals(R.id.favoritesListFragment, host.navController.currentDestination?.id)
        val list = (host.childFragmentManager.primaryNavigationFragment as FavoritesListFragment).getRecyclerView()
        waitFor { list.adapter!!.itemCount >= 1 }
        // Scrolling to 0 and waiting for a FeedItemViewHolder makes sure the first row is bound
        // before it is returned.
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) is FeedItemViewHolder }
        return list.findViewHolderForAdapterPosition(0) as FeedItemViewHolder
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<android.view.View>(R.id.btnEnter).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The sign-in is done when the token preferences hold AUTH_UUID_KEY and the dialogs screen
        // is shown; the password matches the one register sets.
        waitFor { activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("AUTH_UUID_KEY", null) != null }
        waitFor { host.navController.currentDestination?.id == R.id.dialogsFragment }
        return activity
    }

    /** Loading runs on IO threads and a real socket: idle the main looper until done (up to 60 s on a loaded machine). */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // Each round idles the main looper then sleeps 50 ms; 1200 rounds give the 60 s, and a
        // timeout just returns.
        while (i++ < 1200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A last idle runs any work posted by the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The stub server hands out the latest verification code for the email; it goes into the
        // JSON unquoted, as a number.
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the quoted key, the first colon after it and the first quote after that, then
        // reads up to the next quote, so it reads only string values and the key's first
        // occurrence: in {"uuid":"u1","accessToken":"t9"}, accessToken gives t9.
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
        // Kotlin's toByteArray encodes the body as UTF-8.
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // Reading responseCode sends the request; anything but 200 fails with the URL as the
        // message before the body is read.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
