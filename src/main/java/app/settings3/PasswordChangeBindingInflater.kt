package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PasswordChangeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Inflates [View] that is described by PasswordChangeBinding
 */
object PasswordChangeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PasswordChangeBinding {

  /**
   * Required children are checked in a fixed order. The binding is returned only when all ten are
   * present; otherwise this throws, naming the first missing ID.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      PasswordChangeBinding {
    // The view is inflated unattached so that it is added to the parent at most once, and only on
    // request.
    val root = inflater.inflate(2131558520, parent, false)
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    // missingId is set before each lookup so the exception reports exactly the child that failed.
    missingId = 2131362222
    val oldPasswordEdit = ViewBindings.findChildViewById<View>(root, 2131362222) as TextInputEditText?
    if (oldPasswordEdit != null) {
      missingId = 2131362230
      val newPasswordEdit = ViewBindings.findChildViewById<View>(root, 2131362230) as TextInputEditText?
      if (newPasswordEdit != null) {
        missingId = 2131362232
        val confirmPasswordEdit = ViewBindings.findChildViewById<View>(root, 2131362232) as TextInputEditText?
        if (confirmPasswordEdit != null) {
          missingId = 2131362417
          val toggleButton = ViewBindings.findChildViewById<View>(root, 2131362417) as ImageButton?
          if (toggleButton != null) {
            missingId = 2131362617
            val saveButton = ViewBindings.findChildViewById<View>(root, 2131362617) as MaterialButton?
            if (saveButton != null) {
              missingId = 2131362664
              val titleText = ViewBindings.findChildViewById<View>(root, 2131362664) as MaterialTextView?
              if (titleText != null) {
                missingId = 2131363017
                val oldPasswordLayout = ViewBindings.findChildViewById<View>(root, 2131363017) as TextInputLayout?
                if (oldPasswordLayout != null) {
                  missingId = 2131363029
                  val newPasswordLayout = ViewBindings.findChildViewById<View>(root, 2131363029) as TextInputLayout?
                  if (newPasswordLayout != null) {
                    missingId = 2131363031
                    val confirmPasswordLayout = ViewBindings.findChildViewById<View>(root, 2131363031) as TextInputLayout?
                    if (confirmPasswordLayout != null) {
                      missingId = 2131363039
                      val errorText = ViewBindings.findChildViewById<View>(root, 2131363039) as TextView?
                      if (errorText != null) {
                        // The three layouts and the error text are only checked for presence; they
                        // are not stored in the binding.
                        return PasswordChangeBinding(root as ConstraintLayout, oldPasswordEdit,
                            newPasswordEdit, confirmPasswordEdit, toggleButton,
                            saveButton, titleText, errorText)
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
