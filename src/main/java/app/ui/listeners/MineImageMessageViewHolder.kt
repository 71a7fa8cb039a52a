/*
 * Holds the views of the user's own several-image chat row and hands them to the
 * ChatMessageViewHolder hooks, so the shared base class can bind and wire the row without knowing
 * its layout. The binding passed to the base class is cast back to
 * ItemChatMessageImageMultiMineBinding on every property read, so the holder must only be built
 * with that binding.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.chat.viewholder.ChatMessageViewHolder
import app.chat.actions.ImageMessageListener as MultiRoleHolder
import app.ui.binding.ItemChatMessageImageMultiMineBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.imageview.ShapeableImageView

class MineImageMessageViewHolder(
    binding: ItemChatMessageImageMultiMineBinding,
    imageMessageListener: MultiRoleHolder
) : ChatMessageViewHolder(binding, imageMessageListener) {

    val imageView1: AppCompatImageView = binding.ivImage1

    val imageView2: AppCompatImageView = binding.ivImage2

    val imageView3: AppCompatImageView = binding.ivImage3

    val imageView4: AppCompatImageView = binding.ivImage4

    /**
     * getCountText returns this field, which holds the tv_message_count view rather than the
     * message text view.
     */
    private val messageText: TextView = binding.tvMessageCount


    override val bubbleView: View get() {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.clContent
    }

    /**
     * A new list is built on each read; it covers the header root, the four images and the message
     * text, but not the timestamp or the not-sent icon.
     */
    override val clickableViews: List<View> get() {
        val binding = binding as ItemChatMessageImageMultiMineBinding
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
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.header
    }

    /**
     * For this row the action view is the not-sent icon.
     */
    override val actionView: View get() {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.ivMessageNotSent
    }

    override val statusTextView: TextView get() {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.tvTimestamp
    }

    override val textView: TextView get() {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.tvMessageText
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


    /** Several-photo rows have no single main image (only ChatMessageViewHolder's viewType 0 reads it). */
    override val mainImage: ShapeableImageView get() = throw UnsupportedOperationException("not in this row")

    override fun getCountText(): TextView {
        return messageText
    }
}
