package com.torribex.live.search

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.arrays.ItemArrayHolder
import app.device.AppHelper
import app.di3.AppComponent
import app.feed2.BaseStoryItemUI
import app.feed2.ItemClickListener
import app.feed2.OverlayItemDelegate
import app.feed2.PostItemUI
import app.feed2.PostVideoAdapterDelegate
import app.repository.PreferencesStore
import app.search.SearchFlows
import app.upload2.SessionStore
import com.torribex.live.app.Hilt_App
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The tag screen's data: SearchByTagViewModel pages search/findByTag for its tag into the grid's
 * adapter (the two row delegates TagSearchAdapterProvider gives it); only the tagged posts come.
 */
@RunWith(RobolectricTestRunner::class)
class SearchByTagTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("base_url")
    }

    @Test
    fun theTagsPostsFillTheGrid() {
        val ann = register("ann")
        val tagged = field(post("posts/uploadPost", """{"text":"sea","tags":["#sun"],"media":[{"name":"a.jpg"}]}""", field(ann, "accessToken")), "postUUID")
        post("posts/uploadPost", """{"text":"rain","tags":["rain"],"media":[{"name":"b.jpg"}]}""", field(ann, "accessToken"))
        val app = RuntimeEnvironment.getApplication() as Hilt_App
        runBlocking {
            SessionStore(PreferencesStore(app)).saveSession(
                SessionInfo(field(ann, "uuid"), field(ann, "accessToken"), field(ann, "refreshToken"))
            )
        }
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SearchByTagViewModel(SearchFlows(AppComponent.searchRepository(AppHelper(app).get() as AppComponent))) as T
        })[SearchByTagViewModel::class.java]
        val listener = object : ItemClickListener {
            override fun onPostClick(uuid: String) {}
            override fun onFlipsClick(uuid: String) {}
            override fun onStoryClick(story: BaseStoryItemUI) {}
        }
        val adapter = ItemArrayHolder(arrayOf(PostVideoAdapterDelegate(listener), OverlayItemDelegate(listener)))
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.recommendations.collectLatest { adapter.submitData(it) } }
        viewModel.tag.value = "sun"
        val until = System.currentTimeMillis() + 10_000
        while (adapter.itemCount == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scope.cancel()
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        val item = adapter.snapshot().items.single() as PostItemUI
        assertEquals(tagged, item.uuid)
    }

    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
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
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }
}
