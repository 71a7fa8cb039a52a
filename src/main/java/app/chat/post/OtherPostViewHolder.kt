package app.chat.post

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.ItemFooterBinding
import app.adapters.DiffComparable
import app.chat.viewholder.ChatMessageViewHolder
import app.data.dao.RoleDispatcher
import app.messages2.OtherPostMessageItem
import app.messages2.PostMessageItem
import app.direct.message.FeedItem
import app.image.bindImage
import app.ui.binding.ItemChatMessagePostOtherBinding
import app.chat.viewholder.StoryItemBinder

/**
 * The typed postBinding is kept alongside the base binding. getNotSentImage reads postBinding
 * directly, while the other accessors cast binding.
 */
internal class OtherPostViewHolder(
    private val postBinding: ItemChatMessagePostOtherBinding,
    postItemListener: RoleDispatcher
) : ChatMessageViewHolder(postBinding, postItemListener), StoryItemBinder {
    /**
     * bind, bindTextItem and bindStoryItem all cast to OtherPostMessageItem, so any other item
     * type throws ClassCastException.
     */
    override fun bind(item: DiffComparable) {
        item as OtherPostMessageItem
        // Calling super runs the base story binding, not this class's override, so the image below
        // is loaded once per bind.
        super.bindStoryItem(item)
        bindImage(
            holder = this,
            picture = item.ownerName,
            picturePlaceholder = item.own
        )
    }

    override fun getBubbleView(): View = (binding as ItemChatMessagePostOtherBinding).llContent

    override fun getClickableViews(): List<View> {
        return listOf(
            (binding as ItemChatMessagePostOtherBinding).llContent
        )
    }

    override fun getBinding(): ItemFooterBinding {
        return (binding as ItemChatMessagePostOtherBinding).header
    }

    /**
     * There is no action view for others' posts, so callers must handle null.
     */
    override fun getActionView(): View? {
        return null
    }

    override fun getStatusView(): TextView {
        return (binding as ItemChatMessagePostOtherBinding).tvTimestamp
    }

    override fun getTextView(): TextView {
        return (binding as ItemChatMessagePostOtherBinding).tvMessageText
    }

    override fun bindTextItem(item: FeedItem) {
        item as OtherPostMessageItem
        super.bindStoryItem(item)
        bindImage(
            holder = this,
            picture = item.ownerName,
            picturePlaceholder = item.own
        )
    }

    override fun getPhotoImage(): ShapeableImageView {
        return (binding as ItemChatMessagePostOtherBinding).ivPostPreview
    }

    /**
     * The avatar view fills the not-sent image slot. The mine layout has no avatar and does not
     * override this method.
     */
    override fun getNotSentImage(): ShapeableImageView {
        return postBinding.ivAvatar
    }

    override fun getBadgeImage(): ShapeableImageView? {
        return (binding as ItemChatMessagePostOtherBinding).ivPostImage
    }

    override fun getMessageText(): TextView {
        return (binding as ItemChatMessagePostOtherBinding).tvPostText
    }

    override fun getTimeText(): TextView {
        return (binding as ItemChatMessagePostOtherBinding).tvUsername
    }

    /**
     * The parameter is PostMessageItem, but any instance that is not OtherPostMessageItem throws
     * ClassCastException here.
     */
    override fun bindStoryItem(item: PostMessageItem) {
        item as OtherPostMessageItem
        super.bindStoryItem(item)
        bindImage(
            holder = this,
            picture = item.ownerName,
            picturePlaceholder = item.own
        )
    }
}
