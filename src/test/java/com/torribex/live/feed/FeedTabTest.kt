package com.torribex.live.feed

import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.publication2.PhotoFeedItem
import chat.dialogs.ReportReasonItem
import com.torribex.live.domain.models.BaseResult
import app.publication2.PublicationItem
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
 * The home feed tab's view model, made by the activity's view-model factory as the feed fragment
 * gets it, lists the post of a user the signed-in user follows, as a feed item of that author, and
 * recommends the other users' posts below it; a post is reported with one of the server's reasons.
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
        val annsPost = field(post("posts/uploadPost", """{"text":"hello from ann","media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        val carl = register("carl", "carl@example.com")
        val carlsPost = field(post("posts/uploadPost", """{"text":"from carl","media":[{"name":"c.jpg"}]}""", field(carl, "accessToken")), "postUUID")
        val bob = register("bob", "bob@example.com")
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        val activity = signIn("bob@example.com")

        val viewModel = ViewModelProvider(activity)[FeedViewModel::class.java]
        val posts = items(viewModel, viewModel.posts)
        assertEquals(listOf(annsPost), posts.map { it.uuid })
        assertEquals("ann", posts.single().login)
        assertEquals(field(ann, "uuid"), posts.single().userUuid)
        assertTrue("another user's one-photo post is a photo feed item", posts.single() is PhotoFeedItem)

        // Below the feed the tab recommends the others' posts; the followed user's post is not repeated.
        val recommended = items(viewModel, viewModel.recommendations)
        assertEquals(listOf(carlsPost), recommended.map { it.uuid })
        assertEquals("carl", recommended.single().login)

        // The report dialog offers the server's reasons (the view model's state); a chosen one reports the post.
        assertEquals(listOf("Spam", "Insult", "Violence", "Fraud", "Other"), viewModel.state.value)
        var answer: BaseResult? = null
        val answers = viewModel.viewModelScope.launch { answer = viewModel.complaintResult.first() }
        viewModel.showDialog(ReportReasonItem(carlsPost, 2), "Spam", null)
        waitFor { answer != null }
        answers.cancel()
        assertEquals(BaseResult.Success, answer)
    }

    /** The publications of the pages a flow of the view model gives, as a list adapter would show them. */
    private fun items(viewModel: FeedViewModel, pages: Flow<PagingData<*>>): List<PublicationItem> {
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        @Suppress("UNCHECKED_CAST")
        val shown = viewModel.viewModelScope.launch {
            pages.collectLatest { differ.submitData(it as PagingData<Any>) }
        }
        waitFor { differ.snapshot().items.any { it is PublicationItem } }
        shown.cancel()
        return differ.snapshot().items.filterIsInstance<PublicationItem>()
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
