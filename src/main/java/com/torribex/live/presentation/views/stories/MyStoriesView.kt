/*
 * Custom FrameLayout that inflates the own-stories layout, looks up each required child by id into
 * a MyStoriesBinding, and attaches the layout's root as its only child. Construction fails at once
 * if any child is missing or the root is not a ConstraintLayout, so a constructed view always has
 * a fully populated binding. After that, setLongScreen switches the root's constraints between two
 * arrangements of viewPager and bottomButton: stacked in a vertical chain, or the pager filling
 * the root with the button laid over its bottom edge. It can be called repeatedly, since each call
 * starts from the current constraints.
 */
package com.torribex.live.presentation.views.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView
import app.ui.binding.MyStoriesViewBinding as MyStoriesBinding

/**
 * The only constructor requires an AttributeSet, so the view is meant to be created by XML
 * inflation.
 */
class MyStoriesView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Assigned once in init, before the root is added; holds the inflated root and every looked-up
     * child.
     */
    val binding: MyStoriesBinding

    init {
        // Inflated without a parent, so the root's layout_* attributes are not applied; addView
        // later gives it FrameLayout's default match-parent params.
        val view = LayoutInflater.from(context).inflate(R.layout.view_custom_my_stories, null, false)

        // Look up the child views of the inflated layout; a missing one is an error.
        val id_buttonClose = R.id.buttonClose
        // On a miss, getResourceName turns the id into its full resource name so the exception
        // names the absent view.
        val buttonClose = ViewBindings.findChildViewById<ImageButton>(view, id_buttonClose)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonClose)))
        val id_content = R.id.content
        val content = ViewBindings.findChildViewById<FrameLayout>(view, id_content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_content)))
        val id_buttonPause = R.id.buttonPause
        val buttonPause = ViewBindings.findChildViewById<ImageButton>(view, id_buttonPause)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonPause)))
        val id_controlsGroup = R.id.controlsGroup
        val controlsGroup = ViewBindings.findChildViewById<Group>(view, id_controlsGroup)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_controlsGroup)))
        val id_buttonDelete = R.id.buttonDelete
        val buttonDelete = ViewBindings.findChildViewById<ImageButton>(view, id_buttonDelete)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonDelete)))
        val id_icon = R.id.icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, id_icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_icon)))
        val id_buttonsViews = R.id.buttonsViews
        val buttonsViews = ViewBindings.findChildViewById<ImageButton>(view, id_buttonsViews)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_buttonsViews)))
        val id_bottomButton = R.id.bottomButton
        val bottomButton = ViewBindings.findChildViewById<ImageButton>(view, id_bottomButton)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_bottomButton)))
        val id_progress = R.id.progress
        val progress = ViewBindings.findChildViewById<LivesVideoProgressView>(view, id_progress)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_progress)))
        val id_nickname = R.id.nickname
        val nickname = ViewBindings.findChildViewById<TextView>(view, id_nickname)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_nickname)))
        val id_statusCount = R.id.statusCount
        val statusCount = ViewBindings.findChildViewById<TextView>(view, id_statusCount)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_statusCount)))
        val id_storyCaption = R.id.storyCaption
        val storyCaption = ViewBindings.findChildViewById<MaterialTextView>(view, id_storyCaption)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id_storyCaption)))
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
        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout; setLongScreen needs that type to apply ConstraintSets.
        val rootView = view as ConstraintLayout
        // Arguments are positional, so their order must match MyStoriesBinding's constructor;
        // swapping two views of the same type would still compile but bind the wrong child.
        binding = MyStoriesBinding(
            rootView,
            buttonClose,
            content,
            buttonPause,
            controlsGroup,
            buttonDelete,
            icon,
            buttonsViews,
            bottomButton,
            progress,
            nickname,
            statusCount,
            storyCaption,
            storyImage,
            touch_left,
            touch_right,
            viewPager,
        )
        // Added only after binding is set, as this FrameLayout's sole child.
        addView(rootView)
    }

    /**
     * Long screens place viewPager and bottomButton in a packed vertical chain between the root's
     * top and bottom, with the button below the pager. Otherwise the pager fills the root and the
     * button's bottom is aligned with the pager's bottom, so the button sits over the pager. Both
     * branches also pin the pager's top, start and end to the root.
     */
    fun setLongScreen(isLongScreen: Boolean){
        val root = binding.rootView
        if (isLongScreen) {
            val s = ConstraintSet()
            // The set starts from the root's current constraints, so links neither branch rewrites
            // carry over. For example, the false branch clears bottomButton's top link set here.
            s.clone(root)
            // 0 here is ConstraintSet.PARENT_ID, so this side attaches to the root itself.
            s.connect(R.id.bottomButton, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            // Together with the pager's bottom-to-button-top link below, this pair of mutual links
            // forms the chain.
            s.connect(R.id.bottomButton, ConstraintSet.TOP, R.id.viewPager, ConstraintSet.BOTTOM)
            // Packed keeps the two views touching and centres the pair vertically in the root.
            s.setVerticalChainStyle(R.id.bottomButton, ConstraintSet.CHAIN_PACKED)

            s.connect(R.id.viewPager, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            s.connect(R.id.viewPager, ConstraintSet.BOTTOM, R.id.bottomButton, ConstraintSet.TOP)
            s.connect(R.id.viewPager, ConstraintSet.START, 0, ConstraintSet.START)
            s.connect(R.id.viewPager, ConstraintSet.END, 0, ConstraintSet.END)
            s.setVerticalChainStyle(R.id.viewPager, ConstraintSet.CHAIN_PACKED)
            // Writes the set into the children's layout params and requests a new layout.
            s.applyTo(root)

        } else {
            val s = ConstraintSet()
            s.clone(root)
            s.connect(R.id.bottomButton, ConstraintSet.BOTTOM, R.id.viewPager, ConstraintSet.BOTTOM)
            // Without its top link the button is held only by its bottom, so it extends its own
            // height upward from the pager's bottom edge.
            s.clear(R.id.bottomButton, ConstraintSet.TOP)

            s.connect(R.id.viewPager, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            // The pager's bottom goes back to the root, replacing the link to bottomButton from
            // the long branch and breaking the chain.
            s.connect(R.id.viewPager, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            s.connect(R.id.viewPager, ConstraintSet.START, 0, ConstraintSet.START)
            s.connect(R.id.viewPager, ConstraintSet.END, 0, ConstraintSet.END)
            s.applyTo(root)
        }
    }
}
