package com.torribex.live.direct

import app.di3.AppComponent
import app.messaging.MessageRepository
import app.repository.ForwardMessages
import app.repository.MessageUpdater
import app.repository.StickerMessageSender
import app.upload2.SessionStore
import chat.sync.FetchAndCacheBlock
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.models.requests.EmailCodeRequest
import com.torribex.live.data.models.requests.EmailRequest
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
import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.SessionInfo
import direct.messages.MessageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import android.Manifest
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.content.PhotoPostTest
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaFragment
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaPlayer
import app.chat.viewholder.ImageMessageViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import stubs.server.StubServer

/** A text sent in a chat is stored by the server and reaches the other user's chat when it syncs. */
// The screen is as large as the 1000x2000 px layout that the tests give the lists (see ChatScreenTest).
@Config(qualifiers = "w1000dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class ChatMessageTest {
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

    /** Deleting the only message of a chat removes the chat from Ann's stored list too. */
    @Test
    fun deletingTheOnlyMessageRemovesTheChat() = runBlocking {
        register("ann", "bob")
        val bob = signIn("bob")
        signIn("ann")
        val repository = AppComponent.directRepository(component)
        val dialog = StickerMessageSender(repository, bob, null, null, "hi", null, null).send()
        MessageRepository(repository).fetchPage(0)
        assertEquals(dialog, repository.database.cacheDao().queryDialogUuids(bob))

        val sent = repository.database.historyDao().findLastInDialog(dialog)!!.message
        assertEquals(false, repository.deleteMessage(sent.uuid))
        assertEquals(null, repository.database.cacheDao().queryDialogUuids(bob))
    }

    /**
     * Ann attaches a photo in her chat with Bob: the input's attach button opens the media picker,
     * which lists the phone's photo; the photo that the picker's preview hands back shows in the
     * input and is uploaded to the server under the message item that the send takes; her sent
     * photo opens full-screen on a tap.
     */
    @Test
    @Config(shadows = [PhotoPostTest.PathRegionDecoder::class])
    fun aGalleryPhotoPickedInTheChatIsUploadedForTheMessage() {
        val (ann, dialog) = runBlocking {
            auth().registrationEmailVerification(EmailRequest("ann@example.com"))
            val code = URL(server.baseUrl() + "__stub/last-code?email=ann@example.com").readText().trim().toInt()
            auth().registrationEmailVerification(EmailCodeRequest("ann@example.com", code))
            auth().register(RegistrationRequest("ann", "ann", "Lee", "2000-01-01", "ann@example.com", "secret1"))
            register("bob")
            val bob = signIn("bob")
            signIn("ann") to StickerMessageSender(AppComponent.directRepository(component), bob, null, null, "hi bob", null, null).send()
        }
        runBlocking(Dispatchers.IO) { AppDatabase.instance?.clearAllTables() }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, PhotoPostTest.OnePhotoStore())
        val login = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.etLogin).setText("ann@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret1")
        login.findViewById<View>(R.id.btnEnter).performClick()
        // The sign-in ends authorized, after it has cleared the database (the next start's chats and messages land there).
        val sessions = component.accountProvider.get() as SessionStore
        waitFor { sessions.readSession()?.uuid == ann && sessions.authState.value == AuthState.AUTHORIZED }
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        waitFor { (activity.findViewById<RecyclerView>(R.id.dialogsList)?.adapter?.itemCount ?: 0) > 0 }
        val chats = activity.findViewById<RecyclerView>(R.id.dialogsList)
        chats.measure(0, 0)
        chats.layout(0, 0, 1000, 2000)
        chats.getChildAt(0).performClick()
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager
        waitFor { screens.primaryNavigationFragment is ChatFragment }
        val chat = screens.primaryNavigationFragment as ChatFragment

        chat.requireView().findViewById<View>(R.id.btn_action).performClick()
        waitFor { screens.fragments.any { it is ChooseChatMessageMediaFragment } }
        val picker = screens.fragments.first { it is ChooseChatMessageMediaFragment } as ChooseChatMessageMediaFragment
        // The camera tile, then the phone's photo.
        waitFor { picker.recyclerView.adapter?.itemCount == 2 }
        assertEquals(2, picker.recyclerView.adapter?.itemCount)

        // Ann picks the phone's photo (a beach picture) and continues: the preview lists it, cut to its
        // frame, and its send hands it back.
        val beach = File(activity.cacheDir, "beach.jpg").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(activity.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { beach.inputStream() }
        picker.multiselectCheckBox.isChecked = true
        picker.recyclerView.measure(0, 0)
        picker.recyclerView.layout(0, 0, 1080, 1920)
        picker.recyclerView.getChildAt(1).performClick()
        waitFor { picker.createPostButton.isEnabled }
        picker.createPostButton.performClick()
        waitFor { screens.fragments.any { it is RenroTixFragment } }
        val preview = screens.fragments.first { it is RenroTixFragment } as RenroTixFragment
        waitFor { preview.binding.photosList.adapter?.itemCount == 1 }
        assertEquals(1, preview.binding.photosList.adapter?.itemCount)
        val photo = File(preview.viewModel.photos.value.single().path)
        assertTrue(photo.name.startsWith("transformed_image_") && photo.length() > 0)
        preview.binding.createPostButton.performClick()
        waitFor { chat.viewModel.getCurrentItemUuid() != null }
        // The picker has closed; the chat's input shows the photo.
        assertTrue(screens.fragments.none { it is ChooseChatMessageMediaFragment })
        assertTrue(chat.requireView().findViewById<View>(R.id.list_media).isVisible)
        // The photo and its Attach box show above the text's row, apart from the hint.
        shadowOf(Looper.getMainLooper()).idle()
        val input = chat.binding.inputTextView.binding
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(input.attachedMedia.isShown && input.closeAttach.isShown)
        assertTrue(top(input.closeAttach) + input.closeAttach.height <= top(input.editText))
        // The server holds the photo, uploaded under the message item that the input's send takes.
        val item = chat.viewModel.getCurrentItemUuid()!!
        val uploaded = AppDatabase.instance!!.openHelper.readableDatabase
            .query("select uuid from message_media where messageUuid = ?", arrayOf(item)).use { it.moveToFirst(); it.getString(0) }
        assertTrue(URL(server.baseUrl() + "media/$uploaded/beach.jpg").readBytes().contentEquals(photo.readBytes()))

        // Ann taps send: her photo comes back as a row of her own, the photo shown.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        chat.binding.inputTextView.findViewById<View>(R.id.btn_send).performClick()
        val rows = chat.binding.recyclerView
        fun photoRow(): ImageMessageViewHolder? {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1000, 2000)
            return rows.findViewHolderForAdapterPosition(0) as? ImageMessageViewHolder
        }
        waitFor { photoRow() != null }
        assertTrue(photoRow()!!.itemView.findViewById<View>(R.id.ivImage).isVisible)
        // A tap on her photo opens it full-screen in the preview dialog.
        photoRow()!!.itemView.findViewById<View>(R.id.ivImage).performClick()
        waitFor { (chat.childFragmentManager.findFragmentByTag("MediaPreviewDialog") as MediaPreviewDialog?)?.view != null }
        assertEquals(1, (chat.childFragmentManager.findFragmentByTag("MediaPreviewDialog") as MediaPreviewDialog).binding.rightView.adapter?.itemCount)
        // A configuration change rebuilds the dialog from its class; its path rides in the arguments.
        assertTrue(chat.childFragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, MediaPreviewDialog::class.java.name) is MediaPreviewDialog)
        assertEquals(1, chat.childFragmentManager.findFragmentByTag("MediaPreviewDialog")!!.requireArguments().getStringArrayList("paths")?.size)
        // Bob's chat on the server holds the photo with its bytes (the row shows as the send starts: the server's copy is
        // awaited, read as Ann, before Bob's session takes the place of hers).
        val directService = AppComponent.directRepository(component).directService
        waitFor { runBlocking { directService.getMessages(30, null, null, dialog, null).data!!.items }.any { !it.media.isNullOrEmpty() } }
        val bobs = runBlocking {
            signIn("bob")
            AppComponent.directRepository(component).directService.getMessages(30, null, null, dialog, null).data!!.items
        }
        val sent = bobs.single { it.messageAuthorUUID == ann && !it.media.isNullOrEmpty() }.media!!.single()
        assertTrue(URL(sent.urlPath).readBytes().contentEquals(photo.readBytes()))
    }

    /** The sends and uploads run on IO threads against a real socket: idle the main looper until done. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
