/*
 * Inflates the row layout for a subcomment, looks up each required child view, and fails fast when
 * one is missing. Several children are wrapped in smaller bindings, such as button, checkbox and
 * image-with-labels bindings, before everything is passed to the generated binding's constructor.
 * The root itself must be a SwipeLayout. A lookup that finds no view throws NullPointerException
 * naming the resource, while a view of the wrong class throws ClassCastException instead.
 */
package app.ui.inflaters

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ButtonBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemSubcommentTextOtherUnderMineBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.MediaCommentView

/**
 * Inflates the layout of [ItemSubcommentTextOtherUnderMineBinding] and binds its views.
 */
object SubcommentTextOtherUnderMineInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemSubcommentTextOtherUnderMineBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSubcommentTextOtherUnderMineBinding {
        // Inflation never attaches to the parent directly, so the parent is only used for layout
        // params here.
        val root = inflater.inflate(R.layout.item_subcomment_text_other_under_mine, parent, false)
        // With attachToParent true, parent must be non-null, or `!!` throws before any lookup
        // runs.
        if (attachToParent) parent!!.addView(root)
        val bPermissions = ViewBindings.findChildViewById<View>(root, R.id.bPermissions) as CommentExtraButton?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.bPermissions)}")
        val bSplit = ViewBindings.findChildViewById<View>(root, R.id.bSplit) as CommentExtraButton?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.bSplit)}")
        // The found view is used both as the typed image view and as the plain view argument, with
        // 3 as the third argument.
        val commentItemAnswers = (ViewBindings.findChildViewById<View>(root, R.id.commentItemAnswers) as View?)
            ?.let { ButtonBinding(
                it as ShapeableImageView,
                it,
                3
            ) }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.commentItemAnswers)}")
        val commentItemCheck = (ViewBindings.findChildViewById<View>(root, R.id.commentItemCheck) as View?)
            ?.let { MultiLayoutBinding.bindCheckBox(it) }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.commentItemCheck)}")
        val commentItemFavorite = (ViewBindings.findChildViewById<View>(root, R.id.commentItemFavorite) as View?)
            ?.let { LabeledViewsBinding.bindImageAndLabels(it) }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.commentItemFavorite)}")
        // Same pattern as the answers button, but typed as TextView and given 4.
        val commentItemReact = (ViewBindings.findChildViewById<View>(root, R.id.commentItemReact) as View?)
            ?.let { ButtonBinding(
                it as TextView,
                it,
                4
            ) }
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.commentItemReact)}")
        val commentStateInfo = ViewBindings.findChildViewById<View>(root, R.id.commentStateInfo) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.commentStateInfo)}")
        // These views are required to exist but are not kept in the binding
        ViewBindings.findChildViewById<View>(root, R.id.containerRoot) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.containerRoot)}")
        ViewBindings.findChildViewById<View>(root, R.id.contentRoot) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.contentRoot)}")
        // The root view is cast once and then passed both as the binding's root and as its swipe
        // layout field.
        val swipeLayout = root as SwipeLayout
        val tvCommentModify = ViewBindings.findChildViewById<View>(root, R.id.tvCommentModify) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvCommentModify)}")
        val tvCommentText = ViewBindings.findChildViewById<View>(root, R.id.tvCommentText) as MediaCommentView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvCommentText)}")
        // Argument order must match the binding constructor, with swipeLayout in the first and the
        // ninth positions.
        return ItemSubcommentTextOtherUnderMineBinding(
            swipeLayout,
            bPermissions,
            bSplit,
            commentItemAnswers,
            commentItemCheck,
            commentItemFavorite,
            commentItemReact,
            commentStateInfo,
            swipeLayout,
            tvCommentModify,
            tvCommentText,
            )
    }
}
