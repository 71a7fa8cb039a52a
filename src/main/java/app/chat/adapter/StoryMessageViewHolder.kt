/*
 * Binds a chat row that shows another user's story message. Each bind entry point casts the item
 * to OtherStoryMessageItem, runs the parent's bindPostItem, then calls bindImage with the item's
 * username and avatar flag. The remaining members map the slots the parent class asks for (bubble,
 * clickable views, header, status and text views, badge, progress indicator, images) to views of
 * the ItemStoryBinding. Those views are reached through storyBinding, a cast of the parent's
 * binding.
 */
package app.chat.adapter

import android.view.View
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.chat.binder.StoryItemBinder
import app.chat.viewholder.ChatMessageViewHolder
import app.chat2.ChatItemListener
import app.direct.message.FeedItem
import app.messages3.OtherStoryMessageItem
import app.messages3.StoryMessageItem
import app.support.bindImage
import app.ui.binding.ItemFooterBinding
import app.ui.binding.ItemStoryBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator

internal class StoryMessageViewHolder(binding: ItemStoryBinding, storyItemListener: ChatItemListener) :
    ChatMessageViewHolder(binding, storyItemListener), StoryItemBinder {

    override fun getAvatar(): ShapeableImageView = storyBinding.avatar

    /**
     * Any item that is not an OtherStoryMessageItem makes the cast throw ClassCastException.
     * Calling super.bindPostItem directly skips this class's own bindPostItem override, so
     * bindImage runs once per bind, not twice.
     */
    override fun bind(item: DiffItem) {
        item as OtherStoryMessageItem
        super.bindPostItem(item)
        bindImage(this, item.username, item.showAvatar)
    }

    override val bubbleView: View
        get() = storyBinding.clContent
    /**
     * Taps on the header, the story preview and the message text are the ones handled as row
     * clicks.
     */
    override val clickableViews: List<View>
        get() = listOf(storyBinding.header.root, storyBinding.ivStoryPreview, storyBinding.tvMessageText)
    override val header: ItemFooterBinding
        get() = storyBinding.header
    /**
     * Returns null because this row has no separate action view.
     */
    override val actionView: View?
        get() = null
    override val statusTextView: TextView
        get() = storyBinding.tvTimestamp
    override val textView: TextView
        get() = storyBinding.tvMessageText

    override fun bindTextItem(item: FeedItem) {
        item as OtherStoryMessageItem
        super.bindPostItem(item)
        bindImage(this, item.username, item.showAvatar)

    }

    /**
     * Returns the story preview, so the avatar-image slot and mainImage resolve to the same view,
     * while getAvatar returns the avatar view.
     */
    override fun getAvatarImage(): ShapeableImageView {
        return storyBinding.ivStoryPreview
    }

    /** The row's main image is its story preview too. */
    override val mainImage: ShapeableImageView
        get() = storyBinding.ivStoryPreview

    override fun getBadgeImage(): ShapeableImageView {
        return storyBinding.ivBadge
    }

    override fun getProgressIndicator(): CircularProgressIndicator {
        return storyBinding.progressIndicator
    }

    override fun getStatusText(): TextView {
        return storyBinding.tvStatus
    }

    override fun getTimeText(): TextView {
        return storyBinding.tvUsername
    }

    override fun bindPostItem(item: StoryMessageItem) {
        item as OtherStoryMessageItem
        super.bindPostItem(item)
        bindImage(this, item.username, item.showAvatar)
    }

    /**
     * The constructor passes an ItemStoryBinding to the parent, which is what this cast expects.
     */
    private val storyBinding: ItemStoryBinding
        get() = binding as ItemStoryBinding

}
