/*
 * Inflates item_comment_text_mine_under_mine and builds its binding by looking up each required
 * child view by id in a fixed order. Each lookup runs only if every earlier one found its view, so
 * the first missing id ends the chain and is named in the thrown NullPointerException. Some found
 * views are wrapped in ButtonBinding, MultiLayoutBinding or LabeledViewsBinding objects, and a few
 * are only checked for presence. All kept pieces go, in order, into the
 * ItemCommentTextMineUnderMineBinding constructor.
 */
package app.comment.view

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ButtonBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemCommentTextMineUnderMineBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.MediaCommentView

/**
 * Because it implements this function type, the object can be passed wherever an inflate function
 * with this signature is expected.
 */
object MineCommentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentTextMineUnderMineBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemCommentTextMineUnderMineBinding {
        // Passing false keeps the inflater from attaching; parent still supplies the root's layout
        // parameters, and attaching is done below on request.
        val root = inflater.inflate(R.layout.item_comment_text_mine_under_mine, parent, false)
        // When attachToParent is true, a null parent fails here with NullPointerException before
        // any lookup.
        if (attachToParent) parent!!.addView(root)
        // viewId always holds the id of the lookup in progress, so the exception at the end names
        // the one that failed.
        var viewId = R.id.commentHolderExtraButton
        // secondaryButton holds the view found under commentHolderExtraButton; the nullable cast
        // keeps a missing view null but throws ClassCastException if the view has another type.
        val secondaryButton = ViewBindings.findChildViewById<View>(root, viewId) as CommentExtraButton?
        if (secondaryButton != null) {
            viewId = R.id.commentHolderSecondaryButton
            // primaryButton holds the view found under commentHolderSecondaryButton.
            val primaryButton = ViewBindings.findChildViewById<View>(root, viewId) as CommentExtraButton?
            if (primaryButton != null) {
                viewId = R.id.pinIcon
                // thumbnail is the pinIcon view.
                val thumbnail = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                if (thumbnail != null) {
                    viewId = R.id.commentItemFullAvatarView
                    val headerView = ViewBindings.findChildViewById<View>(root, viewId)
                    if (headerView != null) {
                        // Once known to be non-null, the avatar view is cast to ShapeableImageView
                        // and fills both ButtonBinding view slots.
                        val avatarImage = headerView as ShapeableImageView
                        val avatarBinding = ButtonBinding(avatarImage, avatarImage, 3)
                        viewId = R.id.commentItemFullHeaderView
                        val headerBinding = ViewBindings.findChildViewById<View>(root, viewId)
                        if (headerBinding != null) {
                            // mediaBinding is whatever MultiLayoutBinding.bindCheckBox builds from
                            // the header view.
                            val mediaBinding = MultiLayoutBinding.bindCheckBox(headerBinding)
                            viewId = R.id.commentItemFullFooterView
                            val footerView = ViewBindings.findChildViewById<View>(root, viewId)
                            if (footerView != null) {
                                // LabeledViewsBinding wraps the footer view.
                                val footerBinding = LabeledViewsBinding.bind(footerView)
                                viewId = R.id.captionView
                                val captionView = ViewBindings.findChildViewById<View>(root, viewId)
                                if (captionView != null) {
                                    val captionText = captionView as TextView
                                    // Like the avatar, the caption TextView fills both
                                    // ButtonBinding view slots.
                                    val captionBinding = ButtonBinding(captionText, captionText, 4)
                                    viewId = R.id.subtitleView
                                    // The subtitleView id is only checked for presence; that view
                                    // is neither kept nor passed on.
                                    if ((ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?) != null) {
                                        viewId = R.id.contentLayout
                                        // The variable subtitleView holds the contentLayout view,
                                        // not the one checked just above.
                                        val subtitleView = ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?
                                        if (subtitleView != null) {
                                            // The layout root must itself be a LinearLayout,
                                            // otherwise this cast throws ClassCastException.
                                            val actionsLayout = root as LinearLayout
                                            viewId = R.id.swipeLayout
                                            val swipeLayout = ViewBindings.findChildViewById<View>(root, viewId) as SwipeLayout?
                                            if (swipeLayout != null) {
                                                viewId = R.id.commentItemFullRepliesList
                                                val repliesList =
                                                    ViewBindings.findChildViewById<View>(root, viewId) as ExpandedTouchRecyclerView?
                                                if (repliesList != null) {
                                                    viewId = R.id.commentMediaInflateTitleText
                                                    val titleText = ViewBindings.findChildViewById<View>(root, viewId) as TextView?
                                                    if (titleText != null) {
                                                        viewId = R.id.mediaView
                                                        val mediaView =
                                                            ViewBindings.findChildViewById<View>(root, viewId) as MediaCommentView?
                                                        if (mediaView != null) {
                                                            viewId = R.id.commentItemFullText
                                                            // subtitleText holds the commentItemFullText view.
                                                            val subtitleText =
                                                                ViewBindings.findChildViewById<View>(root, viewId) as TextView?
                                                            if (subtitleText != null) {
                                                                // Reached only when all fourteen lookups found their
                                                                // views; the root and thirteen found or wrapped
                                                                // views are passed in.
                                                                return ItemCommentTextMineUnderMineBinding(
                                                                    actionsLayout,
                                                                    secondaryButton,
                                                                    primaryButton,
                                                                    thumbnail,
                                                                    avatarBinding,
                                                                    mediaBinding,
                                                                    footerBinding,
                                                                    captionBinding,
                                                                    subtitleView,
                                                                    swipeLayout,
                                                                    repliesList,
                                                                    titleText,
                                                                    mediaView,
                                                                    subtitleText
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
        }
        // Reached only after a lookup returned null; getResourceName gives the package:type/entry
        // form, so a missing pinIcon is reported by its full resource name.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId)))
    }
}
