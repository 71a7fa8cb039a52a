/*
 * Adapter delegate for sticker rows, with one instance per side: viewType 0 handles own stickers,
 * and any other value handles received ones. isForViewType selects the items, getItemViewType
 * returns the matching layout id, and createViewHolder inflates through the matching binding
 * inflater.
 */
package app.chat.sticker

import android.view.ViewGroup
import app.adapters.DiffComparable
import app.chat.actions.ChatItemActions as ChatItemActionDelegate
import app.common.binding.inflateBinding
import app.common.binding.itemContext
import chat.sticker.MineStickerMessageItem
import chat.sticker.OtherStickerMessageItem
import com.torribex.live.R
import ui.adapters.AdapterDelegate

class StickerItemDelegate(
    val stickerItemListener: ChatItemActionDelegate,
    val viewType: Int
) : AdapterDelegate() {
    override fun isForViewType(item: DiffComparable): Boolean {
        return when(viewType) {
            0 -> item is MineStickerMessageItem
            else -> item is OtherStickerMessageItem
        }
    }

    override fun getItemViewType() = when(viewType) {
        0 -> R.layout.item_chat_message_sticker_mine
        else -> R.layout.item_chat_message_sticker_other
    }

    override fun createViewHolder(parent: ViewGroup) = when (viewType) {
        // Own stickers get their header padding and my-message background here, after
        // construction, while OtherStickerViewHolder does the same in its init block.
        0 -> MineStickerViewHolder(
            inflateBinding(parent, StickerMineBindingInflater::inflate),
            stickerItemListener
        ).also {
            val padding = it.itemContext.resources.getDimensionPixelSize(R.dimen.payment_url_padding)
            it.header.root.setPadding(padding, padding, padding, padding)
            it.header.root.setBackgroundResource(R.drawable.chat_my_message_background)
        }

        else -> OtherStickerViewHolder(
            inflateBinding(parent, StickerOtherBindingInflater::inflate),
            stickerItemListener
        )
    }
}
