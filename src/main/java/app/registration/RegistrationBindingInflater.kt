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
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView
import kotlin.jvm.functions.Function3

object RegistrationBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, RegistrationBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): RegistrationBinding {
        // Inflated unattached and added below only on request. A null parent with attachToParent
        // true fails at the non-null assertion.
        val view = inflater.inflate(2131558542, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Id of the required child view that is looked up last; reported when it is missing
        var id = 2131362127
        // Each id is stored before its lookup, so a null result leaves id naming the absent view
        // for the error below. The lookup order decides which missing view is reported when
        // several are absent.
        run lookup@{
            val imageButton = ViewBindings.findChildViewById<View>(view, 2131362127) as ImageButton? ?: return@lookup
            id = 2131362242
            val emailInput = ViewBindings.findChildViewById<View>(view, 2131362242) as TextInputEditText? ?: return@lookup
            id = 2131362255
            val firstLabel = ViewBindings.findChildViewById<View>(view, 2131362255) as MaterialTextView? ?: return@lookup
            id = 2131362271
            val secondLabel = ViewBindings.findChildViewById<View>(view, 2131362271) as MaterialTextView? ?: return@lookup
            id = 2131362402
            // Required to be present but not kept in the binding, like the final TextView check.
            if (ViewBindings.findChildViewById<View>(view, 2131362402) as LinearLayout? == null) return@lookup
            id = 2131362459
            val inputLayout = ViewBindings.findChildViewById<View>(view, 2131362459) as TextInputLayout? ?: return@lookup
            id = 2131362574
            val thirdLabel = ViewBindings.findChildViewById<View>(view, 2131362574) as MaterialTextView? ?: return@lookup
            id = 2131362682
            val materialButton = ViewBindings.findChildViewById<View>(view, 2131362682) as MaterialButton? ?: return@lookup
            id = 2131362735
            val privacyPolicyView =
                ViewBindings.findChildViewById<View>(view, 2131362735) as PrivacyPolicyAndTermsInfoView? ?: return@lookup
            id = 2131363039
            if (ViewBindings.findChildViewById<View>(view, 2131363039) as TextView? == null) return@lookup
            // The root must be a ConstraintLayout, or the cast throws ClassCastException instead
            // of the missing-view error.
            return RegistrationBinding(
                view as ConstraintLayout, imageButton, emailInput, firstLabel, secondLabel,
                inputLayout, thirdLabel, materialButton, privacyPolicyView
            )
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
