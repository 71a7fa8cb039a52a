/*
 * Binds image messages from other users onto ChatImageOtherBinding. Each of the three binding
 * entry points casts its argument to OtherImageMessageItem, runs the superclass bindSingleImage on
 * it, and then passes the caption and selection state to AppUtils.bindImage. The overridden
 * properties hand views from the binding to the base class, casting binding back to
 * ChatImageOtherBinding on every access.
 */
package app.chat.viewholder

import android.view.View
import android.widget.TextView
import app.adapters.DiffComparable
import app.direct.message.FeedItem
import app.avatar.AvatarImageBinder as AppUtils
import app.ui.binding.ChatImageOtherBinding
import app.ui.binding.ItemFooterBinding
import app.story.StoryItemBinder
import app.chat2.ChatMessageHandler as M1_2
import app.adapters.DiffItem
import com.google.android.material.imageview.ShapeableImageView
import ui.messages.BaseMessageItem
import ui.messages.OtherImageMessageItem
import ui.messages.isSelected

class ChatImageMessageViewHolder(
    binding: ChatImageOtherBinding,
    imageMessageListener: M1_2,
) : ChatMessageViewHolder(binding, imageMessageListener), StoryItemBinder {
    /**
     * Read once at construction from ivImageOne. getAvatar returns this view, while mainImage
     * returns ivImage, which is a different view.
     */
    private val image: ShapeableImageView = binding.ivImageOne

    override fun bindSingleImage(
        item: BaseMessageItem,
    ) {
        // The cast throws ClassCastException for any other message type, so this holder must only
        // receive OtherImageMessageItem instances.
        val someItem = item as OtherImageMessageItem

        super.bindSingleImage(someItem)

        // Runs after the superclass binding, so caption and selection state are applied on top of
        // what bindSingleImage set.
        AppUtils.bindImage(this, someItem.caption, someItem.isSelected)
    }

    /**
     * Built anew on each read. It lists the header root, the main image and the text, but not the
     * avatar view returned by getAvatar.
     */
    override val clickableViews: List<View> get() {
        return (binding as ChatImageOtherBinding).let { binding ->
            listOf(
                binding.header.root,
                binding.ivImage,
                binding.messageText
            )
        }
    }

    override val header: ItemFooterBinding get() {
        return (binding as ChatImageOtherBinding).header
    }

    override val textView: TextView get() {
        return (binding as ChatImageOtherBinding).messageText
    }

    override val mainImage: ShapeableImageView get() {
        return (binding as ChatImageOtherBinding).ivImage
    }

    override fun getAvatar(): ShapeableImageView {
        return image
    }

    override val bubbleView: View get() {
        return (binding as ChatImageOtherBinding).contentLayout
    }

    /**
     * This layout has no action view, so callers of the base class get null here.
     */
    override val actionView: View? get() {
        return null
    }

    override val statusTextView: TextView get() {
        return (binding as ChatImageOtherBinding).timestamp
    }

    override fun bindTextItem(
        message: FeedItem,
    ) {

        // bindTextItem and bind repeat the same cast, base bind and caption step as
        // bindSingleImage, so all three entry points give the same result.
        val someMessage = message as OtherImageMessageItem

        super.bindSingleImage(someMessage)

        AppUtils.bindImage(this, someMessage.caption, someMessage.isSelected)
    }

    override fun bind(
        item: DiffItem,
    ) {

        val someStoryItem = item as OtherImageMessageItem

        super.bindSingleImage(someStoryItem)

        AppUtils.bindImage(this, someStoryItem.caption, someStoryItem.isSelected)
    }
}
