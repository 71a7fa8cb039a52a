package com.torribex.live.direct

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.comment.holder.FeedItemViewHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.share_content.share_post.SharePostFragment
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * A post's share button in the feed opens the share screen, which lists the signed-in user's chats
 * from the server; the chat picked there gets the post when the user sends it.
 */
@RunWith(RobolectricTestRunner::class)
class SharePostTest {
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
    fun aFeedPostSentToAPickedChatIsInThatChat() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"look at this","media":[{"name":"a.mp4"}]}""", field(ann, "accessToken")), "postUUID")
        val carl = register("carl", "carl@example.com")
        val bob = register("bob", "bob@example.com")
        val token = field(bob, "accessToken")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", token)
        // Bob's chat with Carl, as the chat screen starts it.
        val chat = field(post("direct/createDialog", """{"toUserUUID":"${field(carl, "uuid")}"}""", token), "dialogUUID")
        post("direct/sendMessage", """{"dialogUUID":"$chat","text":"hi carl"}""", token)
        val (host, sheet) = openShareSheet(signIn("bob@example.com"))
        // A video post: the sheet offers to save the video, between the chats' row and the last row.
        val saveRow = sheet.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(sheet.getString(R.string.share_download), saveRow.findViewById<TextView>(R.id.imageTextRowTitleText).text.toString())

        // The sheet's first row sends the post in a chat: the share screen opens.
        (sheet.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sharePostFragment, host.navController.currentDestination?.id)

        // The share screen lists Bob's chat with Carl; Bob picks it and sends.
        val share = host.childFragmentManager.fragments.filterIsInstance<SharePostFragment>().single()
        val chats = share.binding.shareContentResults
        waitFor { (chats.adapter?.itemCount ?: 0) >= 1 && chats.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, chats.adapter!!.itemCount)
        val row = chats.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("carl", row.findViewById<TextView>(R.id.videoOverlayTitleText).text.toString())
        row.performClick()
        share.binding.sendPost.performClick()

        // The server's messages of that chat hold the shared post.
        var posts = listOf<String>()
        waitFor { posts = sharedPosts(chat, token); posts.isNotEmpty() }
        assertEquals(listOf(postUuid), posts)

        // Once sent, the share screen closes and the sheet under it with it: the feed is back.
        waitFor { host.navController.currentDestination?.id == R.id.feedFragment }
        assertEquals(R.id.feedFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.none { it is SharePostAppsDialog || it is SharePostFragment })
    }

    @Test
    fun aFeedPostsLinkFromTheServerIsCopiedAndHandedToTheChooser() {
        val ann = register("ann", "ann@example.com")
        val postUuid = field(post("posts/uploadPost", """{"text":"look at this","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val token = field(register("bob", "bob@example.com"), "accessToken")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", token)
        val link = field(post("posts/getLink", """{"postUUID":"$postUuid"}""", token), "link")
        val activity = signIn("bob@example.com")
        // Telegram is installed: the sheet lists it between the chats' row and the last row.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.telegram.messenger"
            applicationInfo = ApplicationInfo().apply { packageName = "org.telegram.messenger"; name = "Telegram" }
        })
        val (_, sheet) = openShareSheet(activity)

        // The last row holds the link's copy and the system chooser.
        waitFor { sheet.binding.rvList.findViewHolderForAdapterPosition(2) != null }
        val buttons = sheet.binding.rvList.findViewHolderForAdapterPosition(2)!!.itemView as android.view.ViewGroup
        buttons.getChildAt(0).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        waitFor { clipboard.primaryClip != null }
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Started before: the app's permission requests.
        while (shadowOf(activity).nextStartedActivity != null) continue
        buttons.getChildAt(1).performClick()
        var chooser: Intent? = null
        waitFor { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))

        // Telegram's row sends the link to that app alone.
        (sheet.binding.rvList.findViewHolderForAdapterPosition(1)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        var toApp: Intent? = null
        waitFor { toApp = shadowOf(activity).nextStartedActivity; toApp != null }
        assertEquals(Intent.ACTION_SEND, toApp!!.action)
        assertEquals("org.telegram.messenger", toApp!!.`package`)
        assertEquals(link, toApp!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Opens the feed and taps the share button of its post: the post's share sheet. */
    private fun openShareSheet(activity: GeneralActivity): Pair<NavHostFragment, SharePostAppsDialog> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.feedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        waitFor { list.adapter!!.itemCount >= 2 }
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        (list.findViewHolderForAdapterPosition(1) as FeedItemViewHolder).statsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sharePostAppsDialog, host.navController.currentDestination?.id)
        val sheet = host.childFragmentManager.fragments.filterIsInstance<SharePostAppsDialog>().single()
        waitFor { (sheet.binding.rvList.adapter?.itemCount ?: 0) >= 2 && sheet.binding.rvList.childCount >= 2 }
        return host to sheet
    }

    /** The uuids of the posts the messages of a chat share, as the server answers them. */
    private fun sharedPosts(chat: String, token: String): List<String> {
        val c = URL(server.baseUrl() + "direct/getMessages?limit=30&dialogUUID=$chat").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val json = read(c)
        return Regex("\"post\":\\{\"uuid\":\"([^\"]+)\"").findAll(json).map { it.groupValues[1] }.toList()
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

    /**
     * Loading runs on IO threads and a real socket: idle the main looper until done, its clock
     * going on as the time passes (the chats' search waits for the typing to pause).
     */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 600 && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
