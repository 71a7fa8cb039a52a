/*
 * Drives the app's HTTP client, repositories, paging mediator and story viewer against a
 * StubServer started in each test. start builds one OkHttp client and Retrofit instance whose
 * AuthHeaderInterceptor reads the same SessionStore that signUp writes, so whichever user signed
 * up last is the one every later call acts as. The tests cover token expiry and refresh, following
 * and the feed, profile loading with an offline fallback, paging another user's posts into the
 * database, and stories read through the repository and the viewer screen. stop in @After clears
 * the base URL property and stops the server, so each test must call start first.
 */
package com.torribex.live.data

import app.auth2.ErrorResponseInterceptor
import app.di3.AppComponent
import app.data.dao.MediaCacheTask
import app.mappers.ProfileInfoMapper
import app.net.ApiClientFactory
import app.repository.PreferencesStore
import app.repository.ProfileRepository
import com.torribex.live.domain.models.SubscribeState
import app.repository.RefreshSessionFetcher
import app.session.SessionProvider
import app.upload2.MediaStorage
import app.upload2.SessionStore
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import com.torribex.live.data.exceptions.AuthorizedException
import com.torribex.live.data.models.requests.EmailCodeRequest
import com.torribex.live.data.models.requests.EmailRequest
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.ProfileRequest
import com.torribex.live.data.models.requests.PostMediaRequestData
import com.torribex.live.data.models.requests.PostsRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.models.requests.StoryMediaRequestData
import com.torribex.live.data.models.requests.SubscribeRequest
import com.torribex.live.data.models.requests.UploadStoryMediaRequest
import com.torribex.live.data.models.requests.posts.UploadPostRequest
import com.torribex.live.data.models.responses.LoginData
import com.torribex.live.data.services.AuthService
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.ProfileService
import com.torribex.live.data.services.RefreshTokenService
import com.torribex.live.data.services.StoriesService
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.domain.models.Story
import com.torribex.live.app.Hilt_App
import com.torribex.live.utils.LocalDateTypeAdapter
import headers.AuthHeaderInterceptor
import imaging.ImageCompressor
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URL
import java.time.LocalDate
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import app.common.binding.getCurrentHolder
import app.stories3.OtherStoriesViewHolder
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import java.time.Duration
import org.junit.Rule
import app.di3.ViewModelFactories
import app.fragments.ProfileStoriesRemoteMediator
import app.stories3.OtherEvvoDorItem
import app.navigation2.ToSingleEvvoDorAction
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import persistence.DatabaseBuilder
import retrofit2.Retrofit
import stubs.server.StubServer

/** Sign-in through the app's HTTP stack against the stand-in server, then expiry and refresh; following and the feed. */
@RunWith(RobolectricTestRunner::class)
class SessionNetworkTest {
    @get:Rule
    val activities = OpenActivities()
    private lateinit var stub: StubServer
    private lateinit var session: SessionStore
    private lateinit var retrofit: Retrofit

    /**
     * tokenTtlSeconds sets how long the server's access tokens live; the base URL property is set
     * before anything is built and is cleared again in stop, so a later test does not inherit it.
     */
    private fun start(tokenTtlSeconds: Long) {
        stub = StubServer.start(0, tokenTtlSeconds)
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, stub.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        ApiClientFactory(context)
        // The same Gson instance, with its LocalDate adapter, serves both the error interceptor
        // and Retrofit, so error bodies and normal responses are parsed alike.
        val gson = GsonBuilder().registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter()).create()
        // This SessionStore is also the one handed to AuthHeaderInterceptor, so a session saved
        // here decides the token on every following request.
        session = SessionStore(PreferencesStore(context))
        val client = ApiClientFactory.buildBaseClient(
            ErrorResponseInterceptor(gson),
            AuthHeaderInterceptor(session),
            ChuckerInterceptor(context)
        ).build()
        retrofit = ApiClientFactory.createRetrofit(client, gson)
    }

    @After
    fun stop() {
        System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY)
        stub.stop()
    }

    /** Registers a user with the e-mail code, logs in and keeps the session. */
    private suspend fun signUp(auth: AuthService, login: String): LoginData {
        val email = "$login@example.org"
        auth.registrationEmailVerification(EmailRequest(email))
        // The verification code is read from the server's test endpoint as plain text, then
        // trimmed and parsed; it has to be fetched after the first verification call requests it
        // and before the second call sends it back.
        val code = URL(stub.baseUrl() + "__stub/last-code?email=" + email).readText().trim().toInt()
        auth.registrationEmailVerification(EmailCodeRequest(email, code))
        auth.register(RegistrationRequest(login, login, "Lee", "2000-01-01", email, "secret1"))
        val data = auth.login(LoginRequest(email, "secret1")).data
        // Saving the session switches the identity of every later call to this user.
        session.saveSession(SessionInfo(data.uuid, data.accessToken, data.refreshToken))
        return data
    }

    @Test
    fun loginSendsTheTokenAndAnExpiredTokenIsRefreshed() = runBlocking {
        // the calls before the wait must fit in the tokens' life, also under a whole run's load
        start(5)
        val auth = retrofit.create(AuthService::class.java)
        val login = signUp(auth, "ann")
        assertTrue(session.isLoggedIn)
        // The stand-in answers 401 to this call unless it carries a valid token.
        assertEquals(200, auth.getDeletionTimeout().status)
        // The profile load's network half (LoadProfile itself waits for the database).
        val profile = retrofit.create(ProfileService::class.java).getProfile(ProfileRequest(login.uuid)).data
        assertEquals("ann", ProfileInfoMapper.map(profile).login)

        // Sleeps 5.3 s, which is 300 ms past the 5-second token life set by start(5).
        Thread.sleep(5300)
        // The expired token now gets a 401, which reaches the caller as an AuthorizedException
        // carrying that status.
        val expired = assertThrows(AuthorizedException::class.java) {
            runBlocking { auth.getDeletionTimeout() }
        }
        assertEquals(401, expired.statusCode)

        // The refresh token saved at sign-up is still accepted after the access token has expired,
        // and it yields a different access token.
        val refreshed = RefreshSessionFetcher(
            retrofit.create(RefreshTokenService::class.java),
            session.requireSession().refreshToken
        ).refreshSession()
        assertNotEquals(login.accessToken, refreshed.accessToken)
        // The same call answers 200 again only once the refreshed pair is saved, because the
        // interceptor sends whatever the session holds.
        session.saveSession(SessionInfo(login.uuid, refreshed.accessToken, refreshed.refreshToken))
        assertEquals(200, auth.getDeletionTimeout().status)
    }

    @Test
    fun aFollowerReadsThePostInTheFeed() = runBlocking {
        start(3600)
        val auth = retrofit.create(AuthService::class.java)
        val posts = retrofit.create(PostsService::class.java)
        val ann = signUp(auth, "ann")
        // The post is declared with its media first, then its file goes up as the uploader sends it.
        val media = listOf(PostMediaRequestData("photo.png", listOf()))
        // One declared media file yields one upload id; single fails the test if the server
        // returns any other number.
        val upload = posts.uploadPost(UploadPostRequest("Hello from Ann", listOf("hi"), media, "")).data
        val file = upload.uploadIds.single()
        // A 3 by 2 RGB image encoded as PNG, whose size is checked again on the feed item.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The post uuid and the file go as separate multipart parts; the file part is named by the
        // upload id's uuid and carries its filename.
        posts.uploadMediaFiles(listOf(
            MultipartBody.Part.createFormData("postUUID", upload.postUUID),
            MultipartBody.Part.createFormData(file.uuid, file.filename, png.toByteArray().toRequestBody("image/png".toMediaType()))
        ))

        // From here on, calls act as the second user, who follows no one yet, so the feed is
        // empty.
        signUp(auth, "bob")
        assertEquals(listOf<Any>(), posts.getFeed(PostsRequest(null, 20)).data!!.items)
        retrofit.create(ProfileService::class.java).subscribe(SubscribeRequest(ann.uuid))
        // After following the author, the same request returns the author's post; each item is
        // unwrapped with toValue and cast to Post.
        val feed = posts.getFeed(PostsRequest(null, 20)).data!!.items.map { it.toValue() as Post }
        assertEquals(listOf("Hello from Ann"), feed.map { it.text })
        assertEquals(ann.uuid, feed[0].userUUID)
        val photo = feed[0].imageMedia.single()
        // Width and height come back as 3 and 2, those of the uploaded image.
        assertEquals(listOf(3, 2), listOf(photo.width, photo.height))
    }

    @Test
    fun aProfileComesFromTheServerWithTheFollowStateAndFromTheSavedUserWhenTheServerIsGone() = runBlocking {
        start(3600)
        val auth = retrofit.create(AuthService::class.java)
        val ann = signUp(auth, "ann")
        signUp(auth, "bob")
        val service = retrofit.create(ProfileService::class.java)
        val context = RuntimeEnvironment.getApplication()
        // The repository gets its own database from DatabaseBuilder; the offline reads below are
        // answered from what it stored there.
        val repository = ProfileRepository(service, retrofit.create(StoriesService::class.java), MediaStorage(context),
            ImageCompressor(context, 0), MediaCacheTask(null, context), DatabaseBuilder.build(context, null), SessionProvider(context))
        // This flow emits once and completes, so toList().single() fails if more or fewer values
        // arrive.
        assertEquals(SubscribeState.Unsubscribed, repository.getOtherProfileByNickname("ann").toList().single().data!!.subscribeState)
        repository.subscribe(ann.uuid)

        val loaded = repository.getProfileByUuid(ann.uuid, false).toList().single()
        assertNull(loaded.error)
        // One subscriber, from the second user's subscribe call just before.
        assertEquals(listOf("ann", 1L), listOf(loaded.data!!.login, loaded.data!!.subscribersNumber))
        // The last emission is the one checked: the author's login, one subscriber and Subscribed.
        val other = repository.getOtherProfileByUuid(ann.uuid).toList().last().data!!
        assertEquals(listOf("ann", 1L, SubscribeState.Subscribed), listOf(other.profileInfo.login, other.profileInfo.subscribersNumber, other.subscribeState))

        // With the server stopped, the load still emits once, with an error and the user saved by
        // the earlier load; the lookup by nickname is also answered from that saved data.
        stub.stop()
        val offline = repository.getProfileByUuid(ann.uuid, false).toList().single()
        assertNotNull(offline.error)
        assertEquals("ann", offline.data!!.login)
        assertEquals(ann.uuid, repository.getProfileByNickname("ann").toList().single().data!!.uuid)
        // A fresh server is started so that stop in @After acts on a running server rather than on
        // the one already stopped.
        stub = StubServer.start(0)
    }

    @Test
    fun anotherUsersPostsArePagedIntoTheDatabaseAndARefreshStartsAgain() = runBlocking {
        start(3600)
        val auth = retrofit.create(AuthService::class.java)
        val ann = signUp(auth, "ann")
        val posts = retrofit.create(PostsService::class.java)
        for (text in listOf("one", "two")) posts.uploadPost(UploadPostRequest(text, listOf(), listOf(), ""))
        signUp(auth, "bob")
        val db = DatabaseBuilder.build(RuntimeEnvironment.getApplication(), null)
        // The mediator writes page keys and posts into this test's database; userUuid picks whose
        // posts it pages.
        val mediator = ProfileStoriesRemoteMediator(retrofit.create(ProfileService::class.java), db.userPostsKeysDao(),
            db.draftDao(), db.postDao(), db.flipsDao()).apply { userUuid = ann.uuid }
        mediator.execute()
        // The author has exactly two posts, so the first page stores two keys.
        assertEquals(2, db.userPostsKeysDao().countKeys(ann.uuid))
        // The next offset is past ann's posts: the empty page ends the paging until a refresh.
        mediator.execute()
        assertEquals(listOf(2, true), listOf(mediator.store.currentPage(), mediator.isActive))
        mediator.refresh()
        // The refresh loads the same two posts again: currentPage is 2 and the key count stays 2
        // rather than 4.
        assertEquals(listOf(2, 2), listOf(mediator.store.currentPage(), db.userPostsKeysDao().countKeys(ann.uuid)))
    }

    @Test
    fun aUsersStoriesOfTheDayAreStoredAndReadBackAsOneStory() = runBlocking {
        start(3600)
        val auth = retrofit.create(AuthService::class.java)
        val ann = signUp(auth, "ann")
        val media = listOf(StoryMediaRequestData("a.png", listOf(), listOf()), StoryMediaRequestData("b.png", listOf(), listOf()))
        retrofit.create(StoriesService::class.java).uploadStory(UploadStoryMediaRequest(0, media))
        // The stories repository comes from the test application's generated Hilt component rather
        // than being built by hand.
        val component = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(component))

        // Before refreshStories runs, nothing is stored for this user, so the first value is null.
        assertNull(stories.getStories24h(ann.uuid).first())
        stories.refreshStories(ann.uuid)
        val story = stories.getStories24h(ann.uuid).first() as Story
        // The media come back in upload order, a.png then b.png, under the author's login.
        assertEquals(listOf("ann", "a.png", "b.png"), listOf(story.login) + story.media.map { it.originalFilepath })
        // Nothing of it is seen yet, so "has no unseen" is false.
        assertEquals(false, stories.observeStories(ann.uuid).first())
    }

    @Test
    fun anotherUserOpensAnUploadedStoryByItsUuid() = runBlocking {
        start(3600)
        val auth = retrofit.create(AuthService::class.java)
        signUp(auth, "ann")
        val media = listOf(StoryMediaRequestData("a.png", listOf(), listOf()), StoryMediaRequestData("b.png", listOf(), listOf()))
        // The upload answer carries the story uuid that the second user then opens.
        val uuid = retrofit.create(StoriesService::class.java).uploadStory(UploadStoryMediaRequest(0, media)).data.storyUUID
        signUp(auth, "ben")
        val component = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent
        val repository = AppComponent.storiesRepository(component)

        // This is read as the second user, and the first emission already holds the server's
        // story.
        val story = repository.getStory(uuid, null).first().data as Story
        assertEquals(listOf(uuid, "ann", "a.png", "b.png"), listOf(story.uuid, story.login) + story.media.map { it.originalFilepath })
        // Without the server the stored day is shown, with the error.
        stub.stop()
        // With the server gone, the first emission carries an error together with the stored
        // story, whose media uuids and login match the online read.
        val stored = repository.getStory(uuid, null).first()
        assertNotNull(stored.error)
        assertEquals(story.media.map { it.uuid }, (stored.data as Story).media.map { it.uuid })
        assertEquals("ann", (stored.data as Story).login)
        stub = StubServer.start(0)
    }

    @Test
    fun theStoryViewerShowsAnotherUsersStoryAtTheMediaItWasOpenedFor() = runBlocking {
        start(3600)
        val auth = retrofit.create(AuthService::class.java)
        signUp(auth, "ann")
        val media = listOf(StoryMediaRequestData("a.png", listOf(), listOf()), StoryMediaRequestData("b.png", listOf(), listOf()))
        val uuid = retrofit.create(StoriesService::class.java).uploadStory(UploadStoryMediaRequest(0, media)).data.storyUUID
        signUp(auth, "ben")
        val component = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent
        // The uuid of the media item at index 1, which the viewer is opened at.
        val second = (AppComponent.storiesRepository(component).getStory(uuid, null).first().data as Story).media[1].uuid

        // evvoDor is null, so only the two uuids identify what the viewer shows.
        val args = SavedStateHandle(mapOf("storyUuid" to uuid, "mediaUuid" to second, "evvoDor" to null))
        val viewer = ViewModelFactories.singleEvvoDorViewModel(component, args)
        // One deadline governs all the waits below; later loops allow it plus 10, 30 and 40
        // seconds.
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper runs posted work while the 20 ms sleeps give background work
        // time; the loop ends once a page list is cached or 10 s pass.
        while (viewer.pendingState.replayCache.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val page = viewer.pendingState.replayCache.single().single() as OtherEvvoDorItem
        assertEquals(listOf(uuid, "ann"), listOf(page.evvoDor.uuid, page.evvoDor.userInfo.login))
        assertEquals(listOf("a.png", "b.png"), page.evvoDor.stories.map { it.media.originalFilepath })
        // The viewer was opened at the second media item, so the page index is 1.
        assertEquals(1, viewer.pageIndex)

        // The screen, opened as the app opens a /s/{uuid} link: the viewer dialog shows the story's
        // page with its author and its media.
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        // Waits for navigation to reach the dialogs screen before navigating further; each idleFor
        // call advances the looper clock by 50 ms.
        while (nav.currentDestination?.id != R.id.dialogsFragment && System.currentTimeMillis() < deadline + 10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        nav.navigate(ToSingleEvvoDorAction(uuid))
        var holder: OtherStoriesViewHolder? = null
        // Loops until the viewer fragment has a view and its pager has a current holder, or the
        // deadline passes.
        while (holder == null && System.currentTimeMillis() < deadline + 30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = host.childFragmentManager.fragments.firstOrNull { it is SingleEvvoDorFragment } as SingleEvvoDorFragment?
            holder = screen?.view?.let { getCurrentHolder<OtherStoriesViewHolder>(screen.binding.pager) }
            Thread.sleep(20)
        }
        assertEquals(R.id.singleEvvoDorFragment, nav.currentDestination?.id)
        assertEquals("ann", holder!!.binding.titleText.text.toString())
        assertEquals(uuid, holder.getEvvoDorUuid2())
        // Two items, one per uploaded media file.
        assertEquals(2, holder.getStoryAdapter().itemCount)

        // The page's report button lists the server's complaint reasons; choosing one sends the
        // complaint, and the screen shows the server's answer.
        // the reasons load as the viewer opens; the dialog lists those it has when it opens
        val screen = host.childFragmentManager.fragments.first { it is SingleEvvoDorFragment } as SingleEvvoDorFragment
        // Loops until the view model's state is non-empty, so the dialog has reasons to list when
        // it opens.
        while (screen.viewModel.state.value.isEmpty() && System.currentTimeMillis() < deadline + 40_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Clicking more opens the report dialog, and idling lets it show.
        holder.binding.moreButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(report.listView.adapter.count > 0)
        // Picks the first reason, then waits for the toast that reports the server's answer.
        report.listView.performItemClick(null, 0, 0)
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline + 40_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The toast must show the success string, so an error answer from the server fails here.
        assertEquals(activity.getString(R.string.abuse_complaint_success), ShadowToast.getTextOfLatestToast())
    }
}
