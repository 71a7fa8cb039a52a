/*
 * Maps the sent-text row's views onto the roles ContentMessageViewHolder expects. Every property
 * casts the stored viewBinding to ItemChatMessageTextMineBinding on each access. Because the
 * constructor accepts any ViewBinding, a wrong binding type fails only when a property is read.
 */
package app.chat.viewholder2

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.direct.ContentMessageViewHolder
import app.chat.actions.ChatItemActions as MessageItemListener
import app.ui.binding.ItemChatMessageTextMineBinding
import app.ui.binding.ItemFooterBinding

class MineTextMessageViewHolder(
    binding: ViewBinding,
    textMessageListener: MessageItemListener,
    flag: Boolean
) : ContentMessageViewHolder(binding, textMessageListener, flag) {

    override val bubbleView: View get() = (viewBinding as ItemChatMessageTextMineBinding).clContent

    /**
     * Only the header root and the message text are listed as clickable, not the bubble.
     */
    override val clickableViews: List<View> get() = listOf(
        (viewBinding as ItemChatMessageTextMineBinding).binding.root,
        (viewBinding as ItemChatMessageTextMineBinding).tvMessageText
    )

    override val header: ItemFooterBinding get() = (viewBinding as ItemChatMessageTextMineBinding).binding

    /**
     * The not-sent indicator serves as this row's action view.
     */
    override val actionView: View get() = (viewBinding as ItemChatMessageTextMineBinding).ivMessageNotSent

    override val statusTextView: TextView get() = (viewBinding as ItemChatMessageTextMineBinding).tvTimestamp

    override val textView: TextView get() = (viewBinding as ItemChatMessageTextMineBinding).tvMessageText
}
