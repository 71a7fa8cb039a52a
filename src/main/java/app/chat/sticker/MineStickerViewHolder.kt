/*
 * Exposes the views of an own-sticker row to ContentMessageViewHolder through these overrides.
 * Each getter casts the stored binding to ItemChatMessageStickerMineBinding, so the holder must be
 * built with that binding. StickerItemDelegate builds it that way and sets the header padding and
 * background after construction.
 */
package app.chat.sticker

import android.view.View
import app.chat.actions.ChatItemActions as ChatItemActionDelegate
import app.direct.ContentMessageViewHolder
import com.torribex.live.databinding.ItemChatMessageStickerMineBinding
import app.ui.binding.ItemFooterBinding
import androidx.core.view.children

import androidx.viewbinding.ViewBinding
class MineStickerViewHolder(
    binding: ViewBinding,
    stickerItemListener: ChatItemActionDelegate
) : ContentMessageViewHolder(binding, stickerItemListener) {
    /**
     * The sticker image serves as both bubbleView and imageView.
     */
    override val bubbleView: View
        get() = (binding as ItemChatMessageStickerMineBinding).ivSticker
    /**
     * Each read builds a new list of the layout's direct children.
     */
    override val clickableViews
        get() = (binding as ItemChatMessageStickerMineBinding).layout.children.toList()
    override val header: ItemFooterBinding
        get() = (binding as ItemChatMessageStickerMineBinding).header
    override val actionView
        get() = (binding as ItemChatMessageStickerMineBinding).ivMessageNotSent
    override val statusTextView
        get() = (binding as ItemChatMessageStickerMineBinding).tvTimestamp
    override val imageView
        get() = (binding as ItemChatMessageStickerMineBinding).ivSticker
}
