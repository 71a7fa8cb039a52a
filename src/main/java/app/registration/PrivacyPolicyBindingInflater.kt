package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ButtonTextBinding

class PrivacyPolicyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ButtonTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonTextBinding {
        // Inflating unattached keeps the returned view as the layout root; attaching follows
        // explicitly when requested.
        val view = inflater.inflate(2131558533, parent, false)
        if (attachToParent) parent!!.addView(view)

        val btnBack = view.findViewById<ImageButton>(2131362033) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362033)}")
        // The result is discarded, but the lookup still enforces that this view exists in the
        // layout.
        view.findViewById<ScrollView>(2131362953) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362953)}")
        val txtText = view.findViewById<TextView>(2131363251) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363251)}")
        view.findViewById<TextView>(2131363252) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363252)}")

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        val b: ButtonTextBinding = ButtonTextBinding(view as ConstraintLayout, btnBack, txtText)
        return b
    }

    companion object { val INFLATER = PrivacyPolicyBindingInflater() }
}
