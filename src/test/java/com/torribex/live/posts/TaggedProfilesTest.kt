/*
 * One test: ann uploads a video post whose media tags bob twice and herself once, then signs in.
 * She opens the post from her profile grid as a row of profilePostsFragment and taps the row's
 * tags button to reach taggedProfilesBottomSheetDialogFragment. The sheet's list must show bob
 * with a follow button and ann with none. Following and unfollowing bob each pass an AlertDialog
 * that confirm accepts, and each is checked at the server with follows and on the row's button.
 * waitFor allows up to 1200 rounds.
 */
package com.torribex.live.posts

import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.post.VideoItemViewHolder
import app.subscribe.SubscriberItemViewHolder
import app.ui.binding.SubscriberItemBinding
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.dialogs.TaggedProfilesBottomSheetDialogFragment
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * People tagged in a post: a video post's tags button, on the author's posts list, opens the sheet
 * of the tagged users, each once; a row's button follows that user at the server, after the confirmation, and
 * unfollows her the same way.
 */
@RunWith(RobolectricTestRunner::class)
class TaggedProfilesTest {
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
    fun aVideoPostsTaggedUserIsListedAndFollowedFromTheSheet() {
        val ann = register("ann", "ann@example.com")
        val annToken = field(ann, "accessToken")
        val bobUuid = field(register("bob", "bob@example.com"), "uuid")
        // Builds one humanTags entry for a uuid; every field but uuid has a fixed value.
        val tag = { uuid: String -> """{"uuid":"$uuid","x":0.5,"y":0.5,"z":0,"angle":0,"w":1,"h":1,"settings":""}""" }
        // Bob is tagged twice and ann herself once: the sheet lists each once.
        val tags = listOf(tag(bobUuid), tag(bobUuid), tag(field(ann, "uuid"))).joinToString(",")
        // The media name ends in .mp4, and the row below is expected to be a VideoItemViewHolder.
        post("posts/uploadPost", """{"text":"at sea","media":[{"name":"a.mp4","humanTags":[$tags]}]}""", annToken)
        val activity = signIn("ann@example.com")

        // Her profile's grid, the post's cell, then the post as a row with its tags button.
        activity.findViewById<android.view.View>(R.id.profileFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        // Exactly two items are expected before position 1 is opened.
        waitFor { grid.adapter!!.itemCount == 2 }
        // The user scrolls the grid past the header.
        grid.scrollToPosition(1)
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        // Opening the post's cell navigates to profilePostsFragment.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profilePostsFragment }
        // Looked up inside the current destination's view, since the grid uses the same id.
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.buttonProgressListRecyclerView)
        // Waits for a video holder in particular, not just any holder, since
        // getHumanTagsButtonContainer belongs to VideoItemViewHolder.
        waitFor { rows.findViewHolderForAdapterPosition(0) is VideoItemViewHolder }
        (rows.findViewHolderForAdapterPosition(0) as VideoItemViewHolder).getHumanTagsButtonContainer().performClick()
        waitFor { host.navController.currentDestination?.id == R.id.taggedProfilesBottomSheetDialogFragment }
        assertEquals(R.id.taggedProfilesBottomSheetDialogFragment, host.navController.currentDestination?.id)

        // The sheet is found among the host's child fragments; single() fails unless exactly one
        // is open.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<TaggedProfilesBottomSheetDialogFragment>().single()
        val list = sheet.binding.recyclerView
        // Waits for at least two rows and then asserts exactly two: three tags naming two users
        // give two rows.
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // Her own row, below bob's, has no follow button.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // The holder's binding is cast to SubscriberItemBinding to reach its views.
        val own = (list.findViewHolderForAdapterPosition(1) as SubscriberItemViewHolder).binding as SubscriberItemBinding
        assertEquals("ann", own.nameView.text.toString())
        assertEquals(android.view.View.GONE, own.subscribeButton.visibility)
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // A lambda rather than a value, so each use reads the holder bound at position 0 at that
        // moment, after any rebind.
        val row = { (list.findViewHolderForAdapterPosition(0) as SubscriberItemViewHolder).binding as SubscriberItemBinding }
        assertEquals("bob", row().nameView.text.toString())
        assertEquals(activity.getString(2132017801), row().subscribeButton.text.toString())

        // Follow: the confirmation, which asks to subscribe, follows bob at the server; the row shows it.
        row().subscribeButton.performClick()
        // The follow click shows a confirmation before anything reaches the server.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Subscribe", asked.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        // The question is found by its text, and findViewsWithText matches by substring, ignoring
        // case.
        assertEquals(1, ArrayList<android.view.View>().also { asked.window!!.decorView.findViewsWithText(it, "Subscribe to this profile?", android.view.View.FIND_VIEWS_WITH_TEXT) }.size)
        // The follow happens only after confirm presses the positive button.
        confirm()
        // Both the server and the row must show the follow: follows returns true and the button
        // reads subcribed.
        waitFor { follows(annToken, bobUuid) && row().subscribeButton.text.toString() == activity.getString(R.string.subcribed) }
        assertEquals(true, follows(annToken, bobUuid))
        assertEquals(activity.getString(R.string.subcribed), row().subscribeButton.text.toString())

        // Unfollow, the same way.
        row().subscribeButton.performClick()
        // Unfollowing asks the same way, and confirm accepts it.
        confirm()
        // The button must stop reading subcribed once the server has dropped the follow.
        waitFor { !follows(annToken, bobUuid) && row().subscribeButton.text.toString() != activity.getString(R.string.subcribed) }
        assertEquals(false, follows(annToken, bobUuid))
    }

    /** Presses the positive button of the confirmation that the row's button shows. */
    private fun confirm() {
        // Waits for the latest dialog to be a showing AlertDialog before pressing its positive
        // button.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles so the click's work on the main thread runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asks isSubscribed with a one-element list; the result is true only if the body contains
     * "isSubscribed":true.
     */
    private fun follows(token: String, uuid: String): Boolean =
        post("profile/isSubscribed", """{"requestedUUID":["$uuid"]}""", token).contains("\"isSubscribed\":true")

    /**
     * Opens GeneralActivity, signs in with the password register uses, and waits for the
     * AUTH_UUID_KEY entry and then for dialogsFragment.
     */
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

    /** Loading runs on IO threads and a real socket: idle the main looper until done (up to 60 s on a loaded machine). */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        // The condition is checked before each idle and sleep. A condition that stays false ends
        // the loop quietly, so callers assert afterwards.
        while (i++ < 1200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Four calls: request a code, read it through __stub/last-code, confirm it unquoted as a
     * number, then register with password secret1. It returns the register body.
     */
    private fun register(login: String, email: String): String {
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = read(URL(server.baseUrl() + "__stub/last-code?email=" + email).openConnection() as HttpURLConnection).trim()
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    /**
     * Takes the next quoted value after the first quoted name. For {"uuid":"b1"} and uuid, it
     * returns b1; only string values are read.
     */
    private fun field(json: String, name: String): String {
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
        c.outputStream.use { it.write(json.toByteArray()) }
        return read(c)
    }

    private fun read(c: HttpURLConnection): String {
        // The URL is the message, so a failing call names its endpoint.
        assertEquals(c.url.toString(), 200, c.responseCode)
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
