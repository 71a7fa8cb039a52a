/*
 * Drives the home feed's data path against a local stub server: two users register over HTTP, one
 * posts, and the other's session is saved in the app's preferences before the posts repository is
 * taken from the app component. The feed mediator then refreshes twice, before and after the
 * follow, and a page source reads the first page from the database. The stub's address reaches the
 * app through the base_url system property, which is set before each test and cleared after it.
 * The helpers send JSON over HttpURLConnection and pull string fields out of the replies.
 */
package com.torribex.live.feed

import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.device.AppHelper
import app.di3.AppComponent
import app.direct.mapping.toPost
import app.repository.PagingSourceProvider
import app.repository.PreferencesStore
import app.upload2.SessionStore
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.domain.models.SessionInfo
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/**
 * The home feed's pages as FeedViewModel joins them: the feed mediator refreshes from posts/getFeed
 * into the database, then the feed page source (PagingSourceProvider kind 2) reads the first page.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class FeedPagesTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        System.setProperty("base_url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so that a later test never reads this stopped server's address.
        System.clearProperty("base_url")
    }

    @Test
    fun aFollowedUsersPostIsOnTheFirstFeedPage() = runBlocking {
        val ann = register("ann")
        val bob = register("bob")
        post("posts/uploadPost", """{"text":"hello from ann","media":[]}""", field(ann, "accessToken"))
        val app = RuntimeEnvironment.getApplication() as Hilt_App
        SessionStore(PreferencesStore(app)).saveSession(
            SessionInfo(field(bob, "uuid"), field(bob, "accessToken"), field(bob, "refreshToken"))
        )
        val repository = AppComponent.postsRepository(AppHelper(app).get() as AppComponent)
        @Suppress("UNCHECKED_CAST")
        val mediator = repository.feedMediator as RemoteMediator<Int, PostWithMedia>
        // An empty state with no pages, no anchor, pages of 10 and no leading placeholders, as at
        // a first refresh.
        val state = PagingState<Int, PostWithMedia>(emptyList(), null, PagingConfig(10), 0)

        // Before bob follows ann the refresh finds nothing.
        assertTrue((mediator.load(LoadType.REFRESH, state) as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        // The follow is what gives the second refresh a post to write; that refresh's result goes
        // unchecked here, and the page read below checks it instead.
        post("profile/subscribe", """{"requestedUUID":"${field(ann, "uuid")}"}""", field(bob, "accessToken"))
        mediator.load(LoadType.REFRESH, state)

        // Room invalidates a source when the tracker reports the mediator's writes late: as the Pager
        // does, a new source is made then.
        var result: PagingSource.LoadResult<String, Any>
        do {
            @Suppress("UNCHECKED_CAST")
            val source = PagingSourceProvider(repository, 2).invoke() as PagingSource<String, Any>
            // A refresh with no key, a load size of 10 and placeholders disabled.
            result = source.load(PagingSource.LoadParams.Refresh(null, 10, false))
        } while (result is PagingSource.LoadResult.Invalid)
        val page = result as PagingSource.LoadResult.Page
        // single() fails unless the page holds exactly one post, so ann's post must be the only
        // one.
        val post = toPost(page.data.single() as PostWithMedia)
        assertEquals("hello from ann", post.text)
        assertEquals("ann", post.login)
        assertEquals(field(ann, "uuid"), post.userUUID)
    }

    private fun register(login: String): String {
        val email = "$login@example.org"
        post("auth/registration/email", """{"email":"$email"}""", null)
        // The stub's endpoint returns the code it last issued for this email, so it must be read
        // after registration/email; trim drops any trailing whitespace.
        val code = URL(server.baseUrl() + "__stub/last-code?email=" + email).readText().trim()
        // The code goes into the JSON unquoted, as a number.
        post("auth/registration/email/code", """{"email":"$email","code":$code}""", null)
        // The registration reply is returned whole; callers read its uuid and tokens with field.
        return post("auth/register", """{"login":"$login","email":"$email","password":"secret1"}""", null)
    }

    private fun field(json: String, name: String): String {
        // Finds the first quoted name, then the next colon, then the quote that opens the value,
        // so it reads string values only. For example, in {"a":"x","uuid":"u1"} the name starts at
        // 9, the colon is at 15 and the value quote at 16, so start is 17 and the result is u1.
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
        // Any status other than 200 fails the test, with the path as the message, before the body
        // is read.
        assertEquals(path, 200, c.responseCode)
        return c.inputStream.readBytes().decodeToString()
    }
}
