/*
 * Inflates fragment_information and builds an InformationBinding from its LinearLayout root, the
 * back button and two text views. Lookups run in order, and it throws NullPointerException naming
 * the first required view not found.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.InformationBinding
import com.torribex.live.R
object InformationFragmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> InformationBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): InformationBinding {
        // It is inflated unattached and added by hand, so attachToParent true with a null parent
        // throws at parent!!.
        val v = inflater.inflate(R.layout.fragment_information, parent, false)
        if (attachToParent) parent!!.addView(v)
        // Id reported when a required child view is missing
        var missingViewId = R.id.backButton
        (ViewBindings.findChildViewById<View>(v, R.id.backButton) as ImageButton?)?.let { imageButton ->
            missingViewId = R.id.informationTitle
            (ViewBindings.findChildViewById<View>(v, R.id.informationTitle) as TextView?)?.let { firstText ->
                missingViewId = R.id.informationText
                (ViewBindings.findChildViewById<View>(v, R.id.informationText) as TextView?)?.let { secondText ->
                    return InformationBinding(v as LinearLayout, imageButton, firstText, secondText)
                }
            }
        }
        // missingViewId moves to each id just before its lookup, so a missing informationTitle is
        // reported as informationTitle, not backButton.
        val missingId: String = v.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
