/*
 * Inflates the code verification layout and wraps it in a FragmentRecoveryVerifyCodeBinding. It
 * works as a three-argument function of inflater, optional parent and attach flag. The view is
 * inflated detached, attached only when asked, and each required child is looked up before the
 * binding exists, so an incomplete layout fails during inflation. Six children go into the binding
 * along with the root, and editCodeLayout and settingsTitle are only checked for presence.
 */
package app.auth.nav

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentRecoveryVerifyCodeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

/**
 * Being a Function3, the object can stand in directly for a (LayoutInflater, ViewGroup?, Boolean)
 * -> binding factory.
 */
object RecoveryVerifyCodeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRecoveryVerifyCodeBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentRecoveryVerifyCodeBinding {
        // false keeps attachment out of inflate, so the parent only contributes layout params and
        // the inflated root is returned.
        val view = p1.inflate(R.layout.fragment_recovery_verify_code, p2, false)
        if (p3) {
            // With the flag true, a null parent throws NullPointerException here.
            p2!!.addView(view)
        }
        // Each required child view is looked up by its ID; a missing one fails with its resource name
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.postFormImageButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.postFormImageButton)}")
        val etCode = ViewBindings.findChildViewById<View>(view, R.id.editCodeField) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.editCodeField)}")
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.registrationFirstLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationFirstLabel)}")
        val tvFooter = ViewBindings.findChildViewById<View>(view, R.id.registrationSecondLabel) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationSecondLabel)}")
        // The code field's layout is verified but not stored, so the binding offers no access to
        // it while the layout must still include it.
        ViewBindings.findChildViewById<View>(view, R.id.editCodeLayout) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.editCodeLayout)}")
        val btnSubmitCode = ViewBindings.findChildViewById<View>(view, R.id.registrationMaterialButton) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.registrationMaterialButton)}")
        // txtRequestAgain is exposed as the timer text, the seventh constructor argument.
        val tvTimer = ViewBindings.findChildViewById<View>(view, R.id.txtRequestAgain) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtRequestAgain)}")
        ViewBindings.findChildViewById<View>(view, R.id.settingsTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.settingsTitle)}")
        // The root must be a ConstraintLayout or the cast throws. Argument order must match the
        // constructor: back, code field, title, footer, submit, timer.
        return FragmentRecoveryVerifyCodeBinding(
            view as ConstraintLayout,
            btnBack,
            etCode,
            tvTitle,
            tvFooter,
            btnSubmitCode,
            tvTimer
        )
    }
}
