package app.profile.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EditProfileBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.presentation.views.TagProfilesHorizontalListView

object EditProfileBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditProfileBinding {

    /**
     * Every listed id must be present in the layout, whether or not the binding keeps it.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditProfileBinding {
        // The root is inflated unattached so it gets the parent's layout params. A null parent
        // with attachToParent true throws at addView.
        val root = inflater.inflate(2131558506, parent, false)

        if (attachToParent) {
            parent!!.addView(root)
        }

        // The arguments are positional, so their order must match the binding's constructor. The
        // presence checks also run in this order.
        return EditProfileBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById<View>(root, 2131361990) as MaterialButton? ?: return throwMissingView(root,2131361990),
            ViewBindings.findChildViewById<View>(root, 2131362001) as ImageButton? ?: return throwMissingView(root,2131362001),
            ViewBindings.findChildViewById<View>(root, 2131362096) as MaterialButton? ?: return throwMissingView(root,2131362096),
            ViewBindings.findChildViewById<View>(root, 2131362148) as MaterialButton? ?: return throwMissingView(root,2131362148),
            ViewBindings.findChildViewById<View>(root, 2131362241) as TextInputEditText? ?: return throwMissingView(root,2131362241),
            ViewBindings.findChildViewById<View>(root, 2131362244) as TextInputEditText? ?: return throwMissingView(root,2131362244),
            ViewBindings.findChildViewById<View>(root, 2131362245) as TextInputEditText? ?: return throwMissingView(root,2131362245),
            ViewBindings.findChildViewById<View>(root, 2131362246) as TextInputEditText? ?: return throwMissingView(root,2131362246),
            ViewBindings.findChildViewById<View>(root, 2131362251) as TextInputEditText? ?: return throwMissingView(root,2131362251),
            ViewBindings.findChildViewById<View>(root, 2131362266) as MaterialTextView? ?: return throwMissingView(root,2131362266),
            ViewBindings.findChildViewById<View>(root, 2131362267) as MaterialTextView? ?: return throwMissingView(root,2131362267),
            (ViewBindings.findChildViewById<View>(root, 2131362270) as MaterialTextView? ?: return throwMissingView(root,2131362270)).also {
                // required by the layout, but not kept in the binding
                ViewBindings.findChildViewById<View>(root, 2131362458) as TextInputLayout? ?: return throwMissingView(root,2131362458)
                // Both text input layouts are only checked. A layout without them fails here even
                // though the binding never holds them.
                ViewBindings.findChildViewById<View>(root, 2131362460) as TextInputLayout? ?: return throwMissingView(root,2131362460)
            },
            ViewBindings.findChildViewById<View>(root, 2131362461) as TextInputLayout? ?: return throwMissingView(root,2131362461),
            ViewBindings.findChildViewById<View>(root, 2131362462) as TextInputLayout? ?: return throwMissingView(root,2131362462),
            ViewBindings.findChildViewById<View>(root, 2131362467) as TextInputLayout? ?: return throwMissingView(root,2131362467),
            (ViewBindings.findChildViewById<View>(root, 2131362964) as TagProfilesHorizontalListView? ?: return throwMissingView(root,2131362964)).also {
                // required by the layout, but not kept in the binding
                ViewBindings.findChildViewById<View>(root, 2131363039) as TextView? ?: return throwMissingView(root,2131363039)
            },
            ViewBindings.findChildViewById<View>(root, 2131363335) as ShapeableImageView? ?: return throwMissingView(root,2131363335)
        )
    }

    private fun throwMissingView(root: View, id: Int): EditProfileBinding {
        // The message gives the resource name of the missing id, not just the number.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

}
