package belderel

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.ui.binding.FragmentBeldeRelStatisticBinding

object BeldeRelStatisticBindingInflater : (
    @JvmSuppressWildcards LayoutInflater,
    @JvmSuppressWildcards ViewGroup?,
    @JvmSuppressWildcards Boolean
) -> FragmentBeldeRelStatisticBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentBeldeRelStatisticBinding {
        // Inflated unattached so the children can be checked first. The view is attached only when
        // attachToRoot asks for it.
        val view = inflater.inflate(2131558556, parent, false)
        if (attachToRoot) {
            // Throws if attachToRoot is true and parent is null.
            parent!!.addView(view)
        }
        // Id of the first required child view that is missing
        var missingId = 2131361909
        // Children are checked in a fixed order. missingId is moved forward before each lookup, so
        // the error names the first view not found. Only the list and the edit text go into the
        // binding; the other views must just be present.
        if ((ViewBindings.findChildViewById<View>(view, 2131361909) as AppBarLayout?) != null) {
            missingId = 2131362033
            if ((ViewBindings.findChildViewById<View>(view, 2131362033) as ImageButton?) != null) {
                missingId = 2131362356
                if ((ViewBindings.findChildViewById<View>(view, 2131362356) as FrameLayout?) != null) {
                    missingId = 2131362788
                    val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362788) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363015
                        val editText = ViewBindings.findChildViewById<View>(view, 2131363015) as TextInputEditText?
                        if (editText != null) {
                            missingId = 2131363033
                            if ((ViewBindings.findChildViewById<View>(view, 2131363033) as TextInputLayout?) != null) {
                                missingId = 2131363247
                                if ((ViewBindings.findChildViewById<View>(view, 2131363247) as TextView?) != null) {
                                    // A root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    return FragmentBeldeRelStatisticBinding(
                                        view as ConstraintLayout,
                                        recyclerView,
                                        editText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child ends here as a NullPointerException carrying its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
