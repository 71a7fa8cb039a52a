/*
 * Chooses and builds the row holder for expandable parent comments, in one of two modes set by
 * which presenter the constructor receives. Mode 0 inflates the comment_item_extra layout, looks
 * up each required child view by id and assembles a CommentItemExtraBinding for a CommentHolder.
 * Mode 1 inflates through MineCommentBindingInflater and returns a CommentViewHolder.
 * isForViewType decides which items the factory accepts, and getItemViewType reports the layout
 * resource id for the mode.
 */
package app.comments.adapter

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.ui.binding.ButtonBinding
import app.comment.ParentCommentItem as CommentParentItem
import app.comment.view.CommentViewHolder
import app.comment.view.MineCommentBindingInflater
import app.comment.ParentCommentItem
import app.comments6.CommentsActionHandler
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsLikesPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.expandable.ExpandableItem
import app.ui.binding.CommentItemExtraBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView

class CommentHolderFactory : BaseStep {

    /**
     * 0 when built with a CommentsAnswersPresenter, 1 with a CommentsLikesPresenter. The casts of
     * creator in createViewHolder hold only because of this pairing.
     */
    private val type: Int
    /**
     * Kept as the common CommentsActionHandler type and cast back to the concrete presenter when a
     * holder is made.
     */
    private val creator: CommentsActionHandler
    private val childHolderCreators: List<ChildHolderCreator<*>>

    constructor(childHolderCreators: List<ChildHolderCreator<*>>,
                event: CommentsAnswersPresenter) {
        this.type = 0
        this.childHolderCreators = childHolderCreators
        this.creator = event
    }

    constructor(presenter: CommentsLikesPresenter,
                childHolderCreators: List<ChildHolderCreator<*>>) {
        this.type = 1
        this.creator = presenter
        this.childHolderCreators = childHolderCreators
    }

    override fun isForViewType(item: DiffComparable): Boolean {
        return when (type) {
            // CommentParentItem is an import alias of ParentCommentItem, so both modes accept the
            // same items: parent comments that are also ExpandableItem.
            0 -> item is ParentCommentItem && item is ExpandableItem
            else -> item is CommentParentItem && item is ExpandableItem
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (type) {
            0 -> {
                // attachToRoot is false, so the inflated root itself is returned and is not added
                // to parent here.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.comment_item_extra, parent, false)
                // Binds each child view in turn; the id of the first missing one is reported
                var id = 2131362330
                // Each cast is to a nullable type, so a missing view yields null and ends the
                // chain. A view that is present but of the wrong class throws ClassCastException
                // instead of the message below.
                val extraButton = ViewBindings.findChildViewById<View>(view, 2131362330) as CommentExtraButton?
                if (extraButton != null) {
                    id = 2131362331
                    val secondaryButton = ViewBindings.findChildViewById<View>(view, 2131362331) as CommentExtraButton?
                    if (secondaryButton != null) {
                        id = 2131362511
                        val pinIcon = ViewBindings.findChildViewById<View>(view, 2131362511) as ImageView?
                        if (pinIcon != null) {
                            id = 2131362522
                            val sticker = ViewBindings.findChildViewById<View>(view, 2131362522) as ImageView?
                            if (sticker != null) {
                                id = 2131362533
                                val avatarView = ViewBindings.findChildViewById<View>(view, 2131362533)
                                if (avatarView != null) {
                                    val avatarImage = avatarView as ShapeableImageView
                                    // The same ShapeableImageView fills both view slots of this
                                    // ButtonBinding; the footer below is wrapped the same way
                                    // around a TextView.
                                    val avatarBinding = ButtonBinding(avatarImage, avatarImage, 3)
                                    id = 2131362534
                                    val multiLayoutView = ViewBindings.findChildViewById<View>(view, 2131362534)
                                    if (multiLayoutView != null) {
                                        val multiLayout = MultiLayoutBinding.bind(multiLayoutView)
                                        id = 2131362535
                                        val headerView = ViewBindings.findChildViewById<View>(view, 2131362535)
                                        if (headerView != null) {
                                            val headerBinding = LabeledViewsBinding.bind(headerView)
                                            id = 2131362536
                                            val footerView = ViewBindings.findChildViewById<View>(view, 2131362536)
                                            if (footerView != null) {
                                                val footerText = footerView as TextView
                                                val footerBinding = ButtonBinding(footerText, footerText, 4)
                                                id = 2131362559
                                                // This view must be present, but it is neither kept
                                                // nor passed to the binding.
                                                if ((ViewBindings.findChildViewById<View>(view, 2131362559) as LinearLayout?) != null) {
                                                    id = 2131362566
                                                    val actionsLayout = ViewBindings.findChildViewById<View>(view, 2131362566) as LinearLayout?
                                                    if (actionsLayout != null) {
                                                        // The root itself must be a LinearLayout; this cast
                                                        // has no null check and throws if the layout root is
                                                        // another type.
                                                        val root = view as LinearLayout
                                                        id = 2131362892
                                                        val swipeLayout = ViewBindings.findChildViewById<View>(view, 2131362892) as SwipeLayout?
                                                        if (swipeLayout != null) {
                                                            id = 2131362944
                                                            val repliesList = ViewBindings.findChildViewById<View>(view, 2131362944) as ExpandedTouchRecyclerView?
                                                            if (repliesList != null) {
                                                                id = 2131363312
                                                                val countText = ViewBindings.findChildViewById<View>(view, 2131363312) as TextView?
                                                                if (countText != null) {
                                                                    // The binding is built only once every required view
                                                                    // is found. Argument order must match
                                                                    // CommentItemExtraBinding's constructor, and
                                                                    // CommentHolder picks layoutType 0 from this binding
                                                                    // type.
                                                                    val binding = CommentItemExtraBinding(root, extraButton,
                                                                        secondaryButton, pinIcon, sticker, avatarBinding,
                                                                        multiLayout, headerBinding, footerBinding,
                                                                        actionsLayout, swipeLayout, repliesList, countText)
                                                                    return CommentHolder(
                                                                        binding,
                                                                        childHolderCreators,
                                                                        creator as CommentsAnswersPresenter
                                                                    )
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
                        }
                    }
                }
                // Reached only when a lookup returned null, and id then holds the last id tried.
                // For example, if the pin icon is absent, id was set just before its lookup, so
                // the message names that view.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
            else -> {
                // Mode 1 hands inflation to the shared inflateBinding helper with
                // MineCommentBindingInflater instead of looking views up by hand.
                val binding = parent.inflateBinding(MineCommentBindingInflater.instance)
                CommentViewHolder(
                    binding,
                    childHolderCreators,
                    creator as CommentsLikesPresenter
                )
            }
        }
    }

    override fun getItemViewType(): Int {
        // Each mode reports a different layout resource id as its view type, so items from the two
        // modes never share a type.
        return when (type) {
            0 -> R.layout.comment_item_extra
            else -> R.layout.moment_holder
        }
    }
}
