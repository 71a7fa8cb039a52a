/*
 * Binds a received sticker message in two steps: ContentMessageViewHolder binds the sticker, then
 * AvatarImageBinder binds the sender's avatar, which it gets from this holder through
 * StoryItemBinder's getAvatar. The init block gives the header padding and the other-message
 * background, matching what StickerItemDelegate applies to own stickers after creating them. Both
 * bind and bindStickerItem cast the item to OtherStickerMessageItem, so any other item type throws
 * ClassCastException.
 */
package app.chat.sticker

import android.view.View
import app.adapters.DiffItem
import app.avatar.AvatarImageBinder
import app.chat.actions.ChatItemActions as ChatItemActionDelegate
import app.common.binding.itemContext
import app.direct.ContentMessageViewHolder
import app.story.StoryItemBinder
import chat.sticker.OtherStickerMessageItem
import chat.sticker.StickerMessageItem
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemChatMessageStickerOtherBinding
import app.ui.binding.ItemFooterBinding
import androidx.core.view.children

class OtherStickerViewHolder(
    binding: ItemChatMessageStickerOtherBinding,
    stickerItemListener: ChatItemActionDelegate
) : ContentMessageViewHolder(binding, stickerItemListener, 1),
    StoryItemBinder {
    private val stickerImage: ShapeableImageView = binding.ivAvatar

    override fun getAvatar(): ShapeableImageView = stickerImage

    /**
     * Runs after the superclass constructor, so header can already resolve through the binding
     * stored there.
     */
    init {
        val padding = itemContext.resources.getDimensionPixelSize(R.dimen.payment_url_padding)
        header.root.setPadding(padding, padding, padding, padding)
        header.root.setBackgroundResource(R.drawable.chat_other_message_background)
    }

    /**
     * Calls super.bindStickerItem directly, which skips this class's override, and then binds the
     * avatar itself, so the avatar is bound once per bind.
     */
    override fun bind(item: DiffItem) {
        item as OtherStickerMessageItem
        super.bindStickerItem(item)
        AvatarImageBinder.bindImage(this, item.label, item.showsAvatar)
    }

    override val bubbleView: View
        get() = (binding as ItemChatMessageStickerOtherBinding).ivSticker
    override val clickableViews
        get() = (binding as ItemChatMessageStickerOtherBinding).layout.children.toList()
    override val header: ItemFooterBinding
        get() = (binding as ItemChatMessageStickerOtherBinding).header
    /**
     * Received messages have no action view.
     */
    override val actionView: View?
        get() = null
    override val statusTextView
        get() = (binding as ItemChatMessageStickerOtherBinding).tvTimestamp
    override val imageView
        get() = (binding as ItemChatMessageStickerOtherBinding).ivSticker

    /**
     * Going through this override also binds the avatar, so callers that bind only the sticker
     * still get the label and avatar visibility applied.
     */
    override fun bindStickerItem(stickerItem: StickerMessageItem) {
        stickerItem as OtherStickerMessageItem
        super.bindStickerItem(stickerItem)
        AvatarImageBinder.bindImage(this, stickerItem.label, stickerItem.showsAvatar)
    }
}
