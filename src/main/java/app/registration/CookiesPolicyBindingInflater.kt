/*
 * Inflates the cookies-policy layout and wraps its ConstraintLayout root and back button in a
 * ButtonBarBinding. Callers share one INFLATER instance, and each invoke builds a new view tree.
 */
package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ButtonBarBinding
import com.torribex.live.R

class CookiesPolicyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ButtonBarBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonBarBinding {
        // The parent is passed only to supply layout params. When attachToParent is true the view
        // is added by hand, and a null parent then throws at the !!.
        val view = inflater.inflate(R.layout.fragment_cookies_policy, parent, false)
        if (attachToParent) parent!!.addView(view)

        // Every lookup is required, including those whose views never reach the binding. A missing
        // id throws NullPointerException naming the resource.
        val txtConfirm = view.findViewById<TextView>(R.id.txtConfirm) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtConfirm)}")
        val btnBack = view.findViewById<ImageButton>(R.id.postFormImageButton) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.postFormImageButton)}")
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtTitle)}")
        val scrollContent = view.findViewById<ScrollView>(R.id.scrollContent) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scrollContent)}")

        // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
        val b: ButtonBarBinding = ButtonBarBinding(view as ConstraintLayout, btnBack)
        return b
    }

    companion object { val INFLATER = CookiesPolicyBindingInflater() }
}
