/*
 * Inflates the terms-of-use layout into a ConstraintButtonTextBinding of root, back button and
 * title text. It follows the same inflate-then-check steps as the privacy-policy inflater,
 * including that inflater's scroll view id.
 */
package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ConstraintButtonTextBinding
import com.torribex.live.R

class TermsOfUseBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ConstraintButtonTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintButtonTextBinding {
        val view = inflater.inflate(R.layout.fragment_terms_of_use, parent, false)
        // If attachToParent is true and parent is null, this throws at the !!.
        if (attachToParent) parent!!.addView(view)

        val btnBack = view.findViewById<ImageButton>(R.id.buttonProgressListButton) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.buttonProgressListButton)}")
        // The scroll view and footer are looked up only to fail early when absent; neither reaches
        // the binding.
        view.findViewById<ScrollView>(R.id.privacyPolicyScrollView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.privacyPolicyScrollView)}")
        val txtText = view.findViewById<TextView>(R.id.termsOfUseTitleText) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.termsOfUseTitleText)}")
        view.findViewById<TextView>(R.id.termsFooterText) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.termsFooterText)}")

        // The text argument is the view found under termsOfUseTitleText. The root cast requires a
        // ConstraintLayout.
        val b: ConstraintButtonTextBinding = ConstraintButtonTextBinding(view as ConstraintLayout, btnBack, txtText)
        return b
    }

    companion object { val INFLATER = TermsOfUseBindingInflater() }
}
