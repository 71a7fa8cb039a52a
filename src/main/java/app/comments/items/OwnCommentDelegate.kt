/*
 * Adapter step for the user's own comments in OwnCommentStyle. With viewType 0 it matches
 * ChildCommentItem, assembles a CommentIconBinding by hand from the inflated layout and wraps it
 * in a CommentViewHolder with variant 0. With any other value it matches CommentItem and wraps an
 * inflated CommentMediaItemBinding in a SubcommentViewHolder. Each required view is checked in
 * turn, and creation stops with a NullPointerException naming the first one that is missing.
 */
package app.comments.items

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ChildCommentItem
import app.comments.actions2.CommentListener
import app.comments.actions2.CommentListListener
import app.comment.CommentItem
import app.comments.styles.OwnCommentStyle
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.CommentIconBinding
import app.ui.binding.CommentMediaItemBinding
import app.ui.inflaters.SubcommentViewHolder
import app.ui.binding.ButtonBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton

class OwnCommentDelegate(
    private val callback: CommentListener,
    private val viewType: Int
) : BaseStep() {

    /**
     * The returned layout id serves as the view type; for flag 0 it matches the layout inflated in
     * createViewHolder.
     */
    override fun getItemViewType(): Int
        = when (viewType) {
            0 -> R.layout.subcomment_item_mine_under_mine
            else -> R.layout.subcomment_item_concrete2
        }

    /**
     * Items of either class pass only if they also implement OwnCommentStyle.
     */
    override fun isForViewType(item: DiffComparable): Boolean = when (viewType) {
        0 -> item is ChildCommentItem && item is OwnCommentStyle
        else -> item is CommentItem && item is OwnCommentStyle
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder { return when (viewType) {
        0 -> {
            // The view is inflated without attaching it to the parent; the parent only supplies
            // layout parameters.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.subcomment_item_mine_under_mine, parent, false)
            // Each child view is looked up by id; the first missing one is reported by its resource name.
            var missingId = R.id.expandedCommentButton
            // missingId is set before each lookup, so it always names the view whose lookup
            // failed. This layout needs a single CommentExtraButton.
            val button = ViewBindings.findChildViewById<View>(view, R.id.expandedCommentButton) as CommentExtraButton?
            if (button != null) {
                missingId = R.id.commentItemFullIcon
                val ivSticker = ViewBindings.findChildViewById<View>(view, R.id.commentItemFullIcon) as ImageView?
                if (ivSticker != null) {
                    missingId = R.id.commentItemBasicAvatarView
                    val avatarView = ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicAvatarView)
                    if (avatarView != null) {
                        val avatarImage = avatarView as ShapeableImageView
                        // The avatar image takes both view slots of ButtonBinding, with 3 passed
                        // through as the last argument.
                        val avatar = ButtonBinding(avatarImage, avatarImage, 3)
                        missingId = R.id.actionsView
                        val actionsView = ViewBindings.findChildViewById<View>(view, R.id.actionsView)
                        if (actionsView != null) {
                            // The actions and header sub-views are handed to their own binding
                            // helpers.
                            val actions = MultiLayoutBinding.bindCheckBox(actionsView)
                            missingId = R.id.commentItemBasicHeaderView
                            val headerView = ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicHeaderView)
                            if (headerView != null) {
                                val header = LabeledViewsBinding.bind(headerView)
                                missingId = R.id.visibilityView
                                val visibilityView = ViewBindings.findChildViewById<View>(view, R.id.visibilityView)
                                if (visibilityView != null) {
                                    val visibilityText = visibilityView as TextView
                                    // The visibility TextView fills both slots, with 4 as the last
                                    // argument.
                                    val visibilityInfo = ButtonBinding(visibilityText, visibilityText, 4)
                                    missingId = R.id.contentLayout
                                    val optionsLayout = ViewBindings.findChildViewById<View>(view, R.id.contentLayout) as LinearLayout?
                                    if (optionsLayout != null) {
                                        missingId = R.id.commentItemBasicFrameLayout
                                        // The frame layout and swipeBottom are required to exist
                                        // but are not kept in the binding.
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicFrameLayout) as ConstraintLayout?) != null) {
                                            missingId = R.id.swipeBottom
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.swipeBottom) as LinearLayout?) != null) {
                                                // The inflated root must be a SwipeLayout and is
                                                // passed as both the first and the last argument.
                                                val swipeLayout = view as SwipeLayout
                                                val binding = CommentIconBinding(
                                                    swipeLayout,
                                                    button,
                                                    ivSticker,
                                                    avatar,
                                                    actions,
                                                    header,
                                                    visibilityInfo,
                                                    optionsLayout,
                                                    swipeLayout
                                                )
                                                // Variant 0 makes CommentViewHolder cast its binding
                                                // to CommentIconBinding, the type built just above,
                                                // and give its one button a StickerRowAction.
                                                return CommentViewHolder(binding, callback, 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup, because the success path has already returned.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else ->
            SubcommentViewHolder(
                inflateBinding(parent, CommentMediaItemBinding::inflate),
                callback as CommentListListener,
                0
            )
    } }
}
