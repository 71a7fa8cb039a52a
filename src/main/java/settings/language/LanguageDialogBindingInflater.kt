/*
 * Builds DialogChangeAppLanguageBinding by inflating the language dialog layout, optionally
 * attaching it to the parent, then looking up each required view by id; the first missing view
 * aborts with an exception naming its resource.
 */
package settings.language

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.torribex.live.R
import com.torribex.live.databinding.DialogChangeAppLanguageBinding

object LanguageDialogBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogChangeAppLanguageBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): DialogChangeAppLanguageBinding {
        // Inflated with attachToRoot false, so attaching is done by hand below; when p2 is true,
        // p1 must be non-null or the !! throws.
        val root = p0.inflate(R.layout.dialog_change_app_language, p1, false)
        if (p2) p1!!.addView(root)
        // Yields the id of the first required view that is missing
        val missingId = root.run {
            // The checks run in this order, so if enButton exists but kkButton does not, missingId
            // is R.id.kkButton.
            val enButton = ViewBindings.findChildViewById<View>(this, R.id.enButton) as MaterialRadioButton?
                ?: return@run R.id.enButton
            val kkButton =
                ViewBindings.findChildViewById<View>(this, R.id.kkButton) as MaterialRadioButton?
                    ?: return@run R.id.kkButton
            val languagesRadioGroup =
                ViewBindings.findChildViewById<View>(this, R.id.languagesRadioGroup) as RadioGroup?
                    ?: return@run R.id.languagesRadioGroup
            val ruButton = ViewBindings.findChildViewById<View>(this, R.id.ruButton) as MaterialRadioButton?
                ?: return@run R.id.ruButton
            // byDeviceButton and titleTextView must exist, but neither is passed to the binding.
            ViewBindings.findChildViewById<View>(this, R.id.byDeviceButton) as MaterialRadioButton?
                ?: return@run R.id.byDeviceButton
            val ukButton =
                ViewBindings.findChildViewById<View>(this, R.id.ukButton) as MaterialRadioButton?
                    ?: return@run R.id.ukButton
            ViewBindings.findChildViewById<View>(this, R.id.titleTextView) as TextView?
                ?: return@run R.id.titleTextView
            // This return leaves invoke itself, so reaching the code below means a view was
            // missing; root must be a LinearLayout or the cast throws.
            return DialogChangeAppLanguageBinding(
                root as LinearLayout,
                enButton,
                kkButton,
                languagesRadioGroup,
                ruButton,
                ukButton
            )
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
