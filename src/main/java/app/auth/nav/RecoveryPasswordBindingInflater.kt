/*
 * Inflates the password reset layout and wraps it in a FragmentRecoveryPasswordBinding, following
 * the same steps as the other recovery inflaters. The inflater, optional parent and attach flag
 * come in as a three-argument function call. The view is inflated detached and attached only on
 * request. Eleven child views are then looked up in turn, and the first missing one aborts the
 * call. Nine of them are passed on to the binding, while recoveryHintText, scrollContent and
 * settingsTitle are only checked for presence.
 */
package app.auth.nav

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentRecoveryPasswordBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

/**
 * As a Function3 this object can be handed directly to code that builds the binding from
 * (LayoutInflater, ViewGroup?, Boolean).
 */
object RecoveryPasswordBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRecoveryPasswordBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentRecoveryPasswordBinding {
        // Passing false keeps the parent's layout params without attaching, so the returned view
        // is this layout's root.
        val view = p1.inflate(R.layout.fragment_recovery_password, p2, false)
        if (p3) {
            // The !! means a true flag with a null parent throws NullPointerException.
            p2!!.addView(view)
        }
        // Each required child view is looked up by its ID; a missing one fails with its resource name
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.postFormImageButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.postFormImageButton)}")
        // thirdInput holds the new password and fourthInput the repeated one; the binding depends
        // on this order.
        val etPassword = ViewBindings.findChildViewById<View>(view, R.id.thirdInput) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thirdInput)}")
        val etRepeatPassword = ViewBindings.findChildViewById<View>(view, R.id.fourthInput) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fourthInput)}")
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.registrationAccountInfoThirdLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationAccountInfoThirdLabel)}")
        val tvSubtitle = ViewBindings.findChildViewById<View>(view, R.id.fourthLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fourthLabel)}")
        val tvFooter = ViewBindings.findChildViewById<View>(view, R.id.registrationSecondLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationSecondLabel)}")
        // Presence check only; the result is discarded but a missing recoveryHintText still
        // throws.
        ViewBindings.findChildViewById<View>(view, R.id.recoveryHintText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recoveryHintText)}")
        val etPasswordLayout = ViewBindings.findChildViewById<View>(view, R.id.thirdLayout) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thirdLayout)}")
        val repeatPasswordLayout = ViewBindings.findChildViewById<View>(view, R.id.fourthLayout) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fourthLayout)}")
        val btnResetPassword = ViewBindings.findChildViewById<View>(view, R.id.registrationMaterialButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationMaterialButton)}")
        // scrollContent and settingsTitle are also checked and dropped, so the layout must keep
        // both.
        ViewBindings.findChildViewById<View>(view, R.id.scrollContent) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scrollContent)}")
        ViewBindings.findChildViewById<View>(view, R.id.settingsTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.settingsTitle)}")
        // The root must be a ConstraintLayout or the cast throws. Argument order must match the
        // constructor: back, password, repeat password, title, subtitle, footer, both input
        // layouts, reset button.
        return FragmentRecoveryPasswordBinding(
            view as ConstraintLayout,
            btnBack,
            etPassword,
            etRepeatPassword,
            tvTitle,
            tvSubtitle,
            tvFooter,
            etPasswordLayout,
            repeatPasswordLayout,
            btnResetPassword
        )
    }
}
