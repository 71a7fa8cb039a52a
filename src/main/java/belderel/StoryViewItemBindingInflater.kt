/*
 * Inflates item_story_view_statistic, checks four required child views in order and builds an
 * ItemBeldeRelStatisticBinding from them; the first missing one is named in a thrown
 * NullPointerException.
 */
package belderel

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import app.ui.binding.ItemBeldeRelStatisticBinding
import com.torribex.live.R

object StoryViewItemBindingInflater : (
    @JvmSuppressWildcards LayoutInflater,
    @JvmSuppressWildcards ViewGroup?,
    @JvmSuppressWildcards Boolean
) -> ItemBeldeRelStatisticBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): ItemBeldeRelStatisticBinding {
        // With attachToRoot false, inflate returns the item root itself; with attachToRoot true,
        // parent must be non-null, and the view is added before any check runs.
        val view = inflater.inflate(R.layout.item_story_view_statistic, parent, false)
        if (attachToRoot) {
            parent!!.addView(view)
        }
        // Id of the first required child view that is missing
        var missingId = R.id.mediaItemActionButton
        val button = ViewBindings.findChildViewById<View>(view, R.id.mediaItemActionButton) as MaterialButton?
        if (button != null) {
            // The cast runs only once the button is found, and it throws if the root is not a
            // ConstraintLayout.
            val layout = view as ConstraintLayout
            // As in each later step, missingId is set before the lookup, so a null result leaves
            // the matching id for the error message.
            missingId = R.id.storyViewItemImageView
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.storyViewItemImageView) as ShapeableImageView?
            if (imageView != null) {
                missingId = R.id.storyViewItemTextView
                val textView = ViewBindings.findChildViewById<View>(view, R.id.storyViewItemTextView) as MaterialTextView?
                if (textView != null) {
                    missingId = R.id.storyViewItemSecondTextView
                    val secondTextView = ViewBindings.findChildViewById<View>(view, R.id.storyViewItemSecondTextView) as MaterialTextView?
                    if (secondTextView != null) {
                        // The root layout is passed twice, filling two separate constructor
                        // parameters.
                        return ItemBeldeRelStatisticBinding(
                            layout,
                            button,
                            layout,
                            imageView,
                            textView,
                            secondTextView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
