/*
 * Robolectric tests that sign in to the main activity and drive the bottom bar's create menu
 * against a local stub HTTP server. Before each test, a stub server is started and its base URL is
 * placed in the "base_url" system property, and a one-photo media store is registered; after each
 * test, the server is stopped and the property removed. Each test first creates an account over
 * plain HTTP (register, post, read) and then signs in through the login screen (signIn). Every
 * step after that waits with waitFor, which idles the main looper between checks, because the
 * app's work finishes on other threads.
 */
package com.torribex.live.content

import android.Manifest
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The create menu: the bottom bar's create tab opens it over the current screen; a tap outside its
 * entries closes it, and each entry (post, story, flips) opens the picker that starts that content.
 */
@RunWith(RobolectricTestRunner::class)
class AddContentTest {
    @get:Rule
    val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
        // From here until the test ends, media store queries under MediaStore.AUTHORITY are
        // answered by PhotoPostTest.OnePhotoStore.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, PhotoPostTest.OnePhotoStore())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property means no later test sees the address of a server that has already
        // stopped.
        System.clearProperty("base_url")
    }

    @Test
    fun theCreateTabOpensTheMenuWhoseEntriesStartAPostAStoryAndAFlips() {
        register("author", "author@example.com")
        val activity = signIn("author@example.com")
        // The menu asks for the media permission before it starts anything; the user allows it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // This controller's currentDestination is what every wait and assertion below compares
        // against.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        // A tap outside the entries closes the menu.
        val menu = openMenu(activity, nav)
        assertEquals("Create post", menu.findViewById<Button>(R.id.btnCreatePost).text.toString())
        assertEquals("Create story", menu.findViewById<Button>(R.id.btnCreateMessage).text.toString())
        assertEquals("Create flips", menu.findViewById<Button>(R.id.btnCreateFlips).text.toString())
        // The clicked view is the menu's root, not an entry, so this counts as a tap outside; the
        // menu closes and the chats destination, dialogsFragment, is current again.
        menu.performClick()
        waitFor { nav.currentDestination?.id == R.id.dialogsFragment }
        assertEquals(R.id.dialogsFragment, nav.currentDestination?.id)

        // Each pair is a menu entry's button id and the destination that its click should reach.
        val entries = listOf(
            R.id.btnCreatePost to R.id.choosePostContentFragment,
            R.id.btnCreateMessage to R.id.chooseStoryContentFragment,
            R.id.btnCreateFlips to R.id.chooseFlipsContentFragment,
        )
        for ((entry, screen) in entries) {
            openMenu(activity, nav).findViewById<View>(entry).performClick()
            waitFor { nav.currentDestination?.id == screen }
            // Comparing resource entry names rather than raw ids makes a failure print readable
            // names.
            assertEquals(activity.resources.getResourceEntryName(screen), activity.resources.getResourceEntryName(nav.currentDestination!!.id))
            // The next pass reopens the menu only after this back press has left the picker, which
            // the wait on the next line ensures.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { nav.currentDestination?.id != screen }
        }
    }

    /** A tap at the middle of the create tab's icon opens the menu; one on the home button beside the tabs goes back to the start screen. */
    @Test
    fun aTapOnTheCreateTabsIconOpensTheMenuAndOneOnTheHomeButtonTheStartScreen() {
        register("author", "author@example.com")
        val activity = signIn("author@example.com")
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // The tap goes through the window's hit testing onto the Material icon view inside the
        // create tab, unlike performClick on the tab itself.
        tap(activity, activity.findViewById<View>(R.id.addContentTabFragment).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(R.id.addContentTabFragment, nav.currentDestination?.id)
        (ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnCreatePost).parent as View).performClick()
        // Selecting the search tab directly puts the screen that shows backHomeBtn on top.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.searchFragment
        waitFor { nav.currentDestination?.id == R.id.searchFragment }
        tap(activity, activity.findViewById(R.id.backHomeBtn))
        waitFor { nav.currentDestination?.id == R.id.dialogsFragment }
        assertEquals(R.id.dialogsFragment, nav.currentDestination?.id)
    }

    /** A finger's tap at the middle of the view, as the window gets it. */
    private fun tap(activity: GeneralActivity, view: View) {
        // getLocationInWindow fills the view's top-left corner in window coordinates; adding half
        // the size gives its middle. For example, a 200 x 100 view at (100, 1800) is tapped at
        // (200, 1850).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The UP comes 50 ms after the DOWN at the same point, with the same down time, so
        // together they form a single short tap.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Taps the bottom bar's create tab; gives the menu's root view. */
    private fun openMenu(activity: GeneralActivity, nav: NavController): View {
        activity.findViewById<View>(R.id.addContentTabFragment).performClick()
        // The wait needs both the create destination and a showing dialog; the menu's root is then
        // taken as the parent of its post button.
        waitFor { nav.currentDestination?.id == R.id.addContentTabFragment && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(R.id.addContentTabFragment, nav.currentDestination?.id)
        return ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnCreatePost).parent as View
    }

    private fun signIn(email: String): GeneralActivity {
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        // Idling once lets the first screen finish setting up before the login fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etLogin).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText("secret1")
        activity.findViewById<View>(R.id.btnEnter).performClick()
        val tokens = activity.getSharedPreferences("token", Context.MODE_PRIVATE)
        // A stored "AUTH_UUID_KEY" in the "token" preferences marks a successful login; the chats
        // screen is awaited after that.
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
        // At most 100 rounds of 50 ms, about 5 s in all; if the condition never holds, it returns
        // without failing and the caller's assertion reports it.
        while (i++ < 100 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The final idle runs whatever the last check left pending on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String) {
        // Registration takes three calls: ask for a code, fetch it from the stub's
        // __stub/last-code endpoint, and confirm it as a bare JSON number. Then the account is
        // registered with the password that signIn types.
        post("auth/registration/email", "{\"email\":\"$email\"}")
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", "{\"email\":\"$email\",\"code\":$code}")
        post("auth/register", "{\"login\":\"$login\",\"email\":\"$email\",\"password\":\"secret1\"}")
    }

    private fun post(path: String, json: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // Any status other than 200 fails with the request's URL as the message; the whole body is
        // then returned as UTF-8 text.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { input -> ByteArrayOutputStream().also { input.transferTo(it) }.toString(Charsets.UTF_8) }
    }
}
