/*
 * Binds one of six notification row types that all share an included header, choosing every cast
 * by the viewType it was created with. Each getter and bind method switches on viewType and casts
 * binding to the matching class, so viewType and the binding's real class must agree or a
 * ClassCastException follows. The header getters expose the views inside actionRow to
 * NotificationViewHolder. This class adds a media preview and a fixed action phrase on top of the
 * base binding. bind and applyUpdates both perform the same full rebind.
 */
package app.postlist

import actions.ActionsProfileNavigator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.ui.binding.ItemActionChannelSubscriptionCardBinding
import app.ui.binding.ItemActionCommentFullBinding
import app.ui.binding.ItemActionCommentQuoteBinding
import app.ui.binding.ItemActionCommentSilentBinding
import app.ui.binding.ItemActionFollowCardBinding
import app.ui.binding.ItemActionListReactionPaginatedBinding
import com.bumptech.glide.d_2
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.views.MultiOrSingleAvatarView
import app.ui.listeners.ClickListener
import androidx.viewbinding.ViewBinding
import collections.CollectionUtils
import com.torribex.live.R

class ActionItemViewHolder(
    binding: ViewBinding,
    private val listener: ActionsProfileNavigator,
    private val viewType: Int
) : NotificationViewHolder(binding, listener) {

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    /**
     * Returns the image inside the included header, not the row-level child that getMediaImage
     * uses. Values 0 to 4 pick their bindings, and every other value casts to the follow-card
     * binding.
     */
    override fun getImageView(): ImageView {
        return when (viewType) {
            0 -> (binding as ItemActionCommentSilentBinding).actionRow.avatar
            1 -> (binding as ItemActionCommentQuoteBinding).actionRow.avatar
            2 -> (binding as ItemActionCommentFullBinding).actionRow.avatar
            3 -> (binding as ItemActionListReactionPaginatedBinding).actionRow.avatar
            4 -> (binding as ItemActionChannelSubscriptionCardBinding).actionRow.avatar
            else -> (binding as ItemActionFollowCardBinding).actionRow.avatar
        }
    }

    /**
     * avatarView, and desc in getTitleView, are cast to concrete view classes, so a header layout
     * using other classes fails with ClassCastException here.
     */
    override fun getAvatarView(): MultiOrSingleAvatarView {
        return when (viewType) {
            0 -> (binding as ItemActionCommentSilentBinding).actionRow.avatarView as MultiOrSingleAvatarView
            1 -> (binding as ItemActionCommentQuoteBinding).actionRow.avatarView as MultiOrSingleAvatarView
            2 -> (binding as ItemActionCommentFullBinding).actionRow.avatarView as MultiOrSingleAvatarView
            3 -> (binding as ItemActionListReactionPaginatedBinding).actionRow.avatarView as MultiOrSingleAvatarView
            4 -> (binding as ItemActionChannelSubscriptionCardBinding).actionRow.avatarView as MultiOrSingleAvatarView
            else -> (binding as ItemActionFollowCardBinding).actionRow.avatarView as MultiOrSingleAvatarView
        }
    }

    override fun getTitleView(): TextView {
        return when (viewType) {
            0 -> (binding as ItemActionCommentSilentBinding).actionRow.desc as TextView
            1 -> (binding as ItemActionCommentQuoteBinding).actionRow.desc as TextView
            2 -> (binding as ItemActionCommentFullBinding).actionRow.desc as TextView
            3 -> (binding as ItemActionListReactionPaginatedBinding).actionRow.desc as TextView
            4 -> (binding as ItemActionChannelSubscriptionCardBinding).actionRow.desc as TextView
            else -> (binding as ItemActionFollowCardBinding).actionRow.desc as TextView
        }
    }

    /**
     * Runs the base binding first, then shows the post's first media entry in the media image. The
     * image is hidden whenever mediaPreview is null, including when there is no post at all.
     */
    override fun bindNotification(item: NotificationItem) {
        super.bindNotification(item)

        val mediaPreview = item.post?.media?.let { CollectionUtils.firstOrNull(it) }

        mediaPreview?.let { d_2.F(it, getMediaImage()) }
        // Visibility is set on every bind because a recycled holder may still show a previous
        // item's preview.
        getMediaImage().isVisible = mediaPreview != null

        // A real click handler is attached only when the post has a non-empty uuid; otherwise
        // NoOpClickListener(1) replaces any handler left from a previous item. For example, a post
        // with one media entry and an empty uuid shows the preview, but a tap goes to the no-op
        // listener.
        if (item.post != null && item.post!!.uuid.isNotEmpty()) {
            getMediaImage()
                .setOnClickListener(ClickListener(this, 16, item))
        } else {
            getMediaImage().setOnClickListener(NoOpClickListener(1))
        }
    }

    /**
     * Casts item to the group class for this viewType, then sets a fixed action phrase. For
     * example, viewType 3 expects a PostLikeGroup and shows R.string.liked_new_post; any other
     * class throws ClassCastException.
     */
    override fun bind(item: DiffComparable) {
        when (viewType) {
            0 -> {
                bindNotification(item as CommentLikeGroup)
                ((binding as ItemActionCommentSilentBinding).actionRow.actionText as TextView).setText(R.string.comment_like_postfix)
            }

            1 -> {
                bindNotification(item as CommentMentionGroup)
                ((binding as ItemActionCommentQuoteBinding).actionRow.actionText as TextView).setText(R.string.mentioned_you_in_comment)
            }

            2 -> {
                bindNotification(item as NewCommentGroup)
                ((binding as ItemActionCommentFullBinding).actionRow.actionText as TextView).setText(R.string.commented_in_new_post)
            }

            3 -> {
                bindNotification(item as PostLikeGroup)
                ((binding as ItemActionListReactionPaginatedBinding).actionRow.actionText as TextView).setText(R.string.liked_new_post)
            }

            4 -> {
                bindNotification(item as PostMentionGroup)
                ((binding as ItemActionChannelSubscriptionCardBinding).actionRow.actionText as TextView).setText(R.string.mentioned_you_in_channel_post)
            }

            else -> {
                bindNotification(item as ReplyCommentGroup)
                ((binding as ItemActionFollowCardBinding).actionRow.actionText as TextView).setText(R.string.replied_you_in_comment_title)
            }
        }
    }

    /**
     * Payloads are ignored, so every partial update redoes the full bind, and this switch must
     * match the one in bind.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        when (viewType) {
            0 -> {
                bindNotification(item as CommentLikeGroup)
                ((binding as ItemActionCommentSilentBinding).actionRow.actionText as TextView).setText(R.string.comment_like_postfix)
            }

            1 -> {
                bindNotification(item as CommentMentionGroup)
                ((binding as ItemActionCommentQuoteBinding).actionRow.actionText as TextView).setText(R.string.mentioned_you_in_comment)
            }

            2 -> {
                bindNotification(item as NewCommentGroup)
                ((binding as ItemActionCommentFullBinding).actionRow.actionText as TextView).setText(R.string.commented_in_new_post)
            }

            3 -> {
                bindNotification(item as PostLikeGroup)
                ((binding as ItemActionListReactionPaginatedBinding).actionRow.actionText as TextView).setText(R.string.liked_new_post)
            }

            4 -> {
                bindNotification(item as PostMentionGroup)
                ((binding as ItemActionChannelSubscriptionCardBinding).actionRow.actionText as TextView).setText(R.string.mentioned_you_in_channel_post)
            }

            else -> {
                bindNotification(item as ReplyCommentGroup)
                ((binding as ItemActionFollowCardBinding).actionRow.actionText as TextView).setText(R.string.replied_you_in_comment_title)
            }
        }
    }

    /**
     * Returns the row-level image used for the media preview. viewType 3 reads avatarImage while
     * the others read avatar, so renaming either binding property means updating this switch.
     */
    fun getMediaImage(): ShapeableImageView {
        return when (viewType) {
            0 -> (binding as ItemActionCommentSilentBinding).avatar
            1 -> (binding as ItemActionCommentQuoteBinding).avatar
            2 -> (binding as ItemActionCommentFullBinding).avatar
            3 -> (binding as ItemActionListReactionPaginatedBinding).avatarImage
            4 -> (binding as ItemActionChannelSubscriptionCardBinding).avatar
            else -> (binding as ItemActionFollowCardBinding).avatar
        }
    }
}
