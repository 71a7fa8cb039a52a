package com.torribex.live.direct

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.di3.AppComponent
import app.messaging.MessageRepository
import app.repository.StickerMessageSender
import app.upload2.SessionStore
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.services.AuthService
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import com.torribex.live.presentation.views.LiveInputTextView
import directchat.MineTextMessageItem
import directchat.OtherTextMessageItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.StubServer

/** The chat screen's view model, made by the app's own factory, sends a text: the server stores it, the chat shows it, and the other user's chat shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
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

    private val component get() = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent

    @Test
    fun aTextSentInAChatIsStoredShownAndReadByTheOtherUser() {
        val auth = component.authServiceProvider.get() as AuthService
        val sessions = component.accountProvider.get() as SessionStore
        fun signIn(login: String) = runBlocking { auth.login(LoginRequest(login, "secret1")).data }
            .also { sessions.saveSession(SessionInfo(it.uuid, it.accessToken, it.refreshToken)) }.uuid
        runBlocking { for (login in listOf("ann", "bob")) auth.register(RegistrationRequest(login, login, "Lee", "2000-01-01", "", "secret1")) }
        val bob = signIn("bob")
        val ann = signIn("ann")
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        fun chat(key: String, vararg args: Pair<String, String>): ChatViewModel {
            val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf(*args)) }
            return ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[key, ChatViewModel::class.java]
        }

        // Ann opens a chat with Bob, types a text in the chat's input and taps send (the send wired as ChatFragment
        // wires it): the input offers send once there is text and clears it; the server stores it and her chat shows it.
        val annChat = chat("ann", "userUuid" to bob)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        val input = LiveInputTextView(activity, null).also { activity.addContentView(it, ViewGroup.LayoutParams(-1, -2)) }
        input.setSendClickActionListener { text, _ -> annChat.launchSafeWithoutLoading { annChat.sendSticker(text) } }
        val send = input.findViewById<View>(R.id.btn_send)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(send.isVisible)
        input.getEditText().setText("hi bob")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isVisible)
        send.performClick()
        assertEquals("", input.getEditText().text.toString())
        waitFor { annChat.chatInteractor.items.value.any { it is MineTextMessageItem } }
        val dialog = annChat.chatInteractor.dialogUuidFlow.value!!
        val service = AppComponent.directRepository(component).directService
        fun serverMessages() = runBlocking { service.getMessages(30, null, null, dialog, null).data!!.items }
        assertEquals(listOf("hi bob"), annChat.chatInteractor.items.value.filterIsInstance<MineTextMessageItem>().map { it.text })
        assertEquals(listOf("hi bob" to true), serverMessages().map { it.text to it.isUnread })

        // Bob opens the chat from his chat list: it loads Ann's text as hers and marks it read at the server.
        signIn("bob")
        val bobChat = chat("bob", "userUuid" to ann, "dialogUuid" to dialog)
        waitFor { bobChat.chatInteractor.items.value.any { it is OtherTextMessageItem } && serverMessages().none { it.isUnread } }
        assertEquals(listOf("hi bob"), bobChat.chatInteractor.items.value.filterIsInstance<OtherTextMessageItem>().map { it.text })
        assertEquals(listOf("hi bob" to false), serverMessages().map { it.text to it.isUnread })
    }

    /** A chat opened as a request (dialog type 1) is undecided until the user declines it; then it shows declined. */
    @Test
    fun aChatRequestShowsDeclinedOnceDeclined() {
        val auth = component.authServiceProvider.get() as AuthService
        val sessions = component.accountProvider.get() as SessionStore
        fun signIn(login: String) = runBlocking { auth.login(LoginRequest(login, "secret1")).data }
            .also { sessions.saveSession(SessionInfo(it.uuid, it.accessToken, it.refreshToken)) }.uuid
        runBlocking { for (login in listOf("ann", "bob")) auth.register(RegistrationRequest(login, login, "Lee", "2000-01-01", "", "secret1")) }
        val bob = signIn("bob")
        val ann = signIn("ann")
        val dialog = runBlocking { StickerMessageSender(AppComponent.directRepository(component), bob, null, null, "hi", null, null).send() }
        signIn("bob")
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        fun request(key: String): ChatViewModel {
            val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
                .apply { set(DEFAULT_ARGS_KEY, bundleOf("userUuid" to ann, "dialogUuid" to dialog, "dialogType" to 1)) }
            return ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[key, ChatViewModel::class.java]
                .also { chat -> waitFor { chat.dialogCreated.value != null } }
        }

        val open = request("before")
        assertEquals(listOf(false, false), listOf(open.dialogCreated.value, open.dialogDeclined.value))
        runBlocking { MessageRepository(AppComponent.directRepository(component)).acceptDialog(mapOf(dialog to false), null, null) }
        val declined = request("after")
        assertEquals(listOf(false, true), listOf(declined.dialogCreated.value, declined.dialogDeclined.value))
    }

    /** The sends and loads run on IO threads against a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
