package app.profile.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.ui.binding.ChangePhotoBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider

object ChangePhotoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ChangePhotoBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChangePhotoBinding {
        // Inflating against the parent without attaching lets the root take its layout params from
        // the parent. Attaching, if asked for, happens below.
        val root = inflater.inflate(2131558489, parent, false)

        if (attachToParent) {
            // Asking to attach with a null parent throws here.
            parent!!.addView(root)
        }

        // A null lookup for any required id returns through throwMissingView, so no binding is
        // ever built with a missing view.
        return ChangePhotoBinding(
            root as ScrollView,
            ViewBindings.findChildViewById<View>(root, 2131362076) as MaterialButton? ?: return throwMissingView(root,2131362076),
            ViewBindings.findChildViewById<View>(root, 2131362105) as MaterialButton? ?: return throwMissingView(root,2131362105),
            (ViewBindings.findChildViewById<View>(root, 2131362205) as MaterialDivider? ?: return throwMissingView(root,2131362205)).also {
                // required by the layout, but not kept in the binding
                ViewBindings.findChildViewById<View>(root, 2131362206) as MaterialDivider? ?: return throwMissingView(root,2131362206)
            },
            ViewBindings.findChildViewById<View>(root, 2131362581) as MaterialButton? ?: return throwMissingView(root,2131362581),
            ViewBindings.findChildViewById<View>(root, 2131362768) as MaterialButton? ?: return throwMissingView(root,2131362768)
        )
    }

    private fun throwMissingView(root: View, id: Int): ChangePhotoBinding {
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

}
