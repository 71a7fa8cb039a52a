package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ConstraintButtonTextBinding

class TermsOfUseBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ConstraintButtonTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintButtonTextBinding {
        // Inflating unattached keeps the returned view as the layout root; attaching follows
        // explicitly when requested.
        val view = inflater.inflate(2131558561, parent, false)
        if (attachToParent) parent!!.addView(view)

        val btnBack = view.findViewById<ImageButton>(2131362033) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362033)}")
        // The result is discarded, but the lookup still enforces that the layout contains this
        // view.
        view.findViewById<ScrollView>(2131362953) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362953)}")
        val txtText = view.findViewById<TextView>(2131363290) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363290)}")
        view.findViewById<TextView>(2131363291) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363291)}")

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        val b: ConstraintButtonTextBinding = ConstraintButtonTextBinding(view as ConstraintLayout, btnBack, txtText)
        return b
    }

    companion object { val INFLATER = TermsOfUseBindingInflater() }
}
