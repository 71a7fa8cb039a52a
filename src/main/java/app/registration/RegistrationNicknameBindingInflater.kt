/*
 * Inflates the nickname registration layout into a RegistrationNicknameBinding, checking required
 * child views one by one. Each lookup first records its id; the first missing view ends the
 * labelled run block, and that id is reported in a NullPointerException. The last three lookups
 * only confirm that registrationNicknameFirstText, settingsTitle and nicknameHintText exist, and
 * none of them reaches the binding.
 */
package app.registration

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RegistrationNicknameBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView
import kotlin.jvm.functions.Function3

object RegistrationNicknameBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, RegistrationNicknameBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): RegistrationNicknameBinding {
        // The layout is inflated without attaching, so the layout root is returned and can be cast
        // to ConstraintLayout. Attaching happens next, only on request, and a null parent then
        // throws.
        val view = inflater.inflate(R.layout.fragment_registration_nickname, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Id of the required child view that is looked up last; reported when it is missing
        var id = R.id.postFormImageButton
        run lookup@{
            // A view found under this id but of another type throws ClassCastException rather than
            // the missing-view error.
            val imageButton = ViewBindings.findChildViewById<View>(view, R.id.postFormImageButton) as ImageButton? ?: return@lookup
            id = R.id.registrationNicknameEditText
            val editText = ViewBindings.findChildViewById<View>(view, R.id.registrationNicknameEditText) as TextInputEditText? ?: return@lookup
            id = R.id.registrationNicknameFirstLabel
            val firstLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationNicknameFirstLabel) as MaterialTextView? ?: return@lookup
            id = R.id.registrationSecondLabel
            val secondLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationSecondLabel) as MaterialTextView? ?: return@lookup
            id = R.id.registrationNicknameInputLayout
            val inputLayout = ViewBindings.findChildViewById<View>(view, R.id.registrationNicknameInputLayout) as TextInputLayout? ?: return@lookup
            id = R.id.registrationMaterialButton
            val materialButton = ViewBindings.findChildViewById<View>(view, R.id.registrationMaterialButton) as MaterialButton? ?: return@lookup
            id = R.id.privacyPolicyView
            val privacyPolicyView =
                ViewBindings.findChildViewById<View>(view, R.id.privacyPolicyView) as PrivacyPolicyAndTermsInfoView? ?: return@lookup
            id = R.id.registrationNicknameFirstText
            // From here on the checks are presence-only; removing any of these views from the
            // layout still makes inflation fail.
            if (ViewBindings.findChildViewById<View>(view, R.id.registrationNicknameFirstText) as MaterialTextView? == null) return@lookup
            id = R.id.settingsTitle
            if (ViewBindings.findChildViewById<View>(view, R.id.settingsTitle) as TextView? == null) return@lookup
            id = R.id.nicknameHintText
            if (ViewBindings.findChildViewById<View>(view, R.id.nicknameHintText) as MaterialTextView? == null) return@lookup
            // This leaves invoke directly, since run is inline. The argument order must follow the
            // RegistrationNicknameBinding constructor.
            return RegistrationNicknameBinding(
                view as ConstraintLayout, imageButton, editText, firstLabel, secondLabel,
                inputLayout, materialButton, privacyPolicyView
            )
        }
        // Example: if nicknameHintText is missing, id still holds R.id.nicknameHintText, so the
        // message names it in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
