/*
 * Inflates the registration layout into a RegistrationBinding, verifying each required child view
 * in a fixed order before building the binding. A missing view leaves the labelled run block
 * early, and the id stored just before that lookup is reported in a NullPointerException.
 * labelsLayout and settingsTitle must exist but are not kept.
 */
package app.registration

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RegistrationBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView
import kotlin.jvm.functions.Function3

object RegistrationBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, RegistrationBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): RegistrationBinding {
        // The layout is inflated detached, so the result is the layout root itself; it is added to
        // parent by hand below only when requested.
        val view = inflater.inflate(R.layout.fragment_registration, parent, false)
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws.
            parent!!.addView(view)
        }
        // Id of the required child view that is looked up last; reported when it is missing
        var id = R.id.registrationImageButton
        run lookup@{
            val imageButton = ViewBindings.findChildViewById<View>(view, R.id.registrationImageButton) as ImageButton? ?: return@lookup
            id = R.id.emailInput
            val emailInput = ViewBindings.findChildViewById<View>(view, R.id.emailInput) as TextInputEditText? ?: return@lookup
            id = R.id.registrationFirstLabel
            val firstLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationFirstLabel) as MaterialTextView? ?: return@lookup
            id = R.id.registrationSecondLabel
            val secondLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationSecondLabel) as MaterialTextView? ?: return@lookup
            id = R.id.labelsLayout
            // This is a LinearLayout presence check only; the found view is dropped.
            if (ViewBindings.findChildViewById<View>(view, R.id.labelsLayout) as LinearLayout? == null) return@lookup
            id = R.id.registrationInputLayout
            val inputLayout = ViewBindings.findChildViewById<View>(view, R.id.registrationInputLayout) as TextInputLayout? ?: return@lookup
            id = R.id.registrationThirdLabel
            val thirdLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationThirdLabel) as MaterialTextView? ?: return@lookup
            id = R.id.registrationMaterialButton
            val materialButton = ViewBindings.findChildViewById<View>(view, R.id.registrationMaterialButton) as MaterialButton? ?: return@lookup
            id = R.id.privacyPolicyView
            val privacyPolicyView =
                ViewBindings.findChildViewById<View>(view, R.id.privacyPolicyView) as PrivacyPolicyAndTermsInfoView? ?: return@lookup
            id = R.id.settingsTitle
            if (ViewBindings.findChildViewById<View>(view, R.id.settingsTitle) as TextView? == null) return@lookup
            // This is a non-local return from invoke through the inline run. The root cast
            // requires a ConstraintLayout root, and the argument order must match the
            // RegistrationBinding constructor.
            return RegistrationBinding(
                view as ConstraintLayout, imageButton, emailInput, firstLabel, secondLabel,
                inputLayout, thirdLabel, materialButton, privacyPolicyView
            )
        }
        // This is reached only when a lookup returned early. For example, a missing
        // registrationThirdLabel yields a message naming that id in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
