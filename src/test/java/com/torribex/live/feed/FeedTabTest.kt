package com.torribex.live.feed

import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.comment.holder.FeedItemViewHolder
import app.comment.holder.StoriesFeedController
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * The feed screen, opened after a real sign-in in GeneralActivity, lists the post of a user the
 * signed-in user follows (the row shows its author and text), recommends the other users' posts
 * below it, and a post's menu reports it with one of the server's reasons.
 */
@RunWith(RobolectricTestRunner::class)
class FeedTabTest {
    @get:Rule val activities = OpenActivities()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun aFollowedUsersPostIsListedOthersAreRecommendedAndOneIsReported() {
        val ann = register("ann", "ann@example.com")
        post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken"))
        val carl = register("carl", "carl@example.com")
        post("posts/uploadPost", """{"text":"from carl","media":[{"name":"c.jpg"}]}""", field(carl, "accessToken"))
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        // The feed destination (the screen the app opens after sign-up) has no bottom-bar item.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // The stories row comes first, then the followed user's post, then the recommended one.
        waitFor { list.adapter!!.itemCount >= 3 }
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(0) is StoriesFeedController)
        val shown = (1..2).map { row(list, it).let { r -> r.titleView.text.toString() + ": " + r.descriptionView.text } }
        assertEquals(listOf("ann: ann hello from ann", "carl: carl from carl"), shown)

        // The recommended post's menu offers the server's reasons; the chosen one reports it.
        row(list, 2).statsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Spam", "Insult", "Violence", "Fraud", "Other"),
            (0 until reasons.adapter.count).map { reasons.adapter.getItem(it).toString() })
        reasons.performItemClick(reasons.adapter.getView(0, null, reasons), 0, 0)
        val reported = activity.getString(R.string.abuse_complaint_success)
        waitFor { ShadowToast.getTextOfLatestToast() == reported }
        assertEquals(reported, ShadowToast.getTextOfLatestToast())
    }

    /** The post row at a position of the feed's list, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): FeedItemViewHolder {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position) as FeedItemViewHolder
    }

    private fun signIn(email: String): GeneralActivity {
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
        var i = 0
        while (i++ < 200 && !condition()) {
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

    private fun read(c: HttpURLConnection): String {
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
