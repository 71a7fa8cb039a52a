package com.torribex.live.direct

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.chat.actions.ChatItemActions
import app.chat.viewholder.ChatImageMessageViewHolder
import app.chat.viewholder.ChatMessageAdapterDelegate
import app.chat2.ChatMessageHandler
import app.ui.binding.ChatImageOtherBinding
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.MessageMedia
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import ui.messages.OtherImageMessageItem
import app.chat.viewholder2.MineTextMessageViewHolder
import app.chat.viewholder2.OtherTextMessageViewHolder
import app.chat.viewholder2.TextMessageDelegate
import app.direct.message.ChatMessageItem
import app.ui.binding.ItemChatMessageTextMineBinding
import app.ui.binding.ItemChatMessageTextOtherBinding
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.MessageState
import directchat.MineTextMessageItem
import directchat.OtherTextMessageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import com.torribex.live.OpenActivities
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The chat's text rows: what a received and a sent message show, and where a row's clicks go. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageRowsTest {
    @get:Rule val activities = OpenActivities()
    private val activity = OpenActivities.setup(AppCompatActivity::class.java)
    private val parent = FrameLayout(activity)
    private val calls = mutableListOf<String>()
    private val actions = object : ChatItemActions {
        override fun handleHeader(view: View, item: ChatMessageItem) { calls += "header" }
        override fun handleFooter(view: View, item: ChatMessageItem) { calls += "footer" }
        override fun scrollToParentMessage(item: ChatMessageItem) { calls += "parent" }
    }

    private fun message(state: MessageState, serverUuid: String?, reply: MessageReply? = null) = Message(
        "local-1", serverUuid, "hello bob", 1_700_000_000_000L, false, false, "ann-uuid", null, null,
        null, null, null, "ann", state, reply, null, false, null
    )

    @Test
    fun receivedTextShowsTextTimeAndTheMessageItAnswers() {
        val reply = MessageReply("m0", "server-0", 0, "are you there?", false, false, false, false, "bob")
        val item = OtherTextMessageItem(message(MessageState.REMOTE, "server-1", reply), null, false)
        val delegate = TextMessageDelegate(actions, 1)
        val holder = delegate.createViewHolder(parent) as OtherTextMessageViewHolder
        holder.bind(item)
        val row = holder.viewBinding as ItemChatMessageTextOtherBinding

        assertEquals("hello bob", row.tvMessageText.text.toString())
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(1_700_000_000_000L)), row.tvTimestamp.text.toString())
        assertEquals(View.VISIBLE, row.binding.root.visibility)
        assertEquals(View.GONE, row.binding.label.visibility)
        assertEquals("bob", row.binding.value.text.toString())
        assertEquals("are you there?", row.binding.caption.text.toString())
        assertEquals(View.INVISIBLE, row.ivAvatar.visibility)

        row.binding.root.performClick()
        row.tvMessageText.performLongClick()
        assertEquals(listOf("parent", "header"), calls)
    }

    /**
     * Bob's photo as Ann sees it: the photo row shows his text and the time, with his avatar beside
     * the first row of his run; a photo without text hides the text, and later rows of the run no avatar.
     */
    @Test
    fun receivedPhotoShowsItsTextTimeAndTheSendersAvatarOnTheFirstRow() {
        val photo = MessageMedia("media-1", MediaType.Image, "http://localhost/media/media-1/beach.jpg", "", "beach.jpg", 0L)
        val delegate = ChatMessageAdapterDelegate(ChatMessageHandler(ChatFragment()), 1)
        val holder = delegate.createViewHolder(parent) as ChatImageMessageViewHolder
        val row = holder.viewBinding as ChatImageOtherBinding

        holder.bind(OtherImageMessageItem(message(MessageState.REMOTE, "server-1").copy(text = "the beach", media = listOf(photo)), "http://localhost/bob.jpg", true))
        assertEquals("the beach", row.messageText.text.toString())
        assertEquals(View.VISIBLE, row.messageText.visibility)
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(1_700_000_000_000L)), row.timestamp.text.toString())
        assertEquals(View.VISIBLE, row.ivImage.visibility)
        assertEquals(View.VISIBLE, row.ivImageOne.visibility)

        holder.bind(OtherImageMessageItem(message(MessageState.REMOTE, "server-2").copy(text = "", media = listOf(photo)), "http://localhost/bob.jpg", false))
        assertEquals(View.GONE, row.messageText.visibility)
        assertEquals(View.INVISIBLE, row.ivImageOne.visibility)
    }

    @Test
    fun ownTextShowsNoTimeWhileSendingAndTheRetryActionOnError() {
        val delegate = TextMessageDelegate(actions, 0)
        val holder = delegate.createViewHolder(parent) as MineTextMessageViewHolder
        val row = holder.viewBinding as ItemChatMessageTextMineBinding
        assertSame(holder.header, row.binding)

        holder.bind(MineTextMessageItem(message(MessageState.LOADING, null)))
        assertEquals("", row.tvTimestamp.text.toString())
        assertEquals(View.GONE, row.ivMessageNotSent.visibility)
        assertEquals(View.GONE, row.binding.root.visibility)

        holder.bind(MineTextMessageItem(message(MessageState.ERROR_ADD, null)))
        assertEquals(activity.getString(2132017742), row.tvTimestamp.text.toString())
        assertEquals(View.VISIBLE, row.ivMessageNotSent.visibility)
        row.ivMessageNotSent.performClick()
        assertEquals(listOf("footer"), calls)
    }
}
