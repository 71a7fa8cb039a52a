package app.chat.sticker

import android.view.View
import app.chat2.ChatItemActionDelegate
import app.direct.ContentMessageViewHolder
import com.torribex.live.databinding.ItemChatMessageStickerMineBinding
import app.ui.binding.ItemFooterBinding
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
/**
 * binding is typed loosely, so each getter casts; any other binding class throws on first access.
 */
class MineStickerViewHolder(
    binding: ViewBinding,
    stickerItemListener: ChatItemActionDelegate
) : ContentMessageViewHolder(binding, stickerItemListener) {
    /**
     * The sticker image serves as both the bubble and the item image.
     */
    override val bubbleView: View
        get() = (binding as ItemChatMessageStickerMineBinding).ivSticker
    override val clickableViews
        get() = (binding as ItemChatMessageStickerMineBinding).clContentRoot.children.toList()
    override val headerBinding: ItemFooterBinding
        get() = (binding as ItemChatMessageStickerMineBinding).header
    /**
     * The not-sent icon is this holder's action view.
     */
    override val actionView
        get() = (binding as ItemChatMessageStickerMineBinding).ivMessageNotSent
    override val statusView
        get() = (binding as ItemChatMessageStickerMineBinding).tvTimestamp
    override val itemImageView
        get() = (binding as ItemChatMessageStickerMineBinding).ivSticker
}
