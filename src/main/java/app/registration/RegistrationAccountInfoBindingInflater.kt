/*
 * Inflates the account-info registration layout into an AccountInfoBinding and checks that each
 * required child view exists. Views are fetched one at a time inside a labelled run block. When a
 * view is missing, control leaves the block, and the exception names the id recorded just before
 * that lookup. Some views are only checked for presence and never passed to the binding, so
 * removing them from the layout still makes inflation fail.
 */
package app.registration

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AccountInfoBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView
import kotlin.jvm.functions.Function3

/**
 * Adapts the binding's three-argument inflate to Function3. The arity 3, owner class and
 * signature string describe that reference, so they must be changed together with the binding's
 * inflate signature.
 */
object RegistrationAccountInfoBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, AccountInfoBinding> {
    /**
     * Callers get the usual view-binding inflate contract: when attachToParent is true the root is
     * added to parent, and when it is false the root is left detached.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AccountInfoBinding {
        // The layout is always inflated with attachToRoot false, so the returned view is the
        // layout's own root, which is later cast to ConstraintLayout; attaching is done by hand
        // below.
        val view = inflater.inflate(R.layout.fragment_registration_account_info, parent, false)
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null parent throws
            // here, before any child lookup.
            parent!!.addView(view)
        }
        // Id of the required child view that is looked up last; reported when it is missing
        var id = R.id.txtConfirm
        // Each return@lookup leaves only this lambda, so control falls through to the error path
        // below. The return of the binding inside it leaves invoke itself, because run is inline.
        run lookup@{
            // txtConfirm must exist but is not stored in the binding. If a view is present under
            // the expected id but has a different type, the cast fails with ClassCastException
            // instead of the missing-view error.
            if (ViewBindings.findChildViewById<View>(view, R.id.txtConfirm) as TextView? == null) return@lookup
            id = R.id.postFormImageButton
            val imageButton = ViewBindings.findChildViewById<View>(view, R.id.postFormImageButton) as ImageButton? ?: return@lookup
            id = R.id.firstInput
            val firstInput = ViewBindings.findChildViewById<View>(view, R.id.firstInput) as TextInputEditText? ?: return@lookup
            id = R.id.secondInput
            val secondInput = ViewBindings.findChildViewById<View>(view, R.id.secondInput) as TextInputEditText? ?: return@lookup
            id = R.id.thirdInput
            val thirdInput = ViewBindings.findChildViewById<View>(view, R.id.thirdInput) as TextInputEditText? ?: return@lookup
            id = R.id.fourthInput
            val fourthInput = ViewBindings.findChildViewById<View>(view, R.id.fourthInput) as TextInputEditText? ?: return@lookup
            id = R.id.fifthInput
            val fifthInput = ViewBindings.findChildViewById<View>(view, R.id.fifthInput) as TextInputEditText? ?: return@lookup
            id = R.id.registrationAccountInfoFirstLabel
            val firstLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationAccountInfoFirstLabel) as MaterialTextView? ?: return@lookup
            id = R.id.registrationAccountInfoSecondLabel
            val secondLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationAccountInfoSecondLabel) as MaterialTextView? ?: return@lookup
            id = R.id.registrationAccountInfoThirdLabel
            val thirdLabel = ViewBindings.findChildViewById<View>(view, R.id.registrationAccountInfoThirdLabel) as MaterialTextView? ?: return@lookup
            id = R.id.fourthLabel
            val fourthLabel = ViewBindings.findChildViewById<View>(view, R.id.fourthLabel) as MaterialTextView? ?: return@lookup
            id = R.id.fifthLabel
            val fifthLabel = ViewBindings.findChildViewById<View>(view, R.id.fifthLabel) as MaterialTextView? ?: return@lookup
            id = R.id.firstLayout
            val firstLayout = ViewBindings.findChildViewById<View>(view, R.id.firstLayout) as TextInputLayout? ?: return@lookup
            id = R.id.btnShowPassword
            // Like txtConfirm and settingsTitle, this is a presence check only.
            if (ViewBindings.findChildViewById<View>(view, R.id.btnShowPassword) as MaterialButton? == null) return@lookup
            id = R.id.secondLayout
            val secondLayout = ViewBindings.findChildViewById<View>(view, R.id.secondLayout) as TextInputLayout? ?: return@lookup
            id = R.id.thirdLayout
            val thirdLayout = ViewBindings.findChildViewById<View>(view, R.id.thirdLayout) as TextInputLayout? ?: return@lookup
            id = R.id.fourthLayout
            val fourthLayout = ViewBindings.findChildViewById<View>(view, R.id.fourthLayout) as TextInputLayout? ?: return@lookup
            id = R.id.fifthLayout
            val fifthLayout = ViewBindings.findChildViewById<View>(view, R.id.fifthLayout) as TextInputLayout? ?: return@lookup
            id = R.id.registrationMaterialButton
            val materialButton = ViewBindings.findChildViewById<View>(view, R.id.registrationMaterialButton) as MaterialButton? ?: return@lookup
            id = R.id.privacyPolicyView
            val privacyPolicyView =
                ViewBindings.findChildViewById<View>(view, R.id.privacyPolicyView) as PrivacyPolicyAndTermsInfoView? ?: return@lookup
            id = R.id.settingsTitle
            if (ViewBindings.findChildViewById<View>(view, R.id.settingsTitle) as TextView? == null) return@lookup
            // The root must be a ConstraintLayout, or this cast throws. The argument order has to
            // match the AccountInfoBinding constructor: root, image button, five inputs, five
            // labels, five layouts, button, then privacy view.
            return AccountInfoBinding(
                view as ConstraintLayout, imageButton,
                firstInput, secondInput, thirdInput, fourthInput, fifthInput,
                firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel,
                firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
                materialButton, privacyPolicyView
            )
        }
        // Example: if fourthLabel is absent, id was set to R.id.fourthLabel just before its
        // lookup, so the message names that entry in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
