/*
 * Inflates item_comment_text_mine_under_other and builds its binding through the same chain of id
 * lookups, each run only after the previous one found its view. The chain starts at
 * commentHolderSecondaryButton with no commentHolderExtraButton lookup, and pinIcon and
 * subtitleView are only checked for presence. The first missing id stops the chain and is named in
 * the thrown NullPointerException. Otherwise the root and eleven found or wrapped views go, in
 * order, into the ItemCommentTextMineUnderOtherBinding constructor.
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
import com.torribex.live.databinding.ItemCommentTextMineUnderOtherBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.MediaCommentView

/**
 * As a value of this function type, the object can be handed to code that expects such an inflate
 * function.
 */
object OtherCommentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentTextMineUnderOtherBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemCommentTextMineUnderOtherBinding {
        // Passing false stops the inflater from attaching; parent still provides the layout
        // parameters for the root.
        val root = inflater.inflate(R.layout.item_comment_text_mine_under_other, parent, false)
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) parent!!.addView(root)
        // viewId tracks the lookup in progress, so the final exception names whichever id was
        // missing.
        var viewId = R.id.commentHolderSecondaryButton
        // primaryButton holds the commentHolderSecondaryButton view; a view of another type throws
        // ClassCastException at this nullable cast.
        val primaryButton = ViewBindings.findChildViewById<View>(root, viewId) as CommentExtraButton?
        if (primaryButton != null) {
            viewId = R.id.pinIcon
            // pinIcon has to exist in this layout, yet the found view is not passed to the
            // binding.
            if ((ViewBindings.findChildViewById<View>(root, viewId) as ImageView?) != null) {
                viewId = R.id.commentItemFullAvatarView
                val headerView = ViewBindings.findChildViewById<View>(root, viewId)
                if (headerView != null) {
                    // The avatar view, non-null by now, is cast to ShapeableImageView and used for
                    // both ButtonBinding view slots.
                    val avatarImage = headerView as ShapeableImageView
                    val avatarBinding = ButtonBinding(avatarImage, avatarImage, 3)
                    viewId = R.id.commentItemFullHeaderView
                    val headerBinding = ViewBindings.findChildViewById<View>(root, viewId)
                    if (headerBinding != null) {
                        // The header view is wrapped by MultiLayoutBinding.bindCheckBox, and the
                        // result is named mediaBinding.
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
                                // The caption TextView likewise fills both ButtonBinding view
                                // slots.
                                val captionBinding = ButtonBinding(captionText, captionText, 4)
                                viewId = R.id.subtitleView
                                // Presence check only; the subtitleView view is discarded.
                                if ((ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?) != null) {
                                    viewId = R.id.contentLayout
                                    // subtitleView here is the contentLayout view.
                                    val subtitleView = ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?
                                    if (subtitleView != null) {
                                        // Casting the root requires the layout's top view to be a
                                        // LinearLayout.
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
                                                        val subtitleText =
                                                            ViewBindings.findChildViewById<View>(root, viewId) as TextView?
                                                        if (subtitleText != null) {
                                                            // Runs only when all thirteen lookups succeeded.
                                                            return ItemCommentTextMineUnderOtherBinding(
                                                                actionsLayout,
                                                                primaryButton,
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
        // Any lookup that returns null leads here; the message ends with the failed id's resource
        // name, in package:type/entry form.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId)))
    }
}
