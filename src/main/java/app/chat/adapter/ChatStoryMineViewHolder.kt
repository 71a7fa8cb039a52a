/*
 * Maps the view slots that ChatMessageViewHolder asks for onto the views of the own-story message
 * layout. Each accessor casts binding to ItemChatMessageStoryMineBinding on every call, so the
 * holder must be built with that binding or the first access throws ClassCastException. Nothing is
 * cached, and the holder keeps no state beyond what the base class holds.
 */
package app.chat.adapter

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.chat.viewholder.ChatMessageViewHolder
import app.chat2.ChatItemListener
import com.torribex.live.databinding.ItemChatMessageStoryMineBinding
import app.ui.binding.ItemFooterBinding

/**
 * Chat message view holder of 'mine' story message type layout, see [ItemChatMessageStoryMineBinding].
 */
class ChatStoryMineViewHolder(
    binding: ViewBinding,
    storyItemListener: ChatItemListener
) : ChatMessageViewHolder(binding, storyItemListener) {
    override val bubbleView: View get() = (binding as ItemChatMessageStoryMineBinding).llContent // bubble layout
    /**
     * A new list is built on each access, holding the header root, the story preview and the
     * message text, in that order.
     */
    override val clickableViews: List<View> get() = listOf((binding as ItemChatMessageStoryMineBinding).header.root, (binding as ItemChatMessageStoryMineBinding).ivStoryPreview, (binding as ItemChatMessageStoryMineBinding).tvMessageText)

    override val header: ItemFooterBinding get() = (binding as ItemChatMessageStoryMineBinding).header // header layout

    override val actionView: View get() = (binding as ItemChatMessageStoryMineBinding).ivMessageNotSent // "not sent" indicator

    override val statusTextView: TextView get() = (binding as ItemChatMessageStoryMineBinding).tvTimestamp // timestamp

    override val textView: TextView get() = (binding as ItemChatMessageStoryMineBinding).tvMessageText // message text

    /**
     * The story preview doubles as the avatar, so getAvatarImage and mainImage return the same
     * view, and anything set through one shows in the other.
     */
    override fun getAvatarImage(): ShapeableImageView = (binding as ItemChatMessageStoryMineBinding).ivStoryPreview // story preview

    override val mainImage: ShapeableImageView get() = (binding as ItemChatMessageStoryMineBinding).ivStoryPreview // the row's main image

    override fun getBadgeImage(): ShapeableImageView = (binding as ItemChatMessageStoryMineBinding).ivBadge // badge view

    override fun getProgressIndicator(): CircularProgressIndicator = (binding as ItemChatMessageStoryMineBinding).progressIndicator // progress view

    override fun getStatusText(): TextView = (binding as ItemChatMessageStoryMineBinding).tvStatus // status view

    override fun getTimeText(): TextView = (binding as ItemChatMessageStoryMineBinding).tvUsername // username
}
