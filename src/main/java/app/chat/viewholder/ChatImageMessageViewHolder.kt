package app.chat.viewholder

import android.view.View
import android.widget.TextView
import app.adapters.DiffComparable
import app.direct.message.FeedItem
import app.support.AppUtils
import app.ui.binding.ChatImageOtherBinding
import app.ui.binding.ItemFooterBinding
import binders.StoryItemBinder
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.material.imageview.ShapeableImageView
import ui.messages.BaseMessageItem
import ui.messages.OtherImageMessageItem

/**
 * All three bind entry points cast their argument to OtherImageMessageItem, so any other item type
 * throws ClassCastException.
 */
class ChatImageMessageViewHolder(
    binding: ChatImageOtherBinding,
    imageMessageListener: M1_2,
) : ChatMessageViewHolder(binding, imageMessageListener), StoryItemBinder {
    /**
     * Read once at construction from ivImageOne. getImage returns this view, while getMainImage
     * returns ivImage, which is a different view.
     */
    private val image: ShapeableImageView = binding.ivImageOne

    override fun bindSingleImage(
        item: BaseMessageItem,
    ) {
        val someItem = item as OtherImageMessageItem

        super.bindSingleImage(someItem)

        // Caption and selection state are applied only after the base single-image binding has
        // run.
        AppUtils.bindImage(this, someItem.caption, someItem.isSelected)
    }

    /**
     * Order is header root, then main image, then message text.
     */
    override fun getClickableViews(): List<View> {
        return (binding as ChatImageOtherBinding).let { binding ->
            listOf(
                binding.header.root,
                binding.ivImage,
                binding.messageText
            )
        }
    }

    override fun getHeaderBinding(): ItemFooterBinding {
        return (binding as ChatImageOtherBinding).header
    }

    override fun getTextView(): TextView {
        return (binding as ChatImageOtherBinding).messageText
    }

    override fun getMainImage(): ShapeableImageView {
        return (binding as ChatImageOtherBinding).ivImage
    }

    override fun getImage(): ShapeableImageView {
        return image
    }

    override fun getBubbleView(): View {
        return (binding as ChatImageOtherBinding).contentLayout
    }

    /**
     * Always null: this holder exposes no action view.
     */
    override fun getActionView(): View? {
        return null
    }

    override fun getStatusView(): TextView {
        return (binding as ChatImageOtherBinding).timestamp
    }

    override fun bindTextItem(
        message: FeedItem,
    ) {

        val someMessage = message as OtherImageMessageItem

        // Same path as bindSingleImage and bind: base single-image binding, then caption and
        // selection.
        super.bindSingleImage(someMessage)

        AppUtils.bindImage(this, someMessage.caption, someMessage.isSelected)
    }

    override fun bind(
        item: DiffComparable,
    ) {

        val someStoryItem = item as OtherImageMessageItem

        super.bindSingleImage(someStoryItem)

        AppUtils.bindImage(this, someStoryItem.caption, someStoryItem.isSelected)
    }
}
