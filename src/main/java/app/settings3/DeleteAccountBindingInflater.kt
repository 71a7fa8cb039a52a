/*
 * Builds the view binding for the fragment_delete_account layout by inflating it, adding it to the
 * parent when asked, and requiring five child views in a fixed order. The id variable is moved
 * forward before each lookup. A missing view therefore makes the nested checks fall through to the
 * exception, which reports that view's resource name.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentDeleteAccountBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

/** Inflates [FragmentDeleteAccountBinding]; throws if a required view is missing. */
object DeleteAccountBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteAccountBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDeleteAccountBinding {
    val rootView = inflater.inflate(R.layout.fragment_delete_account, parent, false)
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws here, before any view
      // lookup.
      parent!!.addView(rootView)
    }
    var id = R.id.btnBack
    val btnBack = ViewBindings.findChildViewById<View>(rootView, R.id.btnBack) as ImageButton?
    if (btnBack != null) {
      id = R.id.btnDelete
      // The view found under btnDelete is held as btnNext and given to the binding in that
      // position.
      val btnNext = ViewBindings.findChildViewById<View>(rootView, R.id.btnDelete) as MaterialButton?
      if (btnNext != null) {
        id = R.id.tvDescription
        val tvDescription = ViewBindings.findChildViewById<View>(rootView, R.id.tvDescription) as MaterialTextView?
        if (tvDescription != null) {
          id = R.id.tvDescriptionTitle
          val tvDescriptionTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tvDescriptionTitle) as TextView?
          if (tvDescriptionTitle != null) {
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tvTitle) as TextView?
            if (tvTitle != null) {
              return FragmentDeleteAccountBinding(rootView as ConstraintLayout,btnBack,btnNext)
            }
          }
        }
      }
    }
    val missingId = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + missingId)
  }
}
