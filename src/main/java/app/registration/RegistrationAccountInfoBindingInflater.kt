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
import com.torribex.live.presentation.views.PrivacyPolicyAndTermsInfoView
import kotlin.jvm.functions.Function3

/**
 * Adapts the binding's three-argument inflate to Function3. The arity 3, owner class and
 * signature string describe that reference, so they must be changed together with the binding's
 * inflate signature.
 */
object RegistrationAccountInfoBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, AccountInfoBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): AccountInfoBinding {
        // Inflated with attach false so the parent only supplies layout params. It is added below
        // only on request, so it is never attached twice.
        val view = inflater.inflate(2131558543, parent, false)
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent!!.addView(view)
        }
        // Id of the required child view that is looked up last; reported when it is missing
        var id = 2131361944
        // Each id is stored before its lookup, so a null result exits the block with id naming the
        // absent view. The return inside builds the binding only when every lookup succeeded.
        run lookup@{
            // Required to be present but not passed to the binding. The same holds for the two
            // other presence-only checks below.
            if (ViewBindings.findChildViewById<View>(view, 2131361944) as TextView? == null) return@lookup
            id = 2131362001
            val imageButton = ViewBindings.findChildViewById<View>(view, 2131362001) as ImageButton? ?: return@lookup
            id = 2131362238
            val firstInput = ViewBindings.findChildViewById<View>(view, 2131362238) as TextInputEditText? ?: return@lookup
            id = 2131362246
            val secondInput = ViewBindings.findChildViewById<View>(view, 2131362246) as TextInputEditText? ?: return@lookup
            id = 2131362248
            val thirdInput = ViewBindings.findChildViewById<View>(view, 2131362248) as TextInputEditText? ?: return@lookup
            id = 2131362249
            val fourthInput = ViewBindings.findChildViewById<View>(view, 2131362249) as TextInputEditText? ?: return@lookup
            id = 2131362251
            val fifthInput = ViewBindings.findChildViewById<View>(view, 2131362251) as TextInputEditText? ?: return@lookup
            id = 2131362265
            val firstLabel = ViewBindings.findChildViewById<View>(view, 2131362265) as MaterialTextView? ?: return@lookup
            id = 2131362266
            val secondLabel = ViewBindings.findChildViewById<View>(view, 2131362266) as MaterialTextView? ?: return@lookup
            id = 2131362268
            val thirdLabel = ViewBindings.findChildViewById<View>(view, 2131362268) as MaterialTextView? ?: return@lookup
            id = 2131362269
            val fourthLabel = ViewBindings.findChildViewById<View>(view, 2131362269) as MaterialTextView? ?: return@lookup
            id = 2131362270
            val fifthLabel = ViewBindings.findChildViewById<View>(view, 2131362270) as MaterialTextView? ?: return@lookup
            id = 2131362455
            val firstLayout = ViewBindings.findChildViewById<View>(view, 2131362455) as TextInputLayout? ?: return@lookup
            id = 2131362456
            if (ViewBindings.findChildViewById<View>(view, 2131362456) as MaterialButton? == null) return@lookup
            id = 2131362462
            val secondLayout = ViewBindings.findChildViewById<View>(view, 2131362462) as TextInputLayout? ?: return@lookup
            id = 2131362464
            val thirdLayout = ViewBindings.findChildViewById<View>(view, 2131362464) as TextInputLayout? ?: return@lookup
            id = 2131362465
            val fourthLayout = ViewBindings.findChildViewById<View>(view, 2131362465) as TextInputLayout? ?: return@lookup
            id = 2131362467
            val fifthLayout = ViewBindings.findChildViewById<View>(view, 2131362467) as TextInputLayout? ?: return@lookup
            id = 2131362682
            val materialButton = ViewBindings.findChildViewById<View>(view, 2131362682) as MaterialButton? ?: return@lookup
            id = 2131362735
            val privacyPolicyView =
                ViewBindings.findChildViewById<View>(view, 2131362735) as PrivacyPolicyAndTermsInfoView? ?: return@lookup
            id = 2131363039
            if (ViewBindings.findChildViewById<View>(view, 2131363039) as TextView? == null) return@lookup
            // The cast assumes the layout's root is a ConstraintLayout. Any other root gives
            // ClassCastException instead of the missing-view error.
            return AccountInfoBinding(
                view as ConstraintLayout, imageButton,
                firstInput, secondInput, thirdInput, fourthInput, fifthInput,
                firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel,
                firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
                materialButton, privacyPolicyView
            )
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
