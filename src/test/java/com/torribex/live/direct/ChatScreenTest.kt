package com.torribex.live.direct

import android.Manifest
import android.content.ClipboardManager
import android.os.SystemClock
import app.chat.audio.AudioMineViewHolder
import com.torribex.live.presentation.views.LiveInputTextView
import java.time.Duration
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.chat.sticker.MineStickerViewHolder
import app.data.sources.StickerUiModel
import chat.sticker.MineStickerMessageItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.viewholder2.OtherTextMessageViewHolder
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.di3.AppComponent
import app.ui.binding.BodyBinding
import app.messaging.MessageRepository
import app.repository.StickerMessageSender
import app.upload2.SessionStore
import com.torribex.live.OpenActivities
import com.torribex.live.R
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.models.requests.EmailCodeRequest
import com.torribex.live.data.models.requests.EmailRequest
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.services.AuthService
import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment
import directchat.DirectTextMessageItem
import directchat.MineTextMessageItem
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import com.torribex.live.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.media.MediaMetadataRetriever
import java.net.URL
import java.net.HttpURLConnection
import app.chat.viewholder2.MineTextMessageViewHolder
import app.ui.binding.ItemChatMessageTextMineBinding
import app.ui.binding.TextPairBinding2
import stubs.server.StubServer

/** The chat screen, opened from the chat list, and a chat request. */
// The tests lay the list out at 1000x2000 px to find rows (shownRows); a screen of that size keeps the screen's own
// layout passes, which now bound the list between the header and the input, from moving rows away under a swipe or a tap.
@Config(qualifiers = "w1000dp-h2000dp")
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

    /** Ann and Bob as the tests open the chat: Bob's chat screen, their dialog, their uuids. */
    private class Opened(val chat: ChatFragment, val dialog: String, val ann: String, val bob: String)

    /** Bob's chat list, his dialog with Ann and their uuids. */
    private class Listed(val activity: GeneralActivity, val dialog: String, val ann: String, val bob: String)

    /**
     * Bob wrote "hi ann" to Ann and she answered "hi bob" (with [withCat], he also wrote "hi cat" to
     * Cat; with [more], she then wrote "n1" to "n[more]", a second apart); the phone keeps none of it. Bob signs in on the login screen, and on the next start sees
     * his chat list.
     */
    private fun showBobsChatList(withCat: Boolean = false, more: Int = 0): Listed {
        val auth = component.authServiceProvider.get() as AuthService
        val sessions = component.accountProvider.get() as SessionStore
        fun signIn(login: String) = runBlocking { auth.login(LoginRequest(login, "secret1")).data }
            .also { sessions.saveSession(SessionInfo(it.uuid, it.accessToken, it.refreshToken)) }.uuid
        runBlocking {
            auth.registrationEmailVerification(EmailRequest("bob@example.com"))
            auth.registrationEmailVerification(EmailCodeRequest("bob@example.com", URL(server.baseUrl() + "__stub/last-code?email=bob@example.com").readText().trim().toInt()))
            auth.register(RegistrationRequest("ann", "ann", "Lee", "2000-01-01", "", "secret1"))
            auth.register(RegistrationRequest("bob", "bob", "Lee", "2000-01-01", "bob@example.com", "secret1"))
            if (withCat) auth.register(RegistrationRequest("cat", "cat", "Lee", "2000-01-01", "", "secret1"))
        }
        val ann = signIn("ann")
        val cat = if (withCat) signIn("cat") else null
        val bob = signIn("bob")
        val dialog = runBlocking { StickerMessageSender(AppComponent.directRepository(component), ann, null, null, "hi ann", null, null).send() }
        if (cat != null) runBlocking { StickerMessageSender(AppComponent.directRepository(component), cat, null, null, "hi cat", null, null).send() }
        signIn("ann")
        runBlocking { StickerMessageSender(AppComponent.directRepository(component), bob, null, null, "hi bob", null, null).send() }
        for (i in 1..more) {
            System.setProperty("stub.clockShiftSeconds", i.toString())
            runBlocking { StickerMessageSender(AppComponent.directRepository(component), bob, null, null, "n$i", null, null).send() }
        }
        System.clearProperty("stub.clockShiftSeconds")
        runBlocking(Dispatchers.IO) { AppDatabase.instance?.clearAllTables() }

        val login = OpenActivities.setup(GeneralActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.etLogin).setText("bob@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret1")
        login.findViewById<View>(R.id.btnEnter).performClick()
        // The sign-in ends authorized, after it has cleared the database (the next start's chats and messages land there).
        waitFor { sessions.readSession()?.uuid == bob && sessions.authState.value == AuthState.AUTHORIZED }
        val activity = OpenActivities.setup(GeneralActivity::class.java)
        waitFor { (activity.findViewById<RecyclerView>(R.id.dialogsList)?.adapter?.itemCount ?: 0) > 0 }
        return Listed(activity, dialog, ann, bob)
    }

    /** Bob taps his chat with Ann in his chat list. */
    private fun openChatWithAnn(more: Int = 0): Opened {
        val listed = showBobsChatList(more = more)
        val activity = listed.activity
        val chats = activity.findViewById<RecyclerView>(R.id.dialogsList)
        chats.measure(0, 0)
        chats.layout(0, 0, 1000, 2000)
        chats.getChildAt(0).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is ChatFragment }
        return Opened(host.childFragmentManager.primaryNavigationFragment as ChatFragment, listed.dialog, listed.ann, listed.bob)
    }

    /**
     * Bob writes with Ann and with Cat. Typing part of Cat's login in his chat list's search field
     * leaves only his chat with Cat listed; clearing the field lists both again.
     */
    @Test
    fun theChatListsSearchFieldListsOnlyTheMatchingChats() {
        val activity = showBobsChatList(withCat = true).activity
        val chats = activity.findViewById<RecyclerView>(R.id.dialogsList)
        fun listed() = shownRows(chats, 2000).map { (it as TextView).text.toString().substringBefore('\n') }
        waitFor { listed().size == 2 }
        assertEquals(listOf("ann", "cat"), listed())

        val search = activity.findViewById<EditText>(R.id.dialogsSearchField)
        search.setText("ca")
        waitFor { listed() == listOf("cat") }
        assertEquals(listOf("cat"), listed())
        search.setText("")
        waitFor { listed().size == 2 }
        assertEquals(listOf("ann", "cat"), listed())
    }

    /** The dialog's messages as the server holds them for Bob. */
    private fun serverMessages(dialog: String) = runBlocking {
        AppComponent.directRepository(component).directService.getMessages(30, null, null, dialog, null).data!!.items
    }

    /** The rows on screen in a list [height] high, top to bottom (laid out from the bottom, newest first). */
    private fun shownRows(rows: RecyclerView, height: Int): List<View> {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, height)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.bottom > 0 && it.top < height }.sortedBy { it.top }
    }

    /**
     * Bob opens his chat with Ann from his chat list: the chat shows their texts from the server and
     * marks hers read there; he types a text and taps send (offered once there is text): the input
     * clears, the list scrolls down to his text, the newest row, and the server stores it.
     */
    @Test
    fun aChatOpenedFromTheListShowsItsTextsAndSendsOne() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        val (ann, bob) = opened.ann to opened.bob
        fun serverMessages() = serverMessages(opened.dialog)
        val rows = chat.binding.recyclerView
        fun shown(height: Int = 2000) = shownRows(rows, height).mapNotNull { it.findViewById<TextView>(R.id.tv_message_text)?.text?.toString() }
        waitFor { shown() == listOf("hi ann", "hi bob") && serverMessages().none { it.isUnread && it.text == "hi bob" } }
        assertEquals(listOf("hi ann", "hi bob"), shown())
        assertTrue(rows.findViewHolderForAdapterPosition(0) is OtherTextMessageViewHolder)
        // His own text stays unread until Ann reads it.
        assertEquals(setOf("hi ann" to true, "hi bob" to false), serverMessages().map { it.text to it.isUnread }.toSet())

        // The newest row shows at the bottom (the other user's info row tops the list).
        assertEquals("hi bob", shown().last())

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        val input = chat.binding.inputTextView
        val send = input.findViewById<View>(R.id.btn_send)
        assertFalse(send.isVisible)
        input.getEditText().setText("how are you?")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isVisible)
        send.performClick()
        assertEquals("", input.getEditText().text.toString())
        // The list's rows, newest first: his text is the newest, a row of his own.
        fun listed() = chat.chatAdapter.value.currentList.filterIsInstance<DirectTextMessageItem>().map { it.text }
        waitFor { listed().size == 3 && serverMessages().size == 3 }
        assertEquals(listOf("how are you?", "hi bob", "hi ann"), listed())
        assertTrue(chat.chatAdapter.value.currentList[0] is MineTextMessageItem)
        // The sent text is the row at the bottom.
        assertEquals("how are you?", shown().last())
        assertEquals(setOf("hi ann" to bob, "hi bob" to ann, "how are you?" to bob), serverMessages().map { it.text to it.messageAuthorUUID }.toSet())
    }

    /**
     * Ann wrote Bob 70 more texts: his chat shows the latest 60; scrolled up to its top, it loads the
     * page before them, which shows above them, oldest at the top, each once.
     */
    @Test
    fun aChatScrolledToItsTopShowsItsOldestMessage() {
        val chat = openChatWithAnn(more = 70).chat
        val rows = chat.binding.recyclerView
        fun listed() = chat.chatAdapter.value.currentList.filterIsInstance<DirectTextMessageItem>().map { it.text }
        waitFor { listed().size == 60 }
        assertEquals((70 downTo 11).map { "n$it" }, listed())
        waitFor { shownRows(rows, 2000); rows.scrollBy(0, -100000); listed().size == 72 }
        assertEquals((70 downTo 1).map { "n$it" } + listOf("hi bob", "hi ann"), listed())
        rows.scrollBy(0, -100000)
        assertEquals("hi ann", shownRows(rows, 2000).firstNotNullOf { it.findViewById<TextView>(R.id.tv_message_text)?.text?.toString() })
    }

    /**
     * Bob taps the emoji button in his chat with Ann: the emoji panel shows; the
     * emoji he taps there goes into the input, and his send stores it at the server.
     */
    @Test
    fun anEmojiTappedInTheEmojiPanelIsTypedAndSent() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        val input = chat.binding.inputTextView
        val popup = chat.binding.emojiPopupLayout
        input.findViewById<View>(R.id.btn_emoji).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.findViewById<View>(R.id.btn_emoji).isSelected)
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        popup.layout(0, 0, 1000, popup.measuredHeight)
        val smiles = ArrayList<View>()
        popup.findViewsWithText(smiles, "\uD83D\uDE00", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        assertTrue(smiles.single().isShown)

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        smiles.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("\uD83D\uDE00", input.getEditText().text.toString())
        input.findViewById<View>(R.id.btn_send).performClick()
        waitFor { serverMessages(opened.dialog).any { it.text == "\uD83D\uDE00" } }
        assertEquals(opened.bob, serverMessages(opened.dialog).single { it.text == "\uD83D\uDE00" }.messageAuthorUUID)
    }

    /**
     * Bob's chat's emoji panel lists the server's stickers; the sticker he taps there is sent: the
     * server's dialog holds it as his sticker message, and the chat shows it as his sticker row.
     */
    @Test
    fun aStickerTappedInTheEmojiPanelIsSentAndShownAsAStickerRow() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the sticker's sound
        val opened = openChatWithAnn()
        val chat = opened.chat
        chat.binding.inputTextView.findViewById<View>(R.id.btn_emoji).performClick()
        waitFor { chat.stickerAdapter.itemCount == 4 }
        val popup = chat.binding.emojiPopupLayout
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        popup.layout(0, 0, 1000, popup.measuredHeight)
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        val stickers = views(popup).filterIsInstance<RecyclerView>().single { it.adapter === chat.stickerAdapter }
        assertTrue(stickers.isShown)
        val picked = chat.stickerAdapter.currentList[1] as StickerUiModel
        stickers.getChildAt(1).performClick()

        waitFor { serverMessages(opened.dialog).any { it.sticker != null } }
        val sent = serverMessages(opened.dialog).single { it.sticker != null }
        assertEquals(opened.bob to picked.urlPath, sent.messageAuthorUUID to sent.sticker!!.urlPath)
        waitFor { chat.chatAdapter.value.currentList.firstOrNull() is MineStickerMessageItem }
        assertEquals(picked.urlPath, (chat.chatAdapter.value.currentList[0] as MineStickerMessageItem).stickerUrl)
        assertTrue(shownRows(chat.binding.recyclerView, 2000).map { chat.binding.recyclerView.getChildViewHolder(it) }.last() is MineStickerViewHolder)
    }

    /**
     * Bob long-presses texts in his chat with Ann and picks from the message menu: he answers hers
     * (the server stores his text as the answer to it), edits his own (the input takes its text; the
     * server holds the new one, marked edited, and his row shows it, its time marked edited), copies hers (the clipboard holds it) and deletes his
     * answer once he confirms (the server no longer has it).
     */
    @Test
    fun theMessageMenuAnswersEditsCopiesAndDeletesAtTheServer() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        fun serverMessages() = serverMessages(opened.dialog)
        val rows = chat.binding.recyclerView
        fun text(view: View) = view.findViewById<TextView>(R.id.tv_message_text) ?: TextView(view.context)
        waitFor { shownRows(rows, 2000).count { text(it).text.isNotEmpty() } == 2 }
        val input = chat.binding.inputTextView
        val send = input.findViewById<View>(R.id.btn_send)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        fun menu(row: String, entry: (BodyBinding) -> TextView?) {
            waitFor { shownRows(rows, 2000).any { text(it).text.toString() == row } }
            text(shownRows(rows, 2000).first { text(it).text.toString() == row }).performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            entry(chat.bodyBindingLazy.value as BodyBinding)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun type(message: String) {
            input.getEditText().setText(message)
            shadowOf(Looper.getMainLooper()).idle()
            send.performClick()
        }

        menu("hi bob") { it.firstText }
        type("fine")
        waitFor { serverMessages().any { it.text == "fine" } }
        assertEquals("hi bob", serverMessages().single { it.text == "fine" }.replyMessage?.text)

        menu("hi ann") { it.thirdText }
        assertEquals("hi ann", input.getEditText().text.toString())
        type("hi anna")
        waitFor { serverMessages().any { it.text == "hi anna" } }
        assertEquals(listOf("hi anna" to true), serverMessages().filter { it.messageAuthorUUID == opened.bob && it.text != "fine" }.map { it.text to it.isEdited })
        // His row shows the new text.
        waitFor { shownRows(rows, 2000).any { text(it).text.toString() == "hi anna" } }
        assertEquals(listOf("hi anna"), shownRows(rows, 2000).map { text(it).text.toString() }.filter { it.startsWith("hi ann") })
        // Its time is marked edited.
        waitFor { ownRow(chat, "hi anna")?.tvTimestamp?.text?.startsWith("Edited ") == true }
        assertTrue(ownRow(chat, "hi anna")!!.tvTimestamp.text.toString(), ownRow(chat, "hi anna")!!.tvTimestamp.text.matches(Regex("Edited \\d\\d:\\d\\d")))

        menu("hi bob") { it.secondText }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("hi bob", clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu("fine") { it.fifthText }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { serverMessages().none { it.text == "fine" } }
        assertEquals(setOf("hi anna", "hi bob"), serverMessages().map { it.text }.toSet())
    }

    /** Bob's own row of [text] in the chat, as shown. */
    private fun ownRow(chat: ChatFragment, text: String): ItemChatMessageTextMineBinding? {
        val rows = chat.binding.recyclerView
        return shownRows(rows, 2000).map { rows.getChildViewHolder(it) }.filterIsInstance<MineTextMessageViewHolder>()
            .map { it.viewBinding as ItemChatMessageTextMineBinding }.firstOrNull { it.tvMessageText.text.toString() == text }
    }

    /**
     * Ann blocks Bob ([block] gets her token), so the server refuses the text he then sends in their
     * chat: his row shows the not-sent icon.
     */
    private fun sendRefusedText(opened: Opened, block: (String) -> Unit) {
        val chat = opened.chat
        block(runBlocking { (component.authServiceProvider.get() as AuthService).login(LoginRequest("ann", "secret1")).data.accessToken })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        waitFor { shownRows(chat.binding.recyclerView, 2000).size >= 2 }
        val input = chat.binding.inputTextView
        input.getEditText().setText("are you there?")
        shadowOf(Looper.getMainLooper()).idle()
        input.findViewById<View>(R.id.btn_send).performClick()
        waitFor { ownRow(chat, "are you there?")?.ivMessageNotSent?.isVisible == true }
    }

    /** Ann's [method] on her blacklist with Bob, straight at the server. */
    private fun blacklist(method: String, token: String, bob: String) {
        val c = URL(server.baseUrl() + "profile/blacklist").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write("""{"uuids":["$bob"]}""".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    /**
     * Ann has blocked Bob: the text he sends shows as not sent and the server has none of it. Ann
     * unblocks him; he taps the row's not-sent icon and picks resend: the server stores the text and
     * the row shows as sent.
     */
    @Test
    fun aTextTheServerRefusedIsResentFromItsRowOnceAllowed() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        var token = ""
        sendRefusedText(opened) { token = it; blacklist("POST", it, opened.bob) }
        assertTrue(ownRow(chat, "are you there?")!!.ivMessageNotSent.isVisible)
        assertTrue(serverMessages(opened.dialog).none { it.text == "are you there?" })

        blacklist("DELETE", token, opened.bob)
        ownRow(chat, "are you there?")!!.ivMessageNotSent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (chat.colorLazy.value as TextPairBinding2).secondText.performClick()
        waitFor { serverMessages(opened.dialog).any { it.text == "are you there?" } && ownRow(chat, "are you there?")?.ivMessageNotSent?.isVisible == false }
        assertEquals(listOf(opened.bob), serverMessages(opened.dialog).filter { it.text == "are you there?" }.map { it.messageAuthorUUID })
        assertFalse(ownRow(chat, "are you there?")!!.ivMessageNotSent.isVisible)
    }

    /** Bob's text that Ann's block refused: the not-sent icon's delete takes its row off the chat. */
    @Test
    fun aTextTheServerRefusedIsDeletedFromItsRow() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        sendRefusedText(opened) { blacklist("POST", it, opened.bob) }
        fun listed() = chat.chatAdapter.value.currentList.filterIsInstance<DirectTextMessageItem>().map { it.text }
        assertTrue("are you there?" in listed())
        assertTrue(ownRow(chat, "are you there?")!!.ivMessageNotSent.isVisible)

        ownRow(chat, "are you there?")!!.ivMessageNotSent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (chat.colorLazy.value as TextPairBinding2).firstText.performClick()
        waitFor { "are you there?" !in listed() }
        assertEquals(listOf("hi bob", "hi ann"), listed())
        assertTrue(serverMessages(opened.dialog).none { it.text == "are you there?" })
    }

    /**
     * Bob drags Ann's text to the left with his finger and lets go: the input answers it, and the
     * text he then sends is stored at the server as the answer to hers.
     */
    @Test
    fun aRowSwipedToTheLeftIsAnswered() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        val rows = chat.binding.recyclerView
        fun text(view: View) = view.findViewById<TextView>(R.id.tv_message_text)?.text?.toString()
        // The swipe starts once the row has settled: her text marked read at the server and no list update pending.
        var last: View? = null
        waitFor {
            val now = shownRows(rows, 2000).firstOrNull { text(it) == "hi bob" }
            (now != null && now === last && serverMessages(opened.dialog).none { it.isUnread && it.text == "hi bob" } &&
                !rows.hasPendingAdapterUpdates() && rows.itemAnimator?.isRunning != true).also { last = now }
        }
        val row = shownRows(rows, 2000).first { text(it) == "hi bob" }
        // The answer's close shows only while the input answers (it sat in the input with nothing to close).
        val closeAnswer = chat.binding.inputTextView.findViewById<View>(R.id.btn_reply_close)
        assertFalse(closeAnswer.isShown)
        val y = (row.top + row.bottom) / 2f
        fun touch(action: Int, x: Float) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(MotionEvent.ACTION_DOWN, 900f)
        touch(MotionEvent.ACTION_MOVE, 860f)
        touch(MotionEvent.ACTION_MOVE, 600f)
        rows.draw(Canvas(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888)))
        touch(MotionEvent.ACTION_UP, 600f)
        assertEquals("ann", chat.binding.inputTextView.findViewById<TextView>(R.id.tv_answer_name).text.toString())
        assertTrue(closeAnswer.isShown)

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) } // the send sound
        chat.binding.inputTextView.getEditText().setText("fine")
        shadowOf(Looper.getMainLooper()).idle()
        chat.binding.inputTextView.findViewById<View>(R.id.btn_send).performClick()
        waitFor { serverMessages(opened.dialog).any { it.text == "fine" } }
        assertEquals("hi bob", serverMessages(opened.dialog).single { it.text == "fine" }.replyMessage?.text)
    }

    /**
     * Bob also writes with Cat. He long-presses Ann's text, taps Forward, finds Cat in the list of
     * his chats (Ann and Cat) by typing part of her login, picks her and taps the button: the server
     * holds Ann's text, forwarded from her, in his dialog with Cat.
     */
    @Test
    fun theMessageMenuForwardsAMessageToAChosenUser() {
        val opened = openChatWithAnn()
        val auth = component.authServiceProvider.get() as AuthService
        runBlocking { auth.register(RegistrationRequest("cat", "cat", "Lee", "2000-01-01", "", "secret1")) }
        val cat = runBlocking { auth.login(LoginRequest("cat", "secret1")).data.uuid }
        val catDialog = runBlocking { StickerMessageSender(AppComponent.directRepository(component), cat, null, null, "hi cat", null, null).send() }
        val rows = opened.chat.binding.recyclerView
        fun text(view: View) = view.findViewById<TextView>(R.id.tv_message_text) ?: TextView(view.context)
        waitFor { shownRows(rows, 2000).any { text(it).text.toString() == "hi bob" } }
        text(shownRows(rows, 2000).first { text(it).text.toString() == "hi bob" }).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        (opened.chat.bodyBindingLazy.value as BodyBinding).fourthText!!.performClick()
        val host = opened.chat.parentFragment as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is ChooseUserFragment }
        val choose = host.childFragmentManager.primaryNavigationFragment as ChooseUserFragment
        val users = choose.binding.recyclerView
        fun listed() = (0 until choose.getAdapter().itemCount).map { shownRows(users, 2000); (users.findViewHolderForAdapterPosition(it) as ChooseUserFragment.UsersAdapter.Holder).row }
        waitFor { choose.getAdapter().itemCount == 2 }
        assertEquals(setOf("ann", "cat"), listed().map { it.nameText.text.toString() }.toSet())
        // Typing part of Cat's login leaves only her in the list.
        choose.binding.text.setText("ca")
        waitFor { choose.getAdapter().itemCount == 1 }
        assertEquals(listOf("cat"), listed().map { it.nameText.text.toString() })
        listed().first { it.nameText.text.toString() == "cat" }.root.performClick()
        waitFor { listed().first { it.nameText.text.toString() == "cat" }.firstIcon.isVisible }
        assertEquals("Forward", choose.binding.button.text.toString())
        choose.binding.button.performClick()
        waitFor { serverMessages(catDialog).size == 2 }
        assertEquals(listOf("hi bob" to opened.ann), serverMessages(catDialog).filter { it.text != "hi cat" }.map { it.text to it.forwardAuthorUUID })
    }

    /**
     * Bob opens his chat with Ann: above their texts, the row of Ann's info shows her login as the
     * server has her profile, and so does the screen's header; a tap on the row opens her profile.
     */
    @Test
    fun theChatsUserInfoRowOpensTheOtherUsersProfile() {
        val opened = openChatWithAnn()
        val rows = opened.chat.binding.recyclerView
        fun info() = shownRows(rows, 2000).firstOrNull { it.findViewById<TextView>(R.id.avatarRowTrailingView) != null }
        waitFor { info() != null }
        val info = info()!!
        assertEquals("ann", info.findViewById<TextView>(R.id.avatarRowTrailingView).text.toString())
        assertEquals("ann", opened.chat.binding.header.headerTitle!!.text.toString())
        info.performClick()
        val host = opened.chat.parentFragment as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.profileOtherFragment }
        assertEquals(R.id.profileOtherFragment, host.navController.currentDestination?.id)
        assertEquals(opened.ann, host.navController.currentBackStackEntry?.arguments?.getString("id"))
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

    /**
     * Bob holds the microphone in his chat with Ann for two seconds and lets go: the sample shows,
     * its send uploads the recording and sends it; the server stores a voice message with the
     * recording's length, the chat lists it as his audio row with that length, and its play button
     * plays its file.
     */
    @Test
    fun aRecordedVoiceMessageIsSentListedWithItsLengthAndPlays() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        val rows = chat.binding.recyclerView
        val input = recordTwoSeconds(chat)

        // Once the recording is uploaded, the sample's send sends it as the message.
        input.binding.readyToSend.getChildAt(input.binding.readyToSend.childCount - 1).performClick()
        fun voice() = serverMessages(opened.dialog).firstOrNull { !it.media.isNullOrEmpty() }
        waitFor { voice() != null }
        assertEquals(opened.bob, voice()!!.messageAuthorUUID)
        assertEquals(listOf(2000L), voice()!!.media!!.map { it.totalDuration })

        // The chat lists it as his audio row with its length; its play button plays it.
        fun audioRow() = shownRows(rows, 2000).map { rows.getChildViewHolder(it) }.filterIsInstance<AudioMineViewHolder>().firstOrNull()
        waitFor { audioRow()?.getView()?.tvTimer?.text?.toString() == "00:02" }
        assertEquals("00:02", audioRow()!!.getView().tvTimer.text.toString())
        // The avatars' loading shimmers run their frames in one idle, and each frame moves the clock on:
        // the two-second clip could play to its end unseen. While its file is fetched, frames wait.
        ShadowChoreographer.setPaused(true)
        audioRow()!!.getView().btnPlay.performClick()
        waitFor { chat.settingsHelper.player.isPlaying }
        assertTrue(chat.settingsHelper.player.isPlaying)
        // What plays is the message's audio file, fetched from its address.
        assertTrue(m4a(2000).contentEquals((chat.loadAudioRecordViewModelLazy.value.recordCache.values.single() as java.io.File).readBytes()))
    }

    /**
     * Bob records a voice message and deletes its sample: the record button comes back, and the
     * text he sends next goes without the recording.
     */
    @Test
    fun aDeletedVoiceSampleGivesTheRecordButtonBackAndIsNotSent() {
        val opened = openChatWithAnn()
        val chat = opened.chat
        val input = recordTwoSeconds(chat)

        input.binding.readyToSend.btnDelete.performClick()
        waitFor { input.binding.recordLayout.isVisible && chat.viewModel.getCurrentItemUuid() == null }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(input.binding.readyToSend.visibility, input.binding.recordLayout.visibility))
        input.getEditText().setText("no voice")
        shadowOf(Looper.getMainLooper()).idle()
        input.findViewById<View>(R.id.btn_send).performClick()
        fun sent() = serverMessages(opened.dialog).filter { it.text == "no voice" }
        waitFor { sent().isNotEmpty() }
        assertEquals(listOf(true), sent().map { it.media.isNullOrEmpty() })
    }

    /**
     * In the opened chat, Bob holds the microphone for two seconds and lets go: the sample shows,
     * and the recording is uploaded.
     */
    private fun recordTwoSeconds(chat: ChatFragment): LiveInputTextView {
        waitFor { chat.chatAdapter.value.currentList.filterIsInstance<DirectTextMessageItem>().size == 2 }
        shadowOf(chat.requireActivity().application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // the sounds and the message
        val input = chat.binding.inputTextView
        val recordButton = input.binding.recordLayout.recordButton.view
        val down = SystemClock.uptimeMillis()
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Robolectric's recorder writes nothing: a two-second AAC recording stands where it records.
        chat.audioRecordViewModel.recordFile!!.writeBytes(m4a(2000))
        // The device's metadata reader gives the recording's length for the sent row.
        ShadowMediaMetadataRetriever.addMetadata(chat.audioRecordViewModel.recordFile!!.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        recordButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, input.binding.readyToSend.visibility)
        waitFor { chat.viewModel.getCurrentItemUuid() != null }
        return input
    }

    /** An M4A file's boxes with its movie header only: [millis] of sound, as a recorder writes them. */
    private fun m4a(millis: Int): ByteArray {
        val mvhd = java.nio.ByteBuffer.allocate(8 + 100).putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0)
            .putInt(1000).putInt(millis).array()
        val ftyp = java.nio.ByteBuffer.allocate(16).putInt(16).put("ftypM4A ".toByteArray()).putInt(0).array()
        return ftyp + java.nio.ByteBuffer.allocate(8).putInt(8 + mvhd.size).put("moov".toByteArray()).array() + mvhd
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
