/*
 * Custom FrameLayout for viewing another user's stories: it inflates its layout, builds an
 * OtherStoriesBinding from the required children and attaches the root. setLongScreen rearranges
 * viewPager and layoutBottom with ConstraintSets and records which arrangement is active. As a
 * ProgressListener it then raises layoutBottom by each nonzero progress value, used as pixels, and
 * picks long or short handling from that recorded flag. The first nonzero value snapshots the
 * root's constraints into baseConstraints. A progress of 0 restores that snapshot, resets margins
 * and hides commentOverlay, so the snapshot reflects whatever arrangement setLongScreen had
 * applied before progress first moved.
 */
package com.torribex.live.presentation.views.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.ShineView
import com.torribex.live.presentation.views.StoryCommentEditText
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView
import app.ui.binding.OtherStoriesViewBinding as OtherStoriesBinding
import app.common.binding.editConstraintLayoutParams
import app.general.ui.ProgressListener

/**
 * Callbacks arrive through onProgress and onEnabledChanged; only onProgress changes the layout.
 */
class OtherStoriesView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ProgressListener {
    val binding: OtherStoriesBinding
    /**
     * Written only by setLongScreen; it stays false until then, so onProgress uses the
     * short-screen handling by default.
     */
    private var longScreen = false

    /**
     * Null until the first nonzero progress. It is captured once and kept, so every later progress
     * of 0 restores that same state.
     */
    private var baseConstraints: ConstraintSet? = null

    init {
        // Inflated with no parent; addView gives the root FrameLayout's default match-parent
        // params.
        val view = LayoutInflater.from(context).inflate(R.layout.view_custom_other_stories, null, false)

        // Look up the child views of the inflated layout; a missing one is an error.
        val id_buttonClose = R.id.buttonClose
        // getResourceName puts the missing view's full resource name into the exception message.
        val buttonClose = ViewBindings.findChildViewById<ImageButton>(view, id_buttonClose)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonClose)))
        val id_buttonHeart = R.id.buttonHeart
        val buttonHeart = ViewBindings.findChildViewById<ImageButton>(view, id_buttonHeart)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonHeart)))
        val id_buttonHide = R.id.buttonHide
        val buttonHide = ViewBindings.findChildViewById<ImageButton>(view, id_buttonHide)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonHide)))
        val id_buttonLabel = R.id.buttonLabel
        val buttonLabel = ViewBindings.findChildViewById<TextView>(view, id_buttonLabel)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonLabel)))
        val id_content = R.id.content
        val content = ViewBindings.findChildViewById<FrameLayout>(view, id_content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_content)))
        val id_buttonPause = R.id.buttonPause
        val buttonPause = ViewBindings.findChildViewById<ImageButton>(view, id_buttonPause)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonPause)))
        val id_commentEditText = R.id.commentEditText
        val commentEditText = ViewBindings.findChildViewById<StoryCommentEditText>(view, id_commentEditText)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_commentEditText)))
        val id_commentTextField = R.id.commentTextField
        ViewBindings.findChildViewById<FrameLayout>(view, id_commentTextField)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_commentTextField)))
        val id_commentOverlay = R.id.commentOverlay
        val commentOverlay = ViewBindings.findChildViewById<FrameLayout>(view, id_commentOverlay)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_commentOverlay)))
        val id_controlsGroup = R.id.controlsGroup
        val controlsGroup = ViewBindings.findChildViewById<Group>(view, id_controlsGroup)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_controlsGroup)))
        val id_icon = R.id.icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, id_icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_icon)))
        val id_layoutBottom = R.id.layoutBottom
        val layoutBottom = ViewBindings.findChildViewById<LinearLayout>(view, id_layoutBottom)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_layoutBottom)))
        val id_shineView = R.id.shineView
        val shineView = ViewBindings.findChildViewById<ShineView>(view, id_shineView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_shineView)))
        val id_progress = R.id.progress
        val progress = ViewBindings.findChildViewById<LivesVideoProgressView>(view, id_progress)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_progress)))
        val id_nickname = R.id.nickname
        val nickname = ViewBindings.findChildViewById<TextView>(view, id_nickname)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_nickname)))
        val id_statusCount = R.id.statusCount
        val statusCount = ViewBindings.findChildViewById<TextView>(view, id_statusCount)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_statusCount)))
        val id_storyImage = R.id.storyImage
        val storyImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id_storyImage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_storyImage)))
        val id_touch_left = R.id.touch_left
        val touch_left = ViewBindings.findChildViewById<View>(view, id_touch_left)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_touch_left)))
        val id_touch_right = R.id.touch_right
        val touch_right = ViewBindings.findChildViewById<View>(view, id_touch_right)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_touch_right)))
        val id_viewPager = R.id.viewPager
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id_viewPager)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_viewPager)))
        // Throws ClassCastException unless the layout's root is a ConstraintLayout, which every
        // ConstraintSet call in this class needs.
        val rootView = view as ConstraintLayout
        // Arguments are positional and must follow OtherStoriesBinding's constructor order; a swap
        // between views of the same type would compile and bind the wrong child.
        binding = OtherStoriesBinding(
            rootView,
            buttonClose,
            buttonHeart,
            buttonHide,
            buttonLabel,
            content,
            buttonPause,
            commentEditText,
            commentOverlay,
            controlsGroup,
            icon,
            layoutBottom,
            shineView,
            progress,
            nickname,
            statusCount,
            storyImage,
            touch_left,
            touch_right,
            viewPager,
        )

        // Attached after binding is complete, as this view's only child.
        addView(rootView)
    }
    /**
     * Uses the same two arrangements as the own-stories view, with layoutBottom in place of a
     * single button. Long screens chain viewPager above layoutBottom. Short ones let the pager
     * fill the root, with layoutBottom's bottom on the pager's bottom.
     */
    fun setLongScreen(isLongScreen: Boolean){
        // Stored first so that later onProgress calls branch on the arrangement applied here.
        longScreen = isLongScreen
        val root = binding.rootView
        if (isLongScreen) {
            val s = ConstraintSet()
            // Cloning reads the children's current layout params, so margins left by onProgress
            // carry into this set.
            s.clone(root)
            // 0 is ConstraintSet.PARENT_ID; the mutual links with viewPager below form a packed
            // chain.
            s.connect(R.id.layoutBottom, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            s.connect(R.id.layoutBottom, ConstraintSet.TOP, R.id.viewPager, ConstraintSet.BOTTOM)
            s.setVerticalChainStyle(R.id.layoutBottom, ConstraintSet.CHAIN_PACKED)

            s.connect(R.id.viewPager, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            s.connect(R.id.viewPager, ConstraintSet.BOTTOM, R.id.layoutBottom, ConstraintSet.TOP)
            s.connect(R.id.viewPager, ConstraintSet.START, 0, ConstraintSet.START)
            s.connect(R.id.viewPager, ConstraintSet.END, 0, ConstraintSet.END)
            s.setVerticalChainStyle(R.id.viewPager, ConstraintSet.CHAIN_PACKED)
            s.applyTo(root)

        } else {
            val s = ConstraintSet()
            // Built on the current constraints; layoutBottom's top link from the long branch is
            // cleared.
            s.clone(root)
            s.connect(R.id.layoutBottom, ConstraintSet.BOTTOM, R.id.viewPager, ConstraintSet.BOTTOM)
            s.clear(R.id.layoutBottom, ConstraintSet.TOP)

            s.connect(R.id.viewPager, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            s.connect(R.id.viewPager, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            s.connect(R.id.viewPager, ConstraintSet.START, 0, ConstraintSet.START)
            s.connect(R.id.viewPager, ConstraintSet.END, 0, ConstraintSet.END)
            s.applyTo(root)
        }
    }

    override fun onEnabledChanged(enabled: Boolean) = Unit
    /**
     * progress is used directly as layoutBottom's bottom margin in pixels, and 0 means a return to
     * the resting layout. Long screens also keep the pager ending at the bar's resting height,
     * while short screens move only the bar.
     */
    override fun onProgress(progress: Int) {
        val views = binding
        if(longScreen){
            if(progress == 0) {
                // Applies nothing when no snapshot exists, which is the case if progress has never
                // been nonzero.
                with(baseConstraints) { this?.applyTo(views.rootView) }
                with(views.layoutBottom){ editConstraintLayoutParams { bottomMargin = 0 } }
                // The pager's margin is reset here because only the long branch sets it.
                with(views.viewPager){ editConstraintLayoutParams { bottomMargin = 0 } }
                // Hidden here; nothing in this class makes it visible.
                views.commentOverlay.visibility = View.GONE
            }
            else{
                // Taken before the first edit, so it holds the layout as setLongScreen left it.
                if(baseConstraints == null) {
                    val s = ConstraintSet()
                    s.clone(views.rootView)
                    baseConstraints = s
                }
                // Rebuilt from the current state on every call, so repeated nonzero values
                // overwrite the same links and margins.
                val s = ConstraintSet()
                s.clone(views.rootView)

                // Dropping the top link breaks the chain with the pager, so both bottoms can be
                // re-pinned below.
                s.clear(R.id.layoutBottom, ConstraintSet.TOP)

                s.connect(R.id.viewPager, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                // Both views now hang from the root's bottom edge, so margins alone decide their
                // offsets.
                s.connect(R.id.layoutBottom, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

                s.applyTo(views.rootView)
                // height comes from the last finished layout, before this change takes effect.
                // Example: a bar height of 120 with progress 300 ends the pager 120 px above the
                // root's bottom, while the bar spans 300 to 420 px above it.
                views.viewPager.editConstraintLayoutParams { bottomMargin = binding.layoutBottom.height }
                views.layoutBottom.editConstraintLayoutParams { bottomMargin = progress }
            }
        }
        else {
            if(progress == 0){
                // Restoring the snapshot also puts back layoutBottom's anchoring to the pager's
                // bottom.
                with(baseConstraints) {this?.applyTo( views.rootView)}
                // Only the bar's margin is reset, because this branch never changes the pager's
                // margin.
                with(views.layoutBottom){this.editConstraintLayoutParams { bottomMargin = 0 }}
                views.commentOverlay.visibility = View.GONE
                }
            else {
                if(baseConstraints == null) {
                    val s = ConstraintSet()
                    s.clone(views.rootView)
                    baseConstraints = s
                }
                val s = ConstraintSet()
                s.clone(views.rootView)
                // Pinned to the root's bottom instead of the pager's, so the margin counts from
                // the root edge: progress 250 puts the bar's bottom 250 px above it.
                s.connect(R.id.layoutBottom, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                s.applyTo(views.rootView)
                views.layoutBottom.editConstraintLayoutParams { bottomMargin = progress }
            }
        }
    }
}
