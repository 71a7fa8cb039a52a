package app.content

import android.view.View
import app.chat.viewholder.ChatMessageViewHolder
import app.chat2.ChatMessageHandler
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import ui.messages.BaseMessageItem

/**
 * [ClickDispatcher]'s kind 28, on its own (that merged class does not compile): a tap on a chat
 * row's photo opens it in MediaPreviewDialog over the chat.
 */
class ChatImagePreviewClickListener(
    private val target: ChatMessageViewHolder,
    private val payload: BaseMessageItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = listOf(payload.mediaUrl)
        // The row's listener is the chat's ChatMessageHandler, which holds the fragment.
        val chatFragment = (target.contentListener as ChatMessageHandler).fragment
        MediaPreviewDialog(item).show(chatFragment.childFragmentManager, "MediaPreviewDialog")
    }
}
