/*
 * Inflates the story photo editor layout and collects its child views into a
 * StoryPhotoEditorBinding, in the shape of a view-binding inflate function. The layout is always
 * inflated unattached, then added to the parent only when asked. Each required child is found by
 * id through requireByName, so a missing view aborts before any binding is built. Several lookups
 * discard their result and serve only as presence checks. The local names do not match the
 * looked-up types, so only the constructor's positional argument order decides which binding field
 * receives which view.
 */
package app.content

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoryPhotoEditorBinding
import com.google.android.material.button.MaterialButton
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper
import com.torribex.live.R
import com.torribex.live.presentation.views.editor.InputText
import eightbitlab.com.blurview.BlurView

/**
 * A stateless singleton, so one function instance can be passed wherever a binding inflater is
 * expected.
 */
object PhotoEditorBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> StoryPhotoEditorBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): StoryPhotoEditorBinding {
        // With attachToRoot false, inflate returns the inflated view itself rather than the
        // parent, and a non-null parent still supplies the layout params.
        val root =
            inflater.inflate(R.layout.fragment_story_photo_editor, parent, false)
        // When attachToParent is true, parent must be non-null or the !! throws
        // NullPointerException.
        if (attachToParent) parent!!.addView(root)

        // Because T is reified, a view of the wrong type throws ClassCastException, while an
        // absent view throws NullPointerException naming the resource.
        val imageView = root.requireByName<ImageButton>(R.id.photoEditorImageView)
        val recyclerView = root.requireByName<MaterialButton>(R.id.firstMaterialButton)
        val recyclerView1 = root.requireByName<ImageButton>(R.id.postFormImageButton)
        val recyclerView2 = root.requireByName<ConstraintLayout>(R.id.firstConstraintLayout)
        // The result is not kept; this only checks that the view exists.
        root.requireByName<ConstraintLayout>(R.id.editorControlsLayout)
        val textView = root.requireByName<BlurView>(R.id.blurView)
        val recyclerView4 = root.requireByName<FrameLayout>(R.id.secondFrameLayout)
        val textView1 = root.requireByName<RecyclerView>(R.id.storyVideoEditorFirstRecyclerView)
        val textView2 = root.requireByName<ImageButton>(R.id.secondImageButton)
        val progressBar = root.requireByName<ImageButton>(R.id.thirdImageButton)
        val recyclerView5 = root.requireByName<RecyclerView>(R.id.secondRecyclerView)
        // Another presence-only lookup, as are the later lookups with no assignment.
        root.requireByName<ConstraintLayout>(R.id.storyVideoEditorFourthImageButton)
        val accessibilityLayer = root.requireByName<ImageButton>(R.id.storyVideoEditorFourthImageButton2)
        val imageView3 = root.requireByName<RecyclerView>(R.id.thirdRecyclerView)
        val accessibilityLayer2 = root.requireByName<ImageButton>(R.id.fifthImageButton)
        val textView4 = root.requireByName<InputText>(R.id.inputText)
        val button = root.requireByName<MaterialButton>(R.id.secondMaterialButton)
        val imageView1 = root.requireByName<ImageButton>(R.id.registrationMaterialButton)
        val textView5 = root.requireByName<RecyclerView>(R.id.fourthRecyclerView)
        val progressBar2 = root.requireByName<RecyclerView>(R.id.chooseStoryVideoCoverRecyclerView)
        val button2 = root.requireByName<ImageButton>(R.id.seventhImageButton)
        val linearLayout = root.requireByName<ImageButton>(R.id.eighthImageButton)
        val progressBar3 = root.requireByName<ImageView>(R.id.photoEditorImageView2)
        val menuRecyclerView = root.requireByName<MaterialButton>(R.id.thirdMaterialButton)
        val swipeRefreshLayout = root.requireByName<ImageButton>(R.id.ninthImageButton)
        val loadingContainer = root.requireByName<ImageButton>(R.id.tenthImageButton)
        root.requireByName<ConstraintLayout>(R.id.storyVideoEditorScrollView)
        val verticalSeekBar = root.requireByName<NestedScrollView>(R.id.storyVideoEditorScrollView2)
        val verticalBottomSeekBarWrapper = root.requireByName<VerticalSeekBar>(R.id.firstSeekBar)
        root.requireByName<VerticalSeekBarWrapper>(R.id.storyVideoEditorSecondSeekBar)
        val button3 = root.requireByName<VerticalSeekBar>(R.id.storyVideoEditorSecondSeekBar2)
        root.requireByName<VerticalSeekBarWrapper>(R.id.storyVideoEditorSecondConstraintLayout)
        val compressibleBottomSheetLayout = root.requireByName<ConstraintLayout>(R.id.storyVideoEditorSecondConstraintLayout2)
        // The root must be a ConstraintLayout or the cast throws. All views are passed
        // positionally, so any reordering here silently swaps fields of the same type.
        return StoryPhotoEditorBinding(
            root as ConstraintLayout,
            imageView,
            recyclerView,
            recyclerView1,
            recyclerView2,
            textView,
            recyclerView4,
            textView1,
            textView2,
            progressBar,
            recyclerView5,
            accessibilityLayer,
            imageView3,
            accessibilityLayer2,
            textView4,
            button,
            imageView1,
            textView5,
            progressBar2,
            button2,
            linearLayout,
            progressBar3,
            menuRecyclerView,
            swipeRefreshLayout,
            loadingContainer,
            verticalSeekBar,
            verticalBottomSeekBarWrapper,
            button3,
            compressibleBottomSheetLayout
        )
    }
}

// Looks up a required child view; a missing one fails with its resource name.
private inline fun <reified T : View> View.requireByName(id: Int): T =
    ViewBindings.findChildViewById<View>(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
