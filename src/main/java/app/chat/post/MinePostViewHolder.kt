package app.chat.post

import android.view.View
import android.widget.TextView
import app.ui.binding.ItemFooterBinding
import app.chat.viewholder.ChatMessageViewHolder
import app.data.dao.RoleDispatcher
import app.ui.binding.ItemChatMessagePostMineBinding
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBinding

/**
 * The binding is typed only as ViewBinding, so every accessor casts it. Anything other than
 * ItemChatMessagePostMineBinding fails with ClassCastException on first use.
 */
internal class MinePostViewHolder(
    binding: ViewBinding,
    dispatcher: RoleDispatcher
) : ChatMessageViewHolder(binding, dispatcher) {
    override fun getBubbleView(): View = (binding as ItemChatMessagePostMineBinding).llContent

    /**
     * Only the bubble is registered for clicks.
     */
    override fun getClickableViews(): List<View> {
        return listOf(
            (binding as ItemChatMessagePostMineBinding).llContent,
        )
    }

    override fun getBinding(): ItemFooterBinding {
        return (binding as ItemChatMessagePostMineBinding).header
    }

    /**
     * The not-sent indicator is the action view here. OtherPostViewHolder returns null for the
     * same call.
     */
    override fun getActionView(): View {
        return (binding as ItemChatMessagePostMineBinding).ivMessageNotSent
    }

    override fun getStatusView(): TextView {
        return (binding as ItemChatMessagePostMineBinding).tvTimestamp
    }

    override fun getTextView(): TextView {
        return (binding as ItemChatMessagePostMineBinding).tvMessageText
    }

    override fun getPhotoImage(): ShapeableImageView {
        return (binding as ItemChatMessagePostMineBinding).ivPostPreview
    }

    override fun getBadgeImage(): ShapeableImageView? {
        return (binding as ItemChatMessagePostMineBinding).ivPostImage
    }

    override fun getMessageText(): TextView {
        return (binding as ItemChatMessagePostMineBinding).tvPostText
    }

    override fun getTimeText(): TextView {
        return (binding as ItemChatMessagePostMineBinding).tvUsername
    }
}
