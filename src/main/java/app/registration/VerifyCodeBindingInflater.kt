/*
 * Inflates the registration verify-code screen and gathers its controls into a
 * RegistrationVerifyCodeBinding. These are the back button, code field and its layout, two labels,
 * next button and request-again text. Each invoke builds a fresh view tree, and the shared
 * INFLATER keeps no fields, so one instance serves every caller.
 */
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
import com.torribex.live.R

class VerifyCodeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RegistrationVerifyCodeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RegistrationVerifyCodeBinding {
        // The parent is passed only for layout params. Attaching happens on the next line and
        // needs a non-null parent when attachToParent is true.
        val view = inflater.inflate(R.layout.fragment_registration_verify_code, parent, false)
        if (attachToParent) parent!!.addView(view)

        // Each required id is checked in order. The first missing one throws NullPointerException
        // naming that resource, so the later lookups never run.
        val btnBack = view.findViewById<ImageButton>(R.id.postFormImageButton)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.postFormImageButton)}")
        val editCodeField = view.findViewById<TextInputEditText>(R.id.editCodeField)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.editCodeField)}")
        val txtDescription = view.findViewById<MaterialTextView>(R.id.registrationFirstLabel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationFirstLabel)}")
        val txtError = view.findViewById<MaterialTextView>(R.id.registrationSecondLabel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationSecondLabel)}")
        val editCodeLayout = view.findViewById<TextInputLayout>(R.id.editCodeLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.editCodeLayout)}")
        val btnNext = view.findViewById<MaterialButton>(R.id.registrationMaterialButton)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationMaterialButton)}")
        val txtRequestAgain = view.findViewById<MaterialTextView>(R.id.txtRequestAgain)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtRequestAgain)}")
        // The title must exist, but it is not handed to the binding.
        val txtTitle = view.findViewById<TextView>(R.id.settingsTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.settingsTitle)}")

        // Arguments are positional: the back button comes before the root, and the labels go in as
        // description then error. Any change to the lookups must keep this order, and a root that
        // is not a ConstraintLayout throws ClassCastException.
        val b: RegistrationVerifyCodeBinding = RegistrationVerifyCodeBinding(btnBack, view as ConstraintLayout, btnNext, editCodeField, editCodeLayout, txtDescription, txtError, txtRequestAgain)
        return b
    }

    companion object { val INFLATER = VerifyCodeBindingInflater() }
}
