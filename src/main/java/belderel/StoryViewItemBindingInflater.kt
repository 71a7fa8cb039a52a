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
        // Inflated unattached so the children can be checked before any attach.
        val view = inflater.inflate(2131558686, parent, false)
        if (attachToRoot) {
            // Throws if attachToRoot is true and parent is null.
            parent!!.addView(view)
        }
        // Id of the first required child view that is missing
        var missingId = 2131362029
        // missingId is set before each lookup, so the error names the first child not found, in
        // this order.
        val button = ViewBindings.findChildViewById<View>(view, 2131362029) as MaterialButton?
        if (button != null) {
            // A root that is not a ConstraintLayout throws ClassCastException.
            val layout = view as ConstraintLayout
            missingId = 2131362873
            val imageView = ViewBindings.findChildViewById<View>(view, 2131362873) as ShapeableImageView?
            if (imageView != null) {
                missingId = 2131363237
                val textView = ViewBindings.findChildViewById<View>(view, 2131363237) as MaterialTextView?
                if (textView != null) {
                    missingId = 2131363245
                    val secondTextView = ViewBindings.findChildViewById<View>(view, 2131363245) as MaterialTextView?
                    if (secondTextView != null) {
                        // The root fills two binding slots.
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
