package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.chat.viewholder.ChatMessageViewHolder
import app.data.dao.MultiRoleHolder
import app.ui.binding.ItemChatMessageImageMultiMineBinding
import app.ui.binding.ItemFooterBinding

class MineImageMessageViewHolder(
    binding: ItemChatMessageImageMultiMineBinding,
    imageMessageListener: MultiRoleHolder
) : ChatMessageViewHolder(binding, imageMessageListener) {

    val imageView1: AppCompatImageView = binding.ivImage1

    val imageView2: AppCompatImageView = binding.ivImage2

    val imageView3: AppCompatImageView = binding.ivImage3

    val imageView4: AppCompatImageView = binding.ivImage4

    /**
     * Holds tv_message_count, not tv_message_text. getCountText returns it, while getTextView
     * returns the message text.
     */
    val messageText: TextView = binding.tvMessageCount


    override fun getBubbleView(): View {
        // The cast holds while binding is the ItemChatMessageImageMultiMineBinding given to the
        // constructor. The other getters rely on the same.
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.clContent
    }

    /**
     * The header, the four images and the message text are clickable. The count, the timestamp and
     * the not-sent icon are not.
     */
    override fun getClickableViews(): List<View> {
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

    override fun getBinding(): ItemFooterBinding {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.header
    }

    /**
     * The not-sent icon serves as the action view. Only this own-message layout has it.
     */
    override fun getActionView(): View {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.ivMessageNotSent
    }

    override fun getStatusView(): TextView {
        val binding = binding as ItemChatMessageImageMultiMineBinding
        return binding.tvTimestamp
    }

    override fun getTextView(): TextView {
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

    override fun getCountText(): TextView {
        return messageText
    }
}
