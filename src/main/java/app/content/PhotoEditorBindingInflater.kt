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
import com.torribex.live.presentation.views.editor.InputText
import eightbitlab.com.blurview.BlurView

/**
 * Binding factory with the same parameters as LayoutInflater.inflate: it inflates the layout once
 * and resolves every child view the binding needs.
 */
object PhotoEditorBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> StoryPhotoEditorBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): StoryPhotoEditorBinding {
        // Always inflated detached, so the root is only added to parent below, and only when
        // asked.
        val root =
            inflater.inflate(2131558554, parent, false)
        // With attachToParent true a null parent fails here with NullPointerException.
        if (attachToParent) parent!!.addView(root)

        // Each lookup is required: an absent view throws with its resource name, and a view of
        // another type fails the cast.
        val imageView = root.requireByName<ImageButton>(2131361973)
        val recyclerView = root.requireByName<MaterialButton>(2131361991)
        val recyclerView1 = root.requireByName<ImageButton>(2131362001)
        val recyclerView2 = root.requireByName<ConstraintLayout>(2131362022)
        // The result is dropped, but the lookup still makes inflation fail if this view is absent.
        root.requireByName<ConstraintLayout>(2131362140)
        val textView = root.requireByName<BlurView>(2131362239)
        val recyclerView4 = root.requireByName<FrameLayout>(2131362253)
        val textView1 = root.requireByName<RecyclerView>(2131362371)
        val textView2 = root.requireByName<ImageButton>(2131362372)
        val progressBar = root.requireByName<ImageButton>(2131362373)
        val recyclerView5 = root.requireByName<RecyclerView>(2131362374)
        root.requireByName<ConstraintLayout>(2131362375)
        val accessibilityLayer = root.requireByName<ImageButton>(2131362376)
        val imageView3 = root.requireByName<RecyclerView>(2131362377)
        val accessibilityLayer2 = root.requireByName<ImageButton>(2131362442)
        val textView4 = root.requireByName<InputText>(2131362468)
        val button = root.requireByName<MaterialButton>(2131362551)
        val imageView1 = root.requireByName<ImageButton>(2131362682)
        val textView5 = root.requireByName<RecyclerView>(2131362744)
        val progressBar2 = root.requireByName<RecyclerView>(2131362765)
        val button2 = root.requireByName<ImageButton>(2131362767)
        val linearLayout = root.requireByName<ImageButton>(2131362818)
        val progressBar3 = root.requireByName<ImageView>(2131362902)
        val menuRecyclerView = root.requireByName<MaterialButton>(2131362974)
        val swipeRefreshLayout = root.requireByName<ImageButton>(2131362993)
        val loadingContainer = root.requireByName<ImageButton>(2131362994)
        root.requireByName<ConstraintLayout>(2131362996)
        val verticalSeekBar = root.requireByName<NestedScrollView>(2131363000)
        val verticalBottomSeekBarWrapper = root.requireByName<VerticalSeekBar>(2131363001)
        root.requireByName<VerticalSeekBarWrapper>(2131363002)
        val button3 = root.requireByName<VerticalSeekBar>(2131363003)
        root.requireByName<VerticalSeekBarWrapper>(2131363004)
        val compressibleBottomSheetLayout = root.requireByName<ConstraintLayout>(2131363174)
        // Arguments are positional and must follow the binding constructor's order; the root must
        // be a ConstraintLayout or the cast fails.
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
