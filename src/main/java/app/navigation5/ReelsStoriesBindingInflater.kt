/*
 * Inflates the reels-stories fragment layout and wraps it in a FragmentReelsStoriesBinding, in the
 * same shape a generated view binding has. It always inflates without attaching, adds the root to
 * the parent itself when asked, and then looks up nine required child views by ID. If any of them
 * is missing, it throws a NullPointerException that names the resource, so a half-filled binding
 * is never returned. The class is a function type, so it can be passed wherever an inflate lambda
 * is expected, and BINDING_INFLATER is one shared instance.
 */
package app.navigation5

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.torribex.live.R
import com.torribex.live.databinding.FragmentReelsStoriesBinding
import com.torribex.live.presentation.views.ShineView
import com.torribex.live.presentation.views.StoryCommentEditText

class ReelsStoriesBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentReelsStoriesBinding {

    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentReelsStoriesBinding {
        // Inflating with attach set to false returns the layout's own root view; with true,
        // inflate would return viewGroup, and the child lookups and the ConstraintLayout cast
        // below would run against the parent instead.
        val root = inflater.inflate(R.layout.fragment_reels_stories, viewGroup, false)
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or the !! throws before any
            // binding is built.
            viewGroup!!.addView(root)
        }
        // Child lookups exclude the root view itself
        val backBtn = ViewBindings.findChildViewById<View>(root, R.id.backBtn) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.backBtn)}")
        // Each `as X?` cast passes a null through to the elvis throw, but it raises
        // ClassCastException if a view with that ID exists under a different type.
        val moreBtn = ViewBindings.findChildViewById<View>(root, R.id.moreBtn) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.moreBtn)}")
        val daytimeTextView = ViewBindings.findChildViewById<View>(root, R.id.daytimeTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.daytimeTextView)}")
        val commentEditText = ViewBindings.findChildViewById<View>(root, R.id.commentEditText) as StoryCommentEditText?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.commentEditText)}")
        val bottomLayer = ViewBindings.findChildViewById<View>(root, R.id.bottomLayer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.bottomLayer)}")
        val topLayer = ViewBindings.findChildViewById<View>(root, R.id.topLayer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.topLayer)}")
        val topButtons = ViewBindings.findChildViewById<View>(root, R.id.topButtons) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.topButtons)}")
        val shineView = ViewBindings.findChildViewById<View>(root, R.id.shineView) as ShineView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.shineView)}")
        val pager = ViewBindings.findChildViewById<View>(root, R.id.pager) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.pager)}")
        // The cast requires the layout's top element to be a ConstraintLayout, and the arguments
        // must follow the binding constructor's parameter order.
        val binding = FragmentReelsStoriesBinding(root as ConstraintLayout, backBtn, moreBtn, daytimeTextView, commentEditText, bottomLayer, topLayer, topButtons, shineView, pager)
        return binding
    }

    companion object {
        /**
         * The inflater holds no state, so one instance can serve every caller.
         */
        val BINDING_INFLATER = ReelsStoriesBindingInflater()
    }

}
