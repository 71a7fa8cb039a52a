/*
 * Adapter delegate for image chat rows, where the viewType given at construction picks one of two
 * layouts: 0 is the own-message image row and any other value is the other-party image row. Each
 * method makes the same viewType choice, so the view holder it creates, the item view type it
 * reports and the items it claims always match.
 */
package app.chat.viewholder

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.chat2.ChatMessageHandler as M1_2
import com.torribex.live.R
import ui.adapters.AdapterDelegate
import ui.messages.MessageItem
import ui.messages.OtherImageMessageItem

class ChatMessageAdapterDelegate(private val listener: M1_2, private val viewType: Int) : AdapterDelegate() {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (viewType) {
            0 -> ImageMessageViewHolder(
                parent.inflateBinding(ImageMineBindingInflater::inflate),
                listener
            )
            else -> ChatImageMessageViewHolder(
                parent.inflateBinding(ChatImageOtherInflater::inflate),
                listener
            )
        }
    }

    /**
     * The layout resource id also serves as this delegate's item view type.
     */
    override fun getItemViewType(): Int {
        return when (viewType) {
            0 -> R.layout.item_chat_message_image_mine
            else -> R.layout.item_chat_message_image_other
        }
    }

    /**
     * Items are claimed by a type check alone, so viewType 0 accepts any MessageItem.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            0 -> item is MessageItem
            else -> item is OtherImageMessageItem
        }
    }
}
