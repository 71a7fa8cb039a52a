/*
 * Inflates the response-comments layout and builds its binding by looking up each required child
 * view by ID, failing fast with the resource name when one is absent. The object is itself the
 * inflate function, taking an inflater, an optional parent and an attach flag, so callers can pass
 * it wherever a binding factory function is expected. Lookups run in a fixed order, and the first
 * missing view stops inflation before the binding is built.
 */
package app.comments6

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ResponseCommentsBinding
import com.aghajari.emojiview.view.AXEmojiPopupLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.TagProfilesHorizontalListView

object ResponseCommentsBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> ResponseCommentsBinding {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): ResponseCommentsBinding {
        // attachToRoot is always false, so the returned view is the layout root itself and the
        // parent only supplies layout parameters.
        val root = p0.inflate(R.layout.fragment_response_comments, p1, false)
        // The root is attached by hand only when requested; a null parent with the flag set throws
        // NullPointerException from the non-null assertion.
        if (p2) p1!!.addView(root)

        // findChildViewById searches the root's descendants; a missing ID gives null, while a view
        // of another type under that ID throws ClassCastException from the non-safe cast.
        val appBarLayout = ViewBindings.findChildViewById<View>(root, R.id.appBarLayout) as AppBarLayout?
        if (appBarLayout == null) {
            // getResourceName turns the numeric ID into its full resource name so the message
            // shows which view is missing, and it throws Resources.NotFoundException for an
            // unknown ID.
            val missingId = root.resources.getResourceName(R.id.appBarLayout)
            // Every absent view is reported with the same NullPointerException type, so callers
            // can handle all of them alike.
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Each following lookup repeats the same find, null check and named failure for one
        // required view.
        val appEmojicomment = ViewBindings.findChildViewById<View>(root, R.id.emojiPopupLayout) as AXEmojiPopupLayout?
        if (appEmojicomment == null) {
            val missingId = root.resources.getResourceName(R.id.emojiPopupLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val emojiButton = ViewBindings.findChildViewById<View>(root, R.id.postFormImageButton) as ImageButton?
        if (emojiButton == null) {
            val missingId = root.resources.getResourceName(R.id.postFormImageButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val errorSnackbar = ViewBindings.findChildViewById<View>(root, R.id.errorSnackbar) as CoordinatorLayout?
        if (errorSnackbar == null) {
            val missingId = root.resources.getResourceName(R.id.errorSnackbar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val likesNotAllowedComment = ViewBindings.findChildViewById<View>(root, R.id.likesNotAllowedComment) as TextView?
        if (likesNotAllowedComment == null) {
            val missingId = root.resources.getResourceName(R.id.likesNotAllowedComment)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val commentsProgressBar = ViewBindings.findChildViewById<View>(root, R.id.commentsProgressBar) as CircularProgressIndicator?
        if (commentsProgressBar == null) {
            val missingId = root.resources.getResourceName(R.id.commentsProgressBar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val loadingHolder = ViewBindings.findChildViewById<View>(root, R.id.overlayFrame) as FrameLayout?
        if (loadingHolder == null) {
            val missingId = root.resources.getResourceName(R.id.overlayFrame)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val liveInputTextView = ViewBindings.findChildViewById<View>(root, R.id.inputTextView) as LiveInputTextView?
        if (liveInputTextView == null) {
            val missingId = root.resources.getResourceName(R.id.inputTextView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val llPostComment = ViewBindings.findChildViewById<View>(root, R.id.linearLayout) as LinearLayout?
        if (llPostComment == null) {
            val missingId = root.resources.getResourceName(R.id.linearLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val recycler = ViewBindings.findChildViewById<View>(root, R.id.responseCommentsRecycler) as ExpandedTouchRecyclerView?
        if (recycler == null) {
            val missingId = root.resources.getResourceName(R.id.responseCommentsRecycler)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val tagProfileHorizontal = ViewBindings.findChildViewById<View>(root, R.id.tagProfilesList) as TagProfilesHorizontalListView?
        if (tagProfileHorizontal == null) {
            val missingId = root.resources.getResourceName(R.id.tagProfilesList)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root is cast to ConstraintLayout, so the layout's top-level element must be one, and
        // the arguments are positional and must match the ResponseCommentsBinding constructor
        // order.
        return ResponseCommentsBinding(
            root as ConstraintLayout,
            appEmojicomment,
            emojiButton,
            commentsProgressBar,
            loadingHolder,
            liveInputTextView,
            recycler,
            tagProfileHorizontal,
        )
    }
}
