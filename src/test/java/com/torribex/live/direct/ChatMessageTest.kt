package com.torribex.live.direct

import app.di3.AppComponent
import app.messaging.MessageRepository
import app.repository.ForwardMessages
import app.repository.MessageUpdater
import app.repository.StickerMessageSender
import app.upload2.SessionStore
import chat.sync.FetchAndCacheBlock
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.ProfileChangePrivacyRequest
import com.torribex.live.data.models.requests.posts.UploadPostRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.services.AuthService
import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.direct.AvailableStatus
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessagePost
import com.torribex.live.domain.models.direct.MessageState
import com.torribex.live.domain.models.SessionInfo
import direct.messages.MessageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** A text sent in a chat is stored by the server and reaches the other user's chat when it syncs. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageTest {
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

    private val component get() = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent

    /** Registers the users; signIn then keeps a user's session as the login screen does. */
    private suspend fun register(vararg logins: String) {
        for (login in logins) auth().register(RegistrationRequest(login, login, "Lee", "2000-01-01", "", "secret1"))
    }

    private fun auth() = component.authServiceProvider.get() as AuthService

    private suspend fun signIn(login: String): String {
        val data = auth().login(LoginRequest(login, "secret1")).data
        (component.accountProvider.get() as SessionStore).saveSession(SessionInfo(data.uuid, data.accessToken, data.refreshToken))
        return data.uuid
    }

    @Test
    fun aSentTextReachesTheOtherUsersChat() = runBlocking {
        register("ann", "bob")
        val bob = signIn("bob")
        val ann = signIn("ann")
        val repository = AppComponent.directRepository(component)
        val messages = repository.database.historyDao()

        // Ann writes to Bob: the row is stored, sent, and carries the server's uuid once sent.
        val dialog = StickerMessageSender(repository, bob, null, null, "hello bob", null, null).send()
        val sent = messages.findLastInDialog(dialog)!!.message
        assertEquals(listOf("hello bob", "LOCAL", true), listOf(sent.text, sent.messageState, sent.serverUuid != null))

        // Bob signs in on a fresh device: his chat with Ann loads from the server.
        withContext(Dispatchers.IO) { repository.database.clearAllTables() }
        signIn("bob")
        FetchAndCacheBlock(MessageStore(repository.directService, repository.database, repository), dialog, this).invoke()
        val received = messages.findByServerUuid(sent.serverUuid!!)!!.message
        assertEquals(listOf("hello bob", ann, dialog, "REMOTE"),
            listOf(received.text, received.messageAuthorUUID, received.dialogUuid, received.messageState))
    }

    @Test
    fun aMessageForwardedToTwoChatsArrivesOnceInEach() = runBlocking {
        register("ann", "bob", "carl", "dan")
        val carl = signIn("carl")
        val dan = signIn("dan")
        val bob = signIn("bob")
        signIn("ann")
        val repository = AppComponent.directRepository(component)
        val dialog = StickerMessageSender(repository, bob, null, null, "look", null, null).send()
        val sent = repository.database.historyDao().findLastInDialog(dialog)!!.message

        ForwardMessages(listOf(carl, dan), repository, listOf(sent.uuid), dialog, "ann").invoke()

        for (user in listOf(carl, dan)) {
            val chat = repository.fetchDialogUuid(user)
            val texts = repository.directService.getMessages(30, null, null, chat, null).data!!.items.map { it.text }
            assertEquals(listOf("look"), texts)
        }
    }

    /** A received message that shares a post is stored with the post's availability for this user. */
    @Test
    fun aReceivedSharedPostIsStoredWithItsAvailability() = runBlocking {
        register("ann", "bob")
        val ann = signIn("ann")
        val repository = AppComponent.directRepository(component)
        val post = repository.postsService.uploadPost(UploadPostRequest("my post", listOf(), listOf(), "")).data.postUUID
        fun sharing(serverUuid: String) = Message("local-$serverUuid", serverUuid, "", 1_000L, true, false, ann, null, null,
            null, null, null, "ann", MessageState.REMOTE, null,
            MessagePost(post, listOf(), "ann", "", "my post", PublicationType.POST, AvailableStatus.LOADING), false, null)
        val messages = repository.database.historyDao()

        signIn("bob")
        MessageUpdater(repository, sharing("s1"), "dialog-1").update()
        assertEquals(AvailableStatus.AVAILABLE.name, messages.findByServerUuid("s1")!!.post!!.postAvailable)

        // Ann's account turns private: Bob, who does not follow her, can no longer see the post.
        signIn("ann")
        (component.profileServiceProvider.get() as ProfileService).changePrivacy(ProfileChangePrivacyRequest(true))
        signIn("bob")
        MessageUpdater(repository, sharing("s2"), "dialog-1").update()
        assertEquals(AvailableStatus.NOT_AVAILABLE.name, messages.findByServerUuid("s2")!!.post!!.postAvailable)
    }

    /** A chat request shows in Bob's chat list only after he accepts it. */
    @Test
    fun anAcceptedChatRequestIsListed() = runBlocking {
        register("ann", "bob")
        val bob = signIn("bob")
        val ann = signIn("ann")
        val dialog = StickerMessageSender(AppComponent.directRepository(component), bob, null, null, "hi", null, null).send()

        signIn("bob")
        val chats = MessageRepository(AppComponent.directRepository(component))
        assertEquals(listOf<String>(), chats.fetchPage(0).map { it.dialogUuid })
        chats.acceptDialog(mapOf(dialog to true), null, null)
        assertEquals(listOf(listOf(dialog, ann, "hi")), chats.fetchPage(0).map { listOf(it.dialogUuid, it.userUuid, it.text) })
    }
}
