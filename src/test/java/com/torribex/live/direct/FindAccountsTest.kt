/*
 * Runs the accounts search against a stub HTTP server, reached through the base_url system
 * property, and checks the navigation it triggers. The test registers four accounts through the
 * server's e-mail code flow and opens a dialog from the last one to the first over raw HTTP. It
 * then signs in through the login screen and types a query into the chat list's search field. It
 * follows the search offer to the found-accounts list and a tapped row to the chat destination,
 * checking the arguments each one receives. Loading runs off the main thread, so waitFor idles the
 * main looper in a loop until a condition holds.
 */
package com.torribex.live.direct

import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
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
import stubs.server.StubServer

/**
 * From the chat list's search field, the accounts search lists the users the server finds for the
 * typed text, and tapping one opens the chat with that user, on the dialog the server holds with them.
 */
@RunWith(RobolectricTestRunner::class)
class FindAccountsTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // Set before any activity opens in the test body; stopServer clears it so the next test's
        // server address takes its place.
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun theFoundAccountsAreListedAndATapOpensTheChatWithThatUser() {
        // Two of the logins contain the typed text "ann" and one does not, so the search must
        // return exactly the first two.
        val ann = field(register("ann", "ann@example.com"), "uuid")
        register("annie", "annie@example.com")
        register("carl", "carl@example.com")
        // The whole registration answer is kept because both its accessToken and its uuid are read
        // from it later.
        val bob = register("bob", "bob@example.com")
        // The dialog already exists before the search, so the tap must reuse this dialogUUID
        // rather than get a new one.
        val dialog = field(post("direct/createDialog", """{"toUserUUID":"$ann"}""", field(bob, "accessToken")), "dialogUUID")
        val activity = signIn("bob@example.com")

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        // He types a name in his chat list's search field, which offers the search of all accounts.
        val search = activity.findViewById<android.view.View>(R.id.flagOnView)
        // The search offer must stay hidden while the search field is empty; typing the text is
        // what shows it.
        assertEquals(false, search.isShown)
        activity.findViewById<EditText>(R.id.dialogsSearchField).setText("ann")
        waitFor { search.isShown }
        search.performClick()
        waitFor { nav.currentDestination?.id == R.id.findAccountsFragment }
        // The typed text reaches the found-accounts screen as its searchQuery argument.
        assertEquals("ann", nav.currentBackStackEntry!!.arguments!!.getString("searchQuery"))
        // findViewById returns null until the new screen's view exists, hence the safe calls and
        // the 0 default.
        waitFor { (activity.findViewById<RecyclerView>(R.id.chatsList)?.adapter?.itemCount ?: 0) >= 2 }
        val list = activity.findViewById<RecyclerView>(R.id.chatsList)
        assertEquals(2, list.adapter!!.itemCount)
        // Positions 0 and 1 are read in order, so the server's result order is part of what is
        // asserted.
        val logins = (0..1).map { row(list, it).findViewById<TextView>(R.id.avatarRowTrailingView).text.toString() }
        assertEquals(listOf("ann", "annie"), logins)

        // The chat screen is another job's: a plain fragment takes its place, so that this test stops
        // at the navigation to it.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".ChatFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        // The factory is installed before this click, so the navigation the click starts builds
        // the plain Fragment instead of the chat screen.
        row(list, 0).performClick()
        waitFor { nav.currentDestination?.id == R.id.directChatFragment }
        assertEquals(R.id.directChatFragment, nav.currentDestination?.id)
        // userUuid must be the tapped account's uuid, and dialogUuid must be the dialog created at
        // the start.
        val arguments = nav.currentBackStackEntry!!.arguments!!
        assertEquals(ann, arguments.getString("userUuid"))
        assertEquals(dialog, arguments.getString("dialogUuid"))
    }

    /** The row at a position of the list, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): android.view.View {
        // scrollToPosition only requests a scroll; the view holder exists only after the next
        // layout pass, hence the wait.
        list.scrollToPosition(position)
        // the list's update (the found accounts) may still be pending its layout
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // If the wait ran out, the !! throws here, which fails the test.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun signIn(email: String): GeneralActivity {
        // Preferences file "token" gaining AUTH_UUID_KEY marks the sign-in as finished; only after
        // that is the chat list destination awaited.
        val activity = OpenActivities.setup(GeneralActivity::class.java)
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
        // At most 200 rounds of 50 ms, about ten seconds; a timeout does not fail here, and the
        // caller's next assertion fails instead.
        var i = 0
        while (i++ < 200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A last idle runs main-thread work posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        // The code is inserted unquoted, so the stub's answer must already be a valid JSON literal
        // once trimmed.
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the quoted name, the next colon, then the next quote, and returns the text up to
        // the following quote: for {"uuid":"abc"} the start is 9 and the result is "abc". This
        // works only for string values and only for the name's first occurrence.
        val start = json.indexOf('"', json.indexOf(':', json.indexOf("\"$name\"")) + 1) + 1
        return json.substring(start, json.indexOf('"', start))
    }

    private fun post(path: String, json: String, token: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        // toByteArray encodes as UTF-8; closing the stream completes the request body.
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // Any status other than 200 fails the test, with the URL as the message; reading
        // responseCode also sends a plain GET such as the last-code query.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
