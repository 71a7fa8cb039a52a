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
import com.torribex.live.presentation.views.editor.InputText
import eightbitlab.com.blurview.BlurView

object StoryVideoEditorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> StoryVideoEditorBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): StoryVideoEditorBinding {
        // Inflated unattached and added by hand so that the layout root, not parent, is returned.
        // attachToParent set to true needs a non-null parent.
        val view = inflater.inflate(2131558555, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Holds the id of the child being looked up, for the error below.
        var id = 2131361991
        // Every lookup is required. The first null ends the block, and the error names that id.
        run {
            val firstMaterialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = 2131362001
            val firstImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362022
            val firstConstraintLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131362140
            // Checked for presence only. This lookup and the other unstored ones still fail the
            // inflate when the view is missing.
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131362239
            val blurView = ViewBindings.findChildViewById<View>(view, id) as BlurView? ?: return@run
            id = 2131362252
            val firstFrameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = 2131362253
            val secondFrameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = 2131362371
            val firstRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362372
            val secondImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362373
            val thirdImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362374
            val secondRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362375
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131362376
            val fourthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362377
            val thirdRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362442
            val fifthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362468
            val inputText = ViewBindings.findChildViewById<View>(view, id) as InputText? ?: return@run
            id = 2131362551
            val secondMaterialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = 2131362682
            val sixthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362734
            val playerView = ViewBindings.findChildViewById<View>(view, id) as PlayerView? ?: return@run
            id = 2131362744
            val fourthRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362765
            val fifthRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = 2131362767
            val seventhImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362818
            val eighthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362901
            val imageView = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = 2131362974
            val thirdMaterialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = 2131362993
            val ninthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362994
            val tenthImageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = 2131362996
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131363000
            val scrollView = ViewBindings.findChildViewById<View>(view, id) as NestedScrollView? ?: return@run
            id = 2131363001
            val firstSeekBar = ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBar? ?: return@run
            id = 2131363002
            ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBarWrapper? ?: return@run
            id = 2131363003
            val secondSeekBar = ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBar? ?: return@run
            id = 2131363004
            ViewBindings.findChildViewById<View>(view, id) as VerticalSeekBarWrapper? ?: return@run
            id = 2131363174
            val secondConstraintLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            // Arguments are positional and many share a type (ten ImageButtons, five
            // RecyclerViews, three MaterialButtons), so a swapped pair still compiles. The order
            // must match the constructor. The root must be a ConstraintLayout.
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
        // getResourceName yields "package:type/name" and throws if the id is not a resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
