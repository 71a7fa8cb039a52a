/*
 * Builds the view binding for the fragment_email_change_verify_code layout, requiring eight child
 * views looked up in a fixed order from ibBack to tvToolbarTitle. The layout is inflated without
 * attaching and is added to the parent afterwards only when attachToParent is true. Before each
 * lookup, id is set to the ID being sought. A null result then drops out of the nested checks, and
 * the NullPointerException names the first missing view.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentEmailChangeVerifyCodeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

/** Inflates [FragmentEmailChangeVerifyCodeBinding]; throws if a required view is missing. */
object EmailChangeVerifyCodeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmailChangeVerifyCodeBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEmailChangeVerifyCodeBinding {
    val rootView = inflater.inflate(R.layout.fragment_email_change_verify_code, parent, false)
    if (attachToParent) {
      parent!!.addView(rootView)
    }
    var id = R.id.ibBack
    // The back button is looked up under ibBack and the description under tvCodeDescription. The
    // local names differ from these IDs, and the error message uses the IDs.
    val btnBack = ViewBindings.findChildViewById<View>(rootView, R.id.ibBack) as ImageButton?
    if (btnBack != null) {
      id = R.id.btnSave
      val btnSave = ViewBindings.findChildViewById<View>(rootView, R.id.btnSave) as MaterialButton?
      if (btnSave != null) {
        id = R.id.tvCodeDescription
        val tvDescription = ViewBindings.findChildViewById<View>(rootView, R.id.tvCodeDescription) as MaterialTextView?
        if (tvDescription != null) {
          id = R.id.tvTimer
          val tvTimer = ViewBindings.findChildViewById<View>(rootView, R.id.tvTimer) as MaterialTextView?
          if (tvTimer != null) {
            id = R.id.tvWarning
            val tvWarning = ViewBindings.findChildViewById<View>(rootView, R.id.tvWarning) as MaterialTextView?
            if (tvWarning != null) {
              id = R.id.tfCode
              val tfCode = ViewBindings.findChildViewById<View>(rootView, R.id.tfCode) as TextInputEditText?
              if (tfCode != null) {
                id = R.id.tilPhone
                val tilPhone = ViewBindings.findChildViewById<View>(rootView, R.id.tilPhone) as TextInputLayout?
                if (tilPhone != null) {
                  id = R.id.tvToolbarTitle
                  val tvTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tvToolbarTitle) as TextView?
                  if (tvTitle != null) {
                    // This binding takes the back button before the root, unlike the argument
                    // order of the other inflaters in this package. The root cast throws
                    // ClassCastException if the root is not a ConstraintLayout.
                    return FragmentEmailChangeVerifyCodeBinding(btnBack,rootView as ConstraintLayout,btnSave,tfCode,tilPhone,tvDescription,tvTimer,tvWarning)
                  }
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
