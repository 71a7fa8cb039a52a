package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ButtonBarBinding

class CookiesPolicyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ButtonBarBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonBarBinding {
        // Inflating unattached keeps the returned view as the layout root; attaching follows
        // explicitly when requested.
        val view = inflater.inflate(2131558498, parent, false)
        // Passing true with a null parent throws NullPointerException.
        if (attachToParent) parent!!.addView(view)

        // These lookups all require their views to exist, even those not passed into the binding.
        val txtConfirm = view.findViewById<TextView>(2131361944) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361944)}")
        val btnBack = view.findViewById<ImageButton>(2131362001) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362001)}")
        val txtTitle = view.findViewById<TextView>(2131362732) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362732)}")
        val scrollContent = view.findViewById<ScrollView>(2131362837) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362837)}")

        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        val b: ButtonBarBinding = ButtonBarBinding(view as ConstraintLayout, btnBack)
        return b
    }

    companion object { val INFLATER = CookiesPolicyBindingInflater() }
}
