/*
 * Holds the views of the other party's several-image chat row, feeds them to the
 * ChatMessageViewHolder hooks and, as a StoryItemBinder, exposes the sender's avatar. All three
 * bind entry points cast the item to MultiImageMessageItem, run the base bindImageGroup and then
 * AppUtils.bindImage with the caption and highlight flag, so any other item type fails with a
 * ClassCastException.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.chat.avatar.StoryItemBinder
import app.chat.viewholder.ChatMessageViewHolder
import app.chat.actions.ImageMessageListener as MultiRoleHolder
import app.direct.message.FeedItem
import app.support.AppUtils
import app.support.bindImage
import app.ui.binding.ItemChatMessageImageMultiOtherBinding
import app.ui.binding.ItemFooterBinding
import chat.direct.items.BaseMessageItem
import chat.direct.items.MultiImageMessageItem
import com.google.android.material.imageview.ShapeableImageView

class OtherImageMessageViewHolder(
    binding: ItemChatMessageImageMultiOtherBinding,
    imageMessageListener: MultiRoleHolder
) : ChatMessageViewHolder(binding, imageMessageListener), StoryItemBinder {

    val imageView1: AppCompatImageView = binding.ivImage1

    val imageView2: AppCompatImageView = binding.ivImage2

    val imageView3: AppCompatImageView = binding.ivImage3

    val imageView4: AppCompatImageView = binding.ivImage4

    private val messageText: TextView = binding.tvMessageCount

    val avatarView: ShapeableImageView = binding.imgProfileIcon


    /**
     * The base class binds the image group first, and only then are the caption and highlight
     * applied through AppUtils.bindImage with this holder.
     */
    override fun bindImageGroup(item: BaseMessageItem) {
        val messageItem = item as MultiImageMessageItem
        super.bindImageGroup(messageItem)
        AppUtils.bindImage(this, messageItem.caption, messageItem.isHighlighted)
    }

    override val bubbleView: View get() {
        val binding = binding as ItemChatMessageImageMultiOtherBinding
        return binding.clContent
    }

    /**
     * Rebuilt on each read; it lists the header root, the four images and the message text, but
     * not the avatar or timestamp.
     */
    override val clickableViews: List<View> get() {
        val binding = binding as ItemChatMessageImageMultiOtherBinding
        return listOf(
            binding.header.root,
            binding.ivImage1,
            binding.ivImage2,
            binding.ivImage3,
            binding.ivImage4,
            binding.tvMessageText
        )
    }

    override val header: ItemFooterBinding get() {
        val binding = binding as ItemChatMessageImageMultiOtherBinding
        return binding.header
    }

    /**
     * This row has no action view, so null is returned; its layout has no not-sent icon.
     */
    override val actionView: View? get() {
        return null
    }

    override val statusTextView: TextView get() {
        val binding = binding as ItemChatMessageImageMultiOtherBinding
        return binding.tvTimestamp
    }

    override val textView: TextView get() {
        val binding = binding as ItemChatMessageImageMultiOtherBinding
        return binding.tvMessageText
    }

    /**
     * Calls super.bindImageGroup directly rather than the override and repeats the caption step
     * inline, so changes made to the override above do not reach this path.
     */
    override fun bindTextItem(item: FeedItem) {
        val messageItem = item as MultiImageMessageItem
        super.bindImageGroup(messageItem)
        AppUtils.bindImage(this, messageItem.caption, messageItem.isHighlighted)
    }

    override fun getImageOne(): AppCompatImageView {
        return imageView1
    }

    override fun getImageTwo(): AppCompatImageView {
        return imageView2
    }

    override fun getImageThree(): AppCompatImageView {
        return imageView3
    }

    override fun getImageFour(): AppCompatImageView {
        return imageView4
    }

    /**
     * Returns the profile icon for StoryItemBinder callers.
     */
    override fun getAvatar(): ShapeableImageView {
        return avatarView
    }


    /** Several-photo rows have no single main image (only ChatMessageViewHolder's viewType 0 reads it). */
    override val mainImage: ShapeableImageView get() = throw UnsupportedOperationException("not in this row")

    override fun getCountText(): TextView {
        return messageText
    }

    /**
     * Runs the same steps as bindTextItem; a DiffItem that is not a MultiImageMessageItem throws
     * ClassCastException.
     */
    override fun bind(item: DiffItem) {
        val messageItem = item as MultiImageMessageItem
        super.bindImageGroup(messageItem)
        AppUtils.bindImage(this, messageItem.caption, messageItem.isHighlighted)
    }
}
