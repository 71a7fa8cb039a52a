package com.torribex.live.direct

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.di3.AppComponent
import app.upload2.SessionStore
import com.torribex.live.OpenActivities
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.services.AuthService
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import directchat.MineTextMessageItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The chat screen's view model, made by the app's own factory for a chat with Bob, sends a text: the server stores it and the chat shows it. */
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
    fun aTextSentInAChatIsStoredAndShown() {
        val auth = component.authServiceProvider.get() as AuthService
        val bob = runBlocking {
            for (login in listOf("ann", "bob")) auth.register(RegistrationRequest(login, login, "Lee", "2000-01-01", "", "secret1"))
            val bob = auth.login(LoginRequest("bob", "secret1")).data.uuid
            val ann = auth.login(LoginRequest("ann", "secret1")).data
            (component.accountProvider.get() as SessionStore).saveSession(SessionInfo(ann.uuid, ann.accessToken, ann.refreshToken))
            bob
        }
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("userUuid" to bob))
        }
        val chat = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[ChatViewModel::class.java]
        waitFor { chat.chatInteractor.opponentUuid != null }

        chat.sendMessage("hi bob")
        waitFor { chat.chatInteractor.items.value.any { it is MineTextMessageItem } }

        val shown = chat.chatInteractor.items.value.filterIsInstance<MineTextMessageItem>().map { it.text }
        val dialog = chat.chatInteractor.dialogUuidFlow.value!!
        val stored = runBlocking {
            AppComponent.directRepository(component).directService.getMessages(30, null, null, dialog, null).data!!.items.map { it.text }
        }
        assertEquals(listOf(listOf("hi bob"), listOf("hi bob")), listOf(shown, stored))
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
