/*
 * Inflates the account recovery layout and wraps it in a FragmentRecoveryBinding. The object
 * serves as a three-argument function taking an inflater, an optional parent and an attach flag.
 * The view is inflated detached and added to the parent only when the flag is set. Every required
 * child is then looked up before the binding is built, so a layout missing any of them fails at
 * inflation rather than on first use. Two of the looked-up views are only checked for presence and
 * are not kept in the binding.
 */
package app.auth.nav

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentRecoveryBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

/**
 * Implementing Function3 lets this object be passed wherever a (LayoutInflater, ViewGroup?,
 * Boolean) -> binding factory is expected.
 */
object RecoveryBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRecoveryBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentRecoveryBinding {
        // attachToRoot is false so the parent only supplies layout params, and the returned view
        // is the inflated root rather than the parent.
        val view = p1.inflate(R.layout.fragment_recovery, p2, false)
        if (p3) {
            // Calling with the flag true and a null parent throws a NullPointerException here.
            p2!!.addView(view)
        }
        // Each required child view is looked up by its ID; a missing one fails with its resource name
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.postFormImageButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.postFormImageButton)}")
        val emailInput = ViewBindings.findChildViewById<View>(view, R.id.emailInput) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.emailInput)}")
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.registrationFirstLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationFirstLabel)}")
        val tvSubtitle = ViewBindings.findChildViewById<View>(view, R.id.registrationSecondLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationSecondLabel)}")
        val emailInputLayout = ViewBindings.findChildViewById<View>(view, R.id.registrationInputLayout) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationInputLayout)}")
        val btnSubmit = ViewBindings.findChildViewById<View>(view, R.id.registrationMaterialButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationMaterialButton)}")
        // settingsTitle and nicknameHintText are checked but their results are discarded, so
        // removing either from the layout still fails inflation.
        ViewBindings.findChildViewById<View>(view, R.id.settingsTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.settingsTitle)}")
        ViewBindings.findChildViewById<View>(view, R.id.nicknameHintText) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nicknameHintText)}")
        // The root must be a ConstraintLayout or the cast throws ClassCastException. Arguments
        // follow the constructor order: back button, email field, title, subtitle, email layout,
        // submit button.
        return FragmentRecoveryBinding(
            view as ConstraintLayout,
            btnBack,
            emailInput,
            tvTitle,
            tvSubtitle,
            emailInputLayout,
            btnSubmit
        )
    }
}
