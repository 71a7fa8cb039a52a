package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PersonalInfoBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Inflates [View] that is described by PersonalInfoBinding
 */
object PersonalInfoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PersonalInfoBinding {

  /**
   * Eleven required children are checked in order. The first null aborts with its resource name in
   * the message.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      PersonalInfoBinding {
    // The view is inflated unattached; it is added to the parent below only when requested.
    val root = inflater.inflate(2131558522, parent, false)
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    missingId = 2131361971
    val cityAutoComplete = ViewBindings.findChildViewById<View>(root, 2131361971) as MaterialAutoCompleteTextView?
    if (cityAutoComplete != null) {
      missingId = 2131362223
      val nameEdit = ViewBindings.findChildViewById<View>(root, 2131362223) as TextInputEditText?
      if (nameEdit != null) {
        missingId = 2131362417
        val backButton = ViewBindings.findChildViewById<View>(root, 2131362417) as ImageButton?
        if (backButton != null) {
          missingId = 2131362615
          val nextButton = ViewBindings.findChildViewById<View>(root, 2131362615) as MaterialButton?
          if (nextButton != null) {
            missingId = 2131362617
            // This ID is cast to MaterialButton. A view of another type here throws
            // ClassCastException rather than the missing-view error.
            val bioPlaceholderText = ViewBindings.findChildViewById<View>(root, 2131362617) as MaterialButton?
            if (bioPlaceholderText != null) {
              missingId = 2131363013
              val bioEdit = ViewBindings.findChildViewById<View>(root, 2131363013) as TextInputEditText?
              if (bioEdit != null) {
                missingId = 2131363016
                val nameLayout = ViewBindings.findChildViewById<View>(root, 2131363016) as TextInputLayout?
                if (nameLayout != null) {
                  missingId = 2131363020
                  val cityLayout = ViewBindings.findChildViewById<View>(root, 2131363020) as TextInputLayout?
                  if (cityLayout != null) {
                    missingId = 2131363022
                    val bioPlaceholderLayout = ViewBindings.findChildViewById<View>(root, 2131363022) as TextInputLayout?
                    if (bioPlaceholderLayout != null) {
                      missingId = 2131363221
                      val titleText = ViewBindings.findChildViewById<View>(root, 2131363221) as TextView?
                      if (titleText != null) {
                        missingId = 2131363298
                        val subtitleText = ViewBindings.findChildViewById<View>(root, 2131363298) as TextView?
                        if (subtitleText != null) {
                          // The three layouts and the subtitle are only checked for presence. The
                          // binding keeps the root and seven children.
                          return PersonalInfoBinding(root as ConstraintLayout, cityAutoComplete,
                              nameEdit, backButton, nextButton, bioPlaceholderText, bioEdit,
                              titleText)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a check found null; missingId then holds that child's ID.
    val missingResourceName = root.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
