package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

import app.ui.binding.RegistrationVerifyCodeBinding

/**
 * Builds the verify-code binding from the layout, failing fast when any required child view is
 * absent.
 */
class VerifyCodeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RegistrationVerifyCodeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RegistrationVerifyCodeBinding {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // the binding needs.
        val view = inflater.inflate(2131558545, parent, false)
        // Attaching with a null parent throws here, so callers passing true must supply a parent.
        if (attachToParent) parent!!.addView(view)

        // Each lookup throws NullPointerException naming the missing resource, so layout changes
        // surface at inflation.
        val btnBack = view.findViewById<ImageButton>(2131362001)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362001)}")
        val editCodeField = view.findViewById<TextInputEditText>(2131362240)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362240)}")
        val txtDescription = view.findViewById<MaterialTextView>(2131362255)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362255)}")
        val txtError = view.findViewById<MaterialTextView>(2131362271)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362271)}")
        val editCodeLayout = view.findViewById<TextInputLayout>(2131362457)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362457)}")
        val btnNext = view.findViewById<MaterialButton>(2131362682)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362682)}")
        val txtRequestAgain = view.findViewById<MaterialTextView>(2131362770)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362770)}")
        val txtTitle = view.findViewById<TextView>(2131363039)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363039)}")

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val b: RegistrationVerifyCodeBinding = RegistrationVerifyCodeBinding(btnBack, view as ConstraintLayout, btnNext, editCodeField, editCodeLayout, txtDescription, txtError, txtRequestAgain)
        return b
    }

    /**
     * The inflater holds no state, so one shared instance serves every caller.
     */
    companion object { val INFLATER = VerifyCodeBindingInflater() }
}
