/*
 * Inflates the privacy-policy layout into a ButtonTextBinding that holds its ConstraintLayout
 * root, back button and policy text view. All callers share one INFLATER instance.
 */
package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ButtonTextBinding
import com.torribex.live.R

class PrivacyPolicyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ButtonTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonTextBinding {
        // attachToRoot stays false so the parent only supplies layout params. The view is added by
        // hand only when attachToParent is set, and that case requires a non-null parent.
        val view = inflater.inflate(R.layout.fragment_privacy_policy, parent, false)
        if (attachToParent) parent!!.addView(view)

        val btnBack = view.findViewById<ImageButton>(R.id.buttonProgressListButton) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.buttonProgressListButton)}")
        // The scroll view and footer lookups only check that the views exist. Their results are
        // discarded, but a missing id still throws NullPointerException with the resource name.
        view.findViewById<ScrollView>(R.id.privacyPolicyScrollView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.privacyPolicyScrollView)}")
        val txtText = view.findViewById<TextView>(R.id.privacyPolicyTextView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.privacyPolicyTextView)}")
        view.findViewById<TextView>(R.id.privacyFooterText) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.privacyFooterText)}")

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val b: ButtonTextBinding = ButtonTextBinding(view as ConstraintLayout, btnBack, txtText)
        return b
    }

    companion object { val INFLATER = PrivacyPolicyBindingInflater() }
}
