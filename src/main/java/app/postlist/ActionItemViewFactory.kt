/*
 * Creates and matches notification rows for one of six action layouts, chosen by the integer
 * viewType given at construction. That one value drives three answers that must stay in step: the
 * layout id reported as itemViewType, the item class accepted by isForViewType, and the layout
 * inflated in createViewHolder. Any value outside 0 to 4 falls through to the follow-card layout
 * and ReplyCommentGroup items. Each created holder gets the shared listener and a viewType number,
 * which ActionItemViewHolder uses to cast its binding back to the right class.
 */
package app.postlist

import android.view.View
import androidx.viewbinding.ViewBindings
import actions.ActionsProfileNavigator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.adapters.DiffComparable
import app.ui.binding.ItemActionChannelSubscriptionCardBinding
import app.ui.binding.ItemActionCommentFullBinding
import app.ui.binding.ItemActionCommentQuoteBinding
import app.ui.binding.ItemActionCommentSilentBinding
import app.ui.binding.ItemActionFollowCardBinding
import app.ui.binding.ItemActionListReactionPaginatedBinding
import app.ui.binding.ItemHeaderBinding
import com.google.android.material.imageview.ShapeableImageView
import ui.adapters.AdapterDelegate
import com.torribex.live.R

/**
 * An instance handles exactly one viewType, so covering all six item classes takes six instances
 * with different values.
 */
class ActionItemViewFactory(private val listener: ActionsProfileNavigator, private val viewType: Int) : AdapterDelegate() {

    /**
     * Returns a layout resource id, not the constructor number. For example, viewType 3 yields
     * R.layout.item_action_list_reaction_paginated, and viewType 7 yields the follow-card layout
     * through else.
     */
    override val itemViewType: Int
        get() = when (viewType) {
            0 -> R.layout.item_action_comment_silent
            1 -> R.layout.item_action_comment_quote
            2 -> R.layout.item_action_comment_full
            3 -> R.layout.item_action_list_reaction_paginated
            4 -> R.layout.item_action_channel_subscription_card
            else -> R.layout.item_action_follow_card
        }

    /**
     * This is a class check only: for viewType 0 any CommentLikeGroup matches whatever its
     * contents, and every other class returns false. Negative values and values above 4 all test
     * for ReplyCommentGroup.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            0 -> item is CommentLikeGroup
            1 -> item is CommentMentionGroup
            2 -> item is NewCommentGroup
            3 -> item is PostLikeGroup
            4 -> item is PostMentionGroup
            else -> item is ReplyCommentGroup
        }
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params. It then looks up
     * the two children every binding needs: the included header at action_row and the image at
     * avatar.
     */
    override fun createViewHolder(parent: ViewGroup): ActionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each layout is bound by hand; a missing child view aborts with its resource name.
        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_action_comment_silent, parent, false)
                // missingId starts at action_row and moves to avatar only after the header is
                // found. The exception therefore names the first absent child, and when both are
                // absent it reports action_row.
                var missingId = R.id.action_row
                val actionRowView = ViewBindings.findChildViewById<View>(view, R.id.action_row)
                if (actionRowView != null) {
                    val actionRow = ItemHeaderBinding.bind(actionRowView)
                    // The nullable cast lets a missing avatar come through as null. A child of
                    // some other view type would throw ClassCastException instead of reaching the
                    // message below.
                    val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView?
                    if (avatar != null) {
                        // The view is cast to LinearLayout, so each of these layouts needs a
                        // LinearLayout root. The header binding and the avatar found above are
                        // stored in the binding.
                        return ActionItemViewHolder(
                            binding = ItemActionCommentSilentBinding(view as LinearLayout, actionRow, avatar),
                            listener = listener,
                            viewType = 0
                        )
                    }
                    missingId = R.id.avatar
                }
                // Any missing child fails here at inflation time instead of as a later null
                // access. getResourceName turns the numeric id into a readable package:id/name
                // form for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Cases 1 to 4 repeat case 0 step for step. They differ only in layout id, binding
            // class and the viewType passed to the holder.
            1 -> {
                val view = inflater.inflate(R.layout.item_action_comment_quote, parent, false)
                var missingId = R.id.action_row
                val actionRowView = ViewBindings.findChildViewById<View>(view, R.id.action_row)
                if (actionRowView != null) {
                    val actionRow = ItemHeaderBinding.bind(actionRowView)
                    val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView?
                    if (avatar != null) {
                        return ActionItemViewHolder(
                            binding = ItemActionCommentQuoteBinding(view as LinearLayout, actionRow, avatar),
                            listener = listener,
                            viewType = 1
                        )
                    }
                    missingId = R.id.avatar
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = inflater.inflate(R.layout.item_action_comment_full, parent, false)
                var missingId = R.id.action_row
                val actionRowView = ViewBindings.findChildViewById<View>(view, R.id.action_row)
                if (actionRowView != null) {
                    val actionRow = ItemHeaderBinding.bind(actionRowView)
                    val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView?
                    if (avatar != null) {
                        return ActionItemViewHolder(
                            binding = ItemActionCommentFullBinding(view as LinearLayout, actionRow, avatar),
                            listener = listener,
                            viewType = 2
                        )
                    }
                    missingId = R.id.avatar
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                val view = inflater.inflate(R.layout.item_action_list_reaction_paginated, parent, false)
                var missingId = R.id.action_row
                val actionRowView = ViewBindings.findChildViewById<View>(view, R.id.action_row)
                if (actionRowView != null) {
                    val actionRow = ItemHeaderBinding.bind(actionRowView)
                    val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView?
                    if (avatar != null) {
                        return ActionItemViewHolder(
                            binding = ItemActionListReactionPaginatedBinding(view as LinearLayout, actionRow, avatar),
                            listener = listener,
                            viewType = 3
                        )
                    }
                    missingId = R.id.avatar
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = inflater.inflate(R.layout.item_action_channel_subscription_card, parent, false)
                var missingId = R.id.action_row
                val actionRowView = ViewBindings.findChildViewById<View>(view, R.id.action_row)
                if (actionRowView != null) {
                    val actionRow = ItemHeaderBinding.bind(actionRowView)
                    val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView?
                    if (avatar != null) {
                        return ActionItemViewHolder(
                            binding = ItemActionChannelSubscriptionCardBinding(view as LinearLayout, actionRow, avatar),
                            listener = listener,
                            viewType = 4
                        )
                    }
                    missingId = R.id.avatar
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // The fallback inflates the follow-card layout for every viewType not matched
                // above.
                val view = inflater.inflate(R.layout.item_action_follow_card, parent, false)
                var missingId = R.id.action_row
                val actionRowView = ViewBindings.findChildViewById<View>(view, R.id.action_row)
                if (actionRowView != null) {
                    val actionRow = ItemHeaderBinding.bind(actionRowView)
                    val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView?
                    if (avatar != null) {
                        // The holder gets 5 here, not the factory's own viewType. That still
                        // reaches the else branches of ActionItemViewHolder, which only
                        // special-case 0 to 4.
                        return ActionItemViewHolder(
                            binding = ItemActionFollowCardBinding(view as LinearLayout, actionRow, avatar),
                            listener = listener,
                            viewType = 5
                        )
                    }
                    missingId = R.id.avatar
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
