package com.torribex.live.guest

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.arrays.ItemArrayHolder
import app.feed2.PostItemUI
import app.ui.binding.ItemSearchProfileTemplateBinding
import app.ui.search.items.ProfileListItem
import app.ui.search.items.TagListItem
import com.google.android.material.tabs.TabLayout
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/**
 * Signed out, the search tab is the guest search: its grid's post opens the guest recommendations, and
 * its search field the guest search screen,
 * where a user found by login opens the guest profile, and a tag found opens the guest tag screen
 * with the tag's posts, a tap on one the guest single post.
 */
@RunWith(RobolectricTestRunner::class)
class GuestSearchTest {
    private lateinit var server: StubServer
    private var controller: ActivityController<GeneralActivity>? = null

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        controller?.close()
        idle()
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aGuestFindsAUserATagAndItsPosts() {
        val ann = register("ann")
        val upload = post("posts/uploadPost", """{"text":"sea","tags":["#sun"],"media":[{"name":"a.png"}]}""", ann)
        val tagged = field(upload, "postUUID")
        // Its photo, which the search tab's grid shows it by.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        val files = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("postUUID", tagged)
            .addFormDataPart(field(upload.substring(upload.indexOf("uploadIds")), "uuid"), "a.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "posts/uploadMediaFiles")
            .header("Authorization", "Bearer $ann").post(files).build()).execute().use { assertEquals(200, it.code) }
        post("posts/uploadPost", """{"text":"rain","tags":["rain"],"media":[{"name":"b.jpg"}]}""", ann)

        // Signed out, from a post's link: the post's bottom bar's search tab, then its search field.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "p/" + tagged))
        val activity = Robolectric.buildActivity(GeneralActivity::class.java, link).setup().also { controller = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        waitFor { nav.currentDestination?.id == R.id.unauthSinglePostFragment }
        activity.findViewById<View>(R.id.searchFragment).performClick()
        idle()
        assertEquals(R.id.unauthrizedSearchFrgament, nav.currentDestination?.id)
        // The tab's grid: the post's tile opens the guest recommendations at that post.
        val tiles = screen(host).findViewById<RecyclerView>(R.id.searchViewPager)
        waitFor { tiles.childCount > 0 }
        tiles.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.unauthorizedContainerFragment, nav.currentDestination?.id)
        assertEquals(tagged, nav.currentBackStackEntry!!.arguments!!.getString("postUuid"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        screen(host).findViewById<EditText>(R.id.searchToolbarTitleInput).performClick()
        idle()
        assertEquals(R.id.unauthorizedSearchContentFragment, nav.currentDestination?.id)

        assertEquals("sun", (rows(host, "sun").single() as TagListItem).tagItem.tag) // the tab shown first (tags)
        // The people tab: ann's row opens her guest profile.
        screen(host).findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        assertEquals("ann", (rows(host, "ann").single() as ProfileListItem).profile.login)
        (row(host).binding as ItemSearchProfileTemplateBinding).headerBinding.root.performClick()
        waitFor { profileLogin(host) == "ann" }
        assertEquals(R.id.unauthProfileFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.unauthorizedSearchContentFragment, nav.currentDestination?.id)

        // The tags tab: the tag's row opens the guest tag screen, whose grid holds the tagged post only.
        screen(host).findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        rows(host, "sun")
        row(host).itemView.performClick()
        var grid: RecyclerView? = null
        waitFor { grid = screen(host).findViewById(R.id.chooseStoryVideoCoverRecyclerView); (grid?.childCount ?: 0) > 0 }
        assertEquals(R.id.unauthorizedSearchByTagFragment, nav.currentDestination?.id)
        assertEquals(listOf(tagged), (grid!!.adapter as ItemArrayHolder).snapshot().items.map { (it as PostItemUI).uuid })
        grid!!.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.unauthSinglePostFragment, nav.currentDestination?.id)
        assertEquals(tagged, nav.currentBackStackEntry!!.arguments!!.getString("postUuid"))
    }

    private fun screen(host: NavHostFragment): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** The found rows, once the typed text has gone through (not the recent searches). */
    private fun rows(host: NavHostFragment, text: String): List<Any> {
        screen(host).findViewById<EditText>(R.id.searchToolbarTitleInput).setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val adapter = screen(host).findViewById<RecyclerView>(R.id.searchViewPager).adapter as ItemArrayHolder
        val found = { item: Any -> (item as? ProfileListItem)?.profile?.run { !isRecently && login.contains(text) }
            ?: (item as TagListItem).tagItem.run { !isRecently && tag.contains(text) } }
        waitFor { adapter.snapshot().items.isNotEmpty() && adapter.snapshot().items.all(found) }
        return adapter.snapshot().items
    }

    /** The search list's first row, as its adapter creates and binds it. */
    private fun row(host: NavHostFragment) = screen(host).findViewById<RecyclerView>(R.id.searchViewPager).let { list ->
        val adapter = list.adapter as ItemArrayHolder
        adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
    }

    private fun profileLogin(host: NavHostFragment) = (host.childFragmentManager.primaryNavigationFragment as? UnauthorizedProfileFragment)
        ?.view?.findViewById<TextView>(R.id.itemDetailFifthText)?.text?.toString()

    /** A new account with that login: its access token. */
    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return field(post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null), "accessToken")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Loading runs on IO threads and a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 200 && !condition()) {
            idle()
            Thread.sleep(50)
        }
        idle()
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
