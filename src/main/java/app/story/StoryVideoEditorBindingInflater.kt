/*
 * Inflates the story video editor layout and binds it, checking 34 child views by id and type in a
 * fixed order and handing 29 of them, with the root, to StoryVideoEditorBinding. The first lookup
 * that returns null ends the search, and the resource name of the id it held becomes the error
 * message. Five views are only checked for presence and then dropped.
 */
package app.story

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoryVideoEditorBinding
import com.google.android.material.button.MaterialButton
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper
import com.torribex.live.R
import com.torribex.live.presentation.views.editor.InputText
import eightbitlab.com.blurview.BlurView

object StoryVideoEditorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> StoryVideoEditorBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): StoryVideoEditorBinding {
        // attachToParent false here keeps the inflated root as the result; attaching happens on
        // the next line instead.
        val view = inflater.inflate(R.layout.fragment_story_video_editor, parent, false)
        if (attachToParent) {
            // Throws a NullPointerException when attaching is requested with a null parent.
            parent!!.addView(view)
        }
        // Holds the id of the child being looked up, for the error below.
        var id = R.id.firstMaterialButton
        // return@run jumps past the binding to the error below, while the id variable still holds
        // the lookup that failed.
        run {
            // A view found under an id but of another class makes the cast throw
            // ClassCastException rather than reach the missing-view message.
            val firstMaterialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.postFormImageButton
            val firstImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.firstConstraintLayout
            val firstConstraintLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.editorControlsLayout
            // editorControlsLayout has to exist but is not passed on.
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.blurView
            val blurView = ViewBindings.findChildViewById<View>(view, id) as BlurView? ?: return@run
            id = R.id.firstFrameLayout
            val firstFrameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.secondFrameLayout
            val secondFrameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.storyVideoEditorFirstRecyclerView
            val firstRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.secondImageButton
            val secondImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.thirdImageButton
            val thirdImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.secondRecyclerView
            val secondRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.storyVideoEditorFourthImageButton
            // This id must be a ConstraintLayout; the image button kept is under the id with the 2
            // suffix.
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.storyVideoEditorFourthImageButton2
            val fourthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.thirdRecyclerView
            val thirdRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.fifthImageButton
            val fifthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.inputText
            val inputText = ViewBindings.findChildViewById<View>(view, id) as InputText? ?: return@run
            id = R.id.secondMaterialButton
            val secondMaterialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.registrationMaterialButton
            // The view under registrationMaterialButton must be an ImageButton for this cast to
            // pass.
            val sixthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.storyVideoEditorPlayerView
            val playerView = ViewBindings.findChildViewById<View>(view, id) as PlayerView? ?: return@run
            id = R.id.fourthRecyclerView
            val fourthRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.chooseStoryVideoCoverRecyclerView
            // The same id name is looked up in the cover chooser layout too; each search stays
            // within its own inflated root.
            val fifthRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.seventhImageButton
            val seventhImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.eighthImageButton
            val eighthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.storyVideoEditorImageView
            val imageView = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.thirdMaterialButton
            val thirdMaterialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.ninthImageButton
            val ninthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.tenthImageButton
            val tenthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.storyVideoEditorScrollView
            // storyVideoEditorScrollView is checked as a ConstraintLayout, and the
            // NestedScrollView comes from the id with the 2 suffix.
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.storyVideoEditorScrollView2
            val scrollView = ViewBindings.findChildViewById<View>(view, id) as NestedScrollView? ?: return@run
            id = R.id.firstSeekBar
            val firstSeekBar = ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBar? ?: return@run
            id = R.id.storyVideoEditorSecondSeekBar
            // Checked but not kept, like the wrapper under storyVideoEditorSecondConstraintLayout
            // below.
            ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBarWrapper? ?: return@run
            id = R.id.storyVideoEditorSecondSeekBar2
            val secondSeekBar = ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBar? ?: return@run
            id = R.id.storyVideoEditorSecondConstraintLayout
            // storyVideoEditorSecondConstraintLayout must be a VerticalSeekBarWrapper; the kept
            // ConstraintLayout is under the id with the 2 suffix.
            ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBarWrapper? ?: return@run
            id = R.id.storyVideoEditorSecondConstraintLayout2
            val secondConstraintLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            // Arguments are positional and many share a type, so their order must follow
            // StoryVideoEditorBinding's constructor, the root and then the 29 kept views in lookup
            // order; swapping two views of one type would still compile.
            return StoryVideoEditorBinding(
                view as ConstraintLayout, firstMaterialButton,
                firstImageButton, firstConstraintLayout, blurView, firstFrameLayout,
                secondFrameLayout, firstRecyclerView, secondImageButton, thirdImageButton, secondRecyclerView,
                fourthImageButton, thirdRecyclerView, fifthImageButton, inputText, secondMaterialButton,
                sixthImageButton, playerView, fourthRecyclerView, fifthRecyclerView, seventhImageButton,
                eighthImageButton, imageView, thirdMaterialButton, ninthImageButton,
                tenthImageButton, scrollView, firstSeekBar, secondSeekBar, secondConstraintLayout
            )
        }
        // getResourceName gives the package:type/name form of the id that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
