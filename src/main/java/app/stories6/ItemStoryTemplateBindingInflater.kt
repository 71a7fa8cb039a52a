/*
 * Builds an ItemStoryTemplateBinding by inflating the story template layout and checking its
 * required child views, failing fast with the missing view's resource name.
 */
package app.stories6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemStoryTemplateBinding
import com.torribex.live.presentation.views.ShineView

/**
 * Implements the three-argument inflate function type, so it can be passed wherever such a binding
 * factory is expected.
 */
object ItemStoryTemplateBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemStoryTemplateBinding {


    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemStoryTemplateBinding {

        // Inflated detached and attached by hand below, so parent must be non-null whenever
        // attachToParent is true.
        val view: View = inflater.inflate(
            R.layout.item_story_template,
            parent,
            false
        )

        if (attachToParent)
            parent!!.addView(view)

        // The shine view is required by the layout but not kept in the binding
        ViewBindings.findChildViewById<ShineView>(view, R.id.shineView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.shineView)}"
            )

        // Lookups search the inflated view tree; a missing view throws NullPointerException
        // instead of yielding a partial binding.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.textView)}"
            )

        val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.imageView)}"
            )

        // The root view must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        return ItemStoryTemplateBinding(
            textView,
            view as ConstraintLayout,
            imageView
        )
    }
}
