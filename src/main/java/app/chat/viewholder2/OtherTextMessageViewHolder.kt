/*
 * Received-text row holder. It ties ItemChatMessageTextOtherBinding views to
 * ContentMessageViewHolder and, as StoryItemBinder, supplies the avatar image. Both bind and
 * bindTextItem cast the item to OtherTextMessageItem and run the base text binding. They then pass
 * the author name and outgoing flag to AvatarImageBinder with this holder.
 */
package app.chat.viewholder2

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import app.avatar.AvatarImageBinder
import app.chat.actions.ChatItemActions as ChatItemActionDelegate
import app.direct.ContentMessageViewHolder
import app.direct.message.FeedItem
import app.adapters.DiffItem
import app.story.StoryItemBinder
import app.ui.binding.ItemChatMessageTextOtherBinding
import app.ui.binding.ItemFooterBinding
import directchat.OtherTextMessageItem

class OtherTextMessageViewHolder(
    binding: ItemChatMessageTextOtherBinding,
    textMessageListener: ChatItemActionDelegate
) : ContentMessageViewHolder(binding, textMessageListener, false), StoryItemBinder {

    /**
     * Read once from the constructor's typed binding instead of casting viewBinding on each
     * access.
     */
    val avatarView = binding.ivAvatar

    override val bubbleView: View get() = (viewBinding as ItemChatMessageTextOtherBinding).clContent

    /**
     * Received rows have no action view.
     */
    override val actionView: View? get() = null

    override val clickableViews: List<View> get() = listOf(
        (viewBinding as ItemChatMessageTextOtherBinding).binding.root,
        (viewBinding as ItemChatMessageTextOtherBinding).tvMessageText
    )

    override val header: ItemFooterBinding get() = (viewBinding as ItemChatMessageTextOtherBinding).binding

    override val statusTextView: TextView get() = (viewBinding as ItemChatMessageTextOtherBinding).tvTimestamp

    override val textView: TextView get() = (viewBinding as ItemChatMessageTextOtherBinding).tvMessageText

    override fun bind(item: DiffItem) {
        // Any other item type fails here with ClassCastException.
        val message = item as OtherTextMessageItem
        // Calls the base bindTextItem directly, so the avatar is bound once per bind, not twice.
        super.bindTextItem(message)
        AvatarImageBinder.bindImage(this, message.authorName, message.outgoing)
    }

    override fun bindTextItem(message: FeedItem) {
        val message = message as OtherTextMessageItem
        super.bindTextItem(message)

        AvatarImageBinder.bindImage(this, message.authorName, message.outgoing)
    }

    /**
     * Gives AvatarImageBinder the image view to fill.
     */
    override fun getAvatar(): ShapeableImageView = avatarView
}
