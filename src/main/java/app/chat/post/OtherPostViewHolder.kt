/*
 * Binds incoming post rows. It gives the base ChatMessageViewHolder the view accessors it needs
 * and, as a StoryItemBinder, also supplies the sender avatar. Three binding entry points exist:
 * bind, bindTextItem and bindStoryItem. Whichever is called, the item is cast to
 * OtherPostMessageItem, the inherited bindStoryItem fills the row, and bindImage then loads the
 * sender picture from ownerName with own as placeholder. Accessors cast the base binding to
 * ItemChatMessagePostOtherBinding on each access.
 */
package app.chat.post

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.ItemFooterBinding
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.chat.viewholder.ChatMessageViewHolder
import app.chat.actions.PostItemListener as RoleDispatcher
import app.messages2.OtherPostMessageItem
import app.messages2.PostMessageItem
import app.direct.message.FeedItem
import app.image.bindImage
import app.ui.binding.ItemChatMessagePostOtherBinding
import app.chat.viewholder.StoryItemBinder

/**
 * The typed postBinding is kept alongside the base binding. getAvatar reads postBinding
 * directly, while the other accessors cast binding.
 */
internal class OtherPostViewHolder(
    private val postBinding: ItemChatMessagePostOtherBinding,
    postItemListener: RoleDispatcher
) : ChatMessageViewHolder(postBinding, postItemListener), StoryItemBinder {
    override fun bind(item: DiffItem) {
        // Any item that is not an OtherPostMessageItem fails here with ClassCastException before
        // anything is drawn.
        item as OtherPostMessageItem
        // This calls super, not the override below. The override would repeat the cast and the
        // image load, so bindImage would run twice.
        super.bindStoryItem(item)
        bindImage(
            holder = this,
            picture = item.ownerName,
            picturePlaceholder = item.own
        )
    }

    override val bubbleView: View get() = (binding as ItemChatMessagePostOtherBinding).llContent

    override val clickableViews: List<View> get() {
        return listOf(
            (binding as ItemChatMessagePostOtherBinding).llContent
        )
    }

    override val header: ItemFooterBinding get() {
        return (binding as ItemChatMessagePostOtherBinding).header
    }

    /**
     * The incoming layout binding has no not-sent icon, so this row offers no action view.
     */
    override val actionView: View? get() {
        return null
    }

    override val statusTextView: TextView get() {
        return (binding as ItemChatMessagePostOtherBinding).tvTimestamp
    }

    override val textView: TextView get() {
        return (binding as ItemChatMessagePostOtherBinding).tvMessageText
    }

    /**
     * Runs the same steps as bind, for rows bound through the FeedItem path.
     */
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
     * The sender's avatar (StoryItemBinder). The mine layout has no avatar and does not
     * override this method.
     */
    override fun getAvatar(): ShapeableImageView {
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

    /** The row's main image is the post's photo. */
    override val mainImage: ShapeableImageView
        get() = (binding as ItemChatMessagePostOtherBinding).ivPostPreview

    /**
     * Because this overrides the inherited bindStoryItem, every caller of it on this holder also
     * gets the avatar loaded after the base fill.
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
