/*
 * Builds the view binding for the fragment_delete_counter layout. It inflates the layout, attaches
 * it to the parent only when asked, then checks seven child views one by one, starting with
 * countdownLayout. Each check first stores the ID it is about to look up in id, so the first view
 * found missing is the one named in the thrown exception and later views are never searched. Only
 * when all seven are present is the binding built from the root and four of the views.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentDeleteCounterBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R

/** Inflates [FragmentDeleteCounterBinding]; throws if a required view is missing. */
object DeleteCounterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteCounterBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDeleteCounterBinding {
    val rootView = inflater.inflate(R.layout.fragment_delete_counter, parent, false)
    if (attachToParent) {
      parent!!.addView(rootView)
    }
    // Example: if countdownLayout and btnBack are present but btnContinueTime is missing, id ends
    // as R.id.btnContinueTime and the message carries that resource's name.
    var id = R.id.countdownLayout
    val countdownLayout = ViewBindings.findChildViewById<View>(rootView, R.id.countdownLayout) as FrameLayout?
    if (countdownLayout != null) {
      id = R.id.btnBack
      val btnBack = ViewBindings.findChildViewById<View>(rootView, R.id.btnBack) as ImageButton?
      if (btnBack != null) {
        id = R.id.btnContinueTime
        val btnContinueTime = ViewBindings.findChildViewById<View>(rootView, R.id.btnContinueTime) as MaterialButton?
        if (btnContinueTime != null) {
          id = R.id.btnDelete
          val btnDelete = ViewBindings.findChildViewById<View>(rootView, R.id.btnDelete) as MaterialButton?
          if (btnDelete != null) {
            id = R.id.tvHours
            val tvHours = ViewBindings.findChildViewById<View>(rootView, R.id.tvHours) as TextView?
            if (tvHours != null) {
              id = R.id.tvMinutes
              val tvMinutes = ViewBindings.findChildViewById<View>(rootView, R.id.tvMinutes) as TextView?
              if (tvMinutes != null) {
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tvTitle) as TextView?
                if (tvTitle != null) {
                  // Throws ClassCastException if the layout root is not a ConstraintLayout.
                  return FragmentDeleteCounterBinding(rootView as ConstraintLayout,btnBack,btnContinueTime,btnDelete,tvMinutes)
                }
              }
            }
          }
        }
      }
    }
    val missingId = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + missingId)
  }
}
