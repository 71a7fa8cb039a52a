/*
 * Adapter step for expanded-style comments. With viewType 0 it matches ChildCommentItem, builds a
 * CommentIconExtraBinding by hand from an inflated layout and wraps it in a CommentViewHolder with
 * variant 2. With any other value it matches CommentItem and wraps an inflated
 * CommentItemExtraBinding in a SubcommentViewHolder. For the child path, the layout id returned as
 * the view type is the same one createViewHolder inflates. If a required child view is absent from
 * that layout, creation stops with a NullPointerException that names the missing view.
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
import app.comments.styles.ExpandedCommentStyle
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.CommentIconExtraBinding
import app.ui.binding.CommentItemExtraBinding
import app.ui.inflaters.SubcommentViewHolder
import app.ui.binding.ButtonBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton

class ExpandedCommentDelegate(
    private val callback: CommentListener,
    private val viewType: Int
) : BaseStep() {

    /**
     * Returns a layout resource id as the view type; for flag 0 this is exactly the layout
     * inflated in createViewHolder.
     */
    override fun getItemViewType(): Int
        = when (viewType) {
            0 -> R.layout.subcomment_item_mine_under_other2
            else -> R.layout.subcomment_item_concrete4
        }

    /**
     * Both branches also require ExpandedCommentStyle, so an item of either class without that
     * style is rejected.
     */
    override fun isForViewType(item: DiffComparable): Boolean = when (viewType) {
        0 -> item is ChildCommentItem && item is ExpandedCommentStyle
        else -> item is CommentItem && item is ExpandedCommentStyle
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder { return when (viewType) {
        0 -> {
            // attachToRoot is false because the parent only supplies layout parameters; the
            // RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.subcomment_item_mine_under_other2, parent, false)
            // Each child view is looked up by id; the first missing one is reported by its resource name.
            var missingId = R.id.commentExtraButton
            // missingId moves forward just before each lookup, so when a check fails it still
            // holds the id that was not found. Unlike the own and reply layouts, this layout needs
            // two CommentExtraButton views.
            val button = ViewBindings.findChildViewById<View>(view, R.id.commentExtraButton) as CommentExtraButton?
            if (button != null) {
                missingId = R.id.expandedCommentButton
                val secondButton = ViewBindings.findChildViewById<View>(view, R.id.expandedCommentButton) as CommentExtraButton?
                if (secondButton != null) {
                    missingId = R.id.commentItemFullIcon
                    val ivSticker = ViewBindings.findChildViewById<View>(view, R.id.commentItemFullIcon) as ImageView?
                    if (ivSticker != null) {
                        missingId = R.id.commentItemBasicAvatarView
                        val avatarView = ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicAvatarView)
                        if (avatarView != null) {
                            val avatarImage = avatarView as ShapeableImageView
                            // The avatar image fills both view slots of ButtonBinding, and the
                            // trailing 3 is passed through unchanged.
                            val avatar = ButtonBinding(avatarImage, avatarImage, 3)
                            missingId = R.id.actionsView
                            val actionsView = ViewBindings.findChildViewById<View>(view, R.id.actionsView)
                            if (actionsView != null) {
                                // The actions and header containers are bound through their own
                                // binding helpers instead of being read field by field.
                                val actions = MultiLayoutBinding.bindCheckBox(actionsView)
                                missingId = R.id.commentItemBasicHeaderView
                                val headerView = ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicHeaderView)
                                if (headerView != null) {
                                    val header = LabeledViewsBinding.bind(headerView)
                                    missingId = R.id.visibilityView
                                    val visibilityView = ViewBindings.findChildViewById<View>(view, R.id.visibilityView)
                                    if (visibilityView != null) {
                                        val visibilityText = visibilityView as TextView
                                        // Follows the avatar pattern, with the visibility TextView
                                        // in both slots and 4 as the last argument.
                                        val visibilityInfo = ButtonBinding(visibilityText, visibilityText, 4)
                                        missingId = R.id.contentLayout
                                        val optionsLayout = ViewBindings.findChildViewById<View>(view, R.id.contentLayout) as LinearLayout?
                                        if (optionsLayout != null) {
                                            missingId = R.id.commentItemBasicFrameLayout
                                            // The frame layout and swipeBottom are only checked
                                            // for presence; neither one is stored in the binding.
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.commentItemBasicFrameLayout) as ConstraintLayout?) != null) {
                                                missingId = R.id.swipeBottom
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.swipeBottom) as LinearLayout?) != null) {
                                                    // The root must itself be a SwipeLayout. It is
                                                    // passed both as the first and as the last
                                                    // constructor argument.
                                                    val swipeLayout = view as SwipeLayout
                                                    val binding = CommentIconExtraBinding(
                                                        swipeLayout,
                                                        button,
                                                        secondButton,
                                                        ivSticker,
                                                        avatar,
                                                        actions,
                                                        header,
                                                        visibilityInfo,
                                                        optionsLayout,
                                                        swipeLayout
                                                    )
                                                    // Variant 2 makes CommentViewHolder cast its binding
                                                    // to CommentIconExtraBinding, which is the type
                                                    // built here, and use both buttons.
                                                    return CommentViewHolder(binding, callback, 2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null, because the path where every view is
            // found returns from the innermost block.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        else ->
            SubcommentViewHolder(
                inflateBinding(parent, CommentItemExtraBinding::inflate),
                callback as CommentListListener,
                2
            )
    } }
}
