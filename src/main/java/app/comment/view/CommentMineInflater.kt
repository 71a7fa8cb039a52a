/*
 * Inflates the comment item layout and builds its binding by hand, looking up each child view by
 * id in a fixed order. The class is itself a function of (inflater, parent, attach flag), so it
 * can be passed wherever such a binding factory is expected, and getInstance hands out one shared
 * instance. When a child is missing, the lookup chain ends early and the id that failed becomes
 * the resource name in the thrown error.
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
import com.torribex.live.databinding.ItemCommentTextOtherUnderMineBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.MediaCommentView

class CommentMineInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentTextOtherUnderMineBinding {

    override operator fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemCommentTextOtherUnderMineBinding {
        // Inflating with attachToRoot false still gives the root layout params from p2, and p3
        // then decides whether to attach it; when p3 is true, p2 must be non-null or the !! throws
        // before any lookup runs.
        val rootView = p1.inflate(R.layout.item_comment_text_other_under_mine, p2, false)
        if (p3) p2!!.addView(rootView)
        // Id of the view looked up last; reported when that view is missing
        var id = R.id.extraButton
        // Each step stores the id before its lookup, and any null result leaves run through
        // return@run, so after the block id names the first view that was missing; only a complete
        // chain reaches the return inside.
        run {
            // The nullable cast lets a missing view become null for the elvis check, but a view of
            // another type throws ClassCastException instead of the missing-view error.
            val extraButton = ViewBindings.findChildViewById<View>(rootView, id) as CommentExtraButton? ?: return@run
            id = R.id.secondaryButton
            val secondaryButton = ViewBindings.findChildViewById<View>(rootView, id) as CommentExtraButton? ?: return@run
            id = R.id.tertiaryButton
            val tertiaryButton = ViewBindings.findChildViewById<View>(rootView, id) as CommentExtraButton? ?: return@run
            id = R.id.ivPinComment
            val ivPinComment = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
            id = R.id.avatarBinding
            val avatarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            // Avatar and caption are null-checked first and then cast non-null, so past the check
            // they can only fail on a wrong widget type.
            val avatarImage = avatarView as ShapeableImageView
            val avatarBinding: ButtonBinding = ButtonBinding(avatarImage, avatarImage, 3)
            id = R.id.headerBinding
            val headerView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            val headerBinding: MultiLayoutBinding = MultiLayoutBinding.bindCheckBox(headerView)
            id = R.id.footerBinding
            val footerView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            val footerBinding: LabeledViewsBinding = LabeledViewsBinding.bind(footerView)
            id = R.id.captionBinding
            val captionView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            val captionText = captionView as TextView
            val captionBinding: ButtonBinding = ButtonBinding(captionText, captionText, 4)
            id = R.id.llCommentBody
            // llCommentBody is only required to exist; its reference is not passed into the
            // binding.
            ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@run
            id = R.id.llOptionsLayout
            val llOptionsLayout = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@run
            // The root itself must be a LinearLayout; it needs no lookup, so id is left unchanged
            // here.
            val rootLayout = rootView as LinearLayout
            id = R.id.slMainCommentContent
            val slMainCommentContent = ViewBindings.findChildViewById<View>(rootView, id) as SwipeLayout? ?: return@run
            id = R.id.repliesList
            val repliesList = ViewBindings.findChildViewById<View>(rootView, id) as ExpandedTouchRecyclerView? ?: return@run
            id = R.id.tvCommentAuthorText
            val tvCommentAuthorText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
            id = R.id.tvCommentMediaHolder
            val tvCommentMediaHolder = ViewBindings.findChildViewById<View>(rootView, id) as MediaCommentView? ?: return@run
            id = R.id.tvShowAnswersAction
            val tvShowAnswersAction = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
            // Arguments are positional and must follow the binding constructor's parameter order.
            return ItemCommentTextOtherUnderMineBinding(
                rootLayout,
                extraButton,
                secondaryButton,
                tertiaryButton,
                ivPinComment,
                avatarBinding,
                headerBinding,
                footerBinding,
                captionBinding,
                llOptionsLayout,
                slMainCommentContent,
                repliesList,
                tvCommentAuthorText,
                tvCommentMediaHolder,
                tvShowAnswersAction
            )
        }
        // getResourceName gives "package:type/entry", so a missing reply list reads "Missing
        // required view with ID: com.torribex.live:id/repliesList".
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        /**
         * InstanceHolder is a Kotlin object, created on first access, so the instance is built on
         * the first getInstance call and then reused; the inflater keeps no fields, so no per-call
         * state carries over between callers.
         */
        fun getInstance(): CommentMineInflater  = InstanceHolder.INSTANCE

        private object InstanceHolder {
            val INSTANCE = CommentMineInflater()
        }

    }
}
