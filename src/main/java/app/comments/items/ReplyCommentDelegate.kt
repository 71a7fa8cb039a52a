/*
 * Adapter step for reply-style comments. With viewType 0 it matches ChildCommentItem, assembles a
 * CommentIconSecondBinding by hand and wraps it in a CommentViewHolder with variant 1. With any
 * other value it matches CommentItem and wraps an inflated CommentItemBinding3 in a
 * SubcommentViewHolder. A missing required child view stops creation with a NullPointerException
 * that gives its resource name.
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
import app.comments.styles.ReplyCommentStyle
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.CommentIconSecondBinding
import app.ui.binding.CommentItemBinding3
import app.ui.inflaters.SubcommentViewHolder
import app.ui.binding.ButtonBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton

class ReplyCommentDelegate(
    private val callback: CommentListener,
    private val viewType: Int
) : BaseStep() {

    /**
     * The layout resource id is used as the view type and, for flag 0, matches the layout inflated
     * in createViewHolder.
     */
    override fun getItemViewType(): Int
        = when (viewType) {
            0 -> R.layout.subcomment_item_mine_under_other
            else -> R.layout.subcomment_item_concrete3
        }

    /**
     * Both branches also require ReplyCommentStyle on the item.
     */
    override fun isForViewType(item: DiffComparable): Boolean = when (viewType) {
        0 -> item is ChildCommentItem && item is ReplyCommentStyle
        else -> item is CommentItem && item is ReplyCommentStyle
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder { return when (viewType) {
        0 -> {
            // attachToRoot is false; the parent only provides layout parameters, and the
            // RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.subcomment_item_mine_under_other, parent, false)
            // Each child view is looked up by id; the first missing one is reported by its resource name.
            var missingId = R.id.expandedCommentButton
            // missingId is updated before every lookup, so the error reports the view that was not
            // found. Only one CommentExtraButton is required here.
            val button = ViewBindings.findChildViewById<View>(view, R.id.expandedCommentButton) as CommentExtraButton?
            if (button != null) {
                missingId = R.id.commentItemFullIcon
                val ivSticker = ViewBindings.findChildViewById<View>(view, R.id.commentItemFullIcon) as ImageView?
                if (ivSticker != null) {
                    missingId = R.id.commentItemBasicAvatarView
                    val avatarView = ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicAvatarView)
                    if (avatarView != null) {
                        val avatarImage = avatarView as ShapeableImageView
                        // The avatar image fills both view slots of ButtonBinding, and 3 is passed
                        // through as the last argument.
                        val avatar = ButtonBinding(avatarImage, avatarImage, 3)
                        missingId = R.id.actionsView
                        val actionsView = ViewBindings.findChildViewById<View>(view, R.id.actionsView)
                        if (actionsView != null) {
                            // The actions and header containers are bound by their dedicated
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
                                    // The visibility TextView takes both slots, with 4 passed
                                    // through as the last argument.
                                    val visibilityInfo = ButtonBinding(visibilityText, visibilityText, 4)
                                    missingId = R.id.contentLayout
                                    val optionsLayout = ViewBindings.findChildViewById<View>(view, R.id.contentLayout) as LinearLayout?
                                    if (optionsLayout != null) {
                                        missingId = R.id.commentItemBasicFrameLayout
                                        // These two containers are checked for presence only and
                                        // are not stored in the binding.
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicFrameLayout) as ConstraintLayout?) != null) {
                                            missingId = R.id.swipeBottom
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.swipeBottom) as LinearLayout?) != null) {
                                                // The root must be a SwipeLayout and is passed as
                                                // both the first and the last constructor argument.
                                                val swipeLayout = view as SwipeLayout
                                                val binding = CommentIconSecondBinding(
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
                                                // Variant 1 makes CommentViewHolder cast its binding
                                                // to CommentIconSecondBinding, the type built just
                                                // above, and give its button a StickerRowAction with
                                                // 4.
                                                return CommentViewHolder(binding, callback, 1)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only if a lookup above returned null, since the success path returns from
            // the innermost block.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else ->
            SubcommentViewHolder(
                inflateBinding(parent, CommentItemBinding3::inflate),
                callback as CommentListListener,
                1
            )
    } }
}
