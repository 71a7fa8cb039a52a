package app.chat.viewholder2

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.direct.ContentMessageViewHolder
import app.story.MessageItemListener
import app.ui.binding.ItemChatMessageTextMineBinding
import app.ui.binding.ItemFooterBinding

/**
 * The constructor accepts any ViewBinding, but every accessor casts it to
 * ItemChatMessageTextMineBinding. A different binding throws ClassCastException.
 */
class MineTextMessageViewHolder(
    binding: ViewBinding,
    textMessageListener: MessageItemListener,
    flag: Boolean
) : ContentMessageViewHolder(binding, textMessageListener, flag) {

    override fun getBubbleView(): View = (viewBinding as ItemChatMessageTextMineBinding).clContent

    /**
     * The header root and the message text are the views that receive clicks.
     */
    override fun getClickableViews(): List<View> = listOf(
        (viewBinding as ItemChatMessageTextMineBinding).header.root,
        (viewBinding as ItemChatMessageTextMineBinding).tvMessageText
    )

    override fun getBinding(): ItemFooterBinding = (viewBinding as ItemChatMessageTextMineBinding).header

    /**
     * The not-sent icon serves as the action view.
     */
    override fun getActionView(): View = (viewBinding as ItemChatMessageTextMineBinding).ivMessageNotSent

    override fun getStatusView(): TextView = (viewBinding as ItemChatMessageTextMineBinding).tvTimestamp

    override fun getTextView(): TextView = (viewBinding as ItemChatMessageTextMineBinding).tvMessageText
}
