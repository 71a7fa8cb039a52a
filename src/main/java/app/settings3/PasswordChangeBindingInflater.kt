package app.settings3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PasswordChangeBinding
import com.bumptech.glide.d_2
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
    val oldPasswordEdit = d_2.p(root, 2131362222) as TextInputEditText?
    if (oldPasswordEdit != null) {
      missingId = 2131362230
      val newPasswordEdit = d_2.p(root, 2131362230) as TextInputEditText?
      if (newPasswordEdit != null) {
        missingId = 2131362232
        val confirmPasswordEdit = d_2.p(root, 2131362232) as TextInputEditText?
        if (confirmPasswordEdit != null) {
          missingId = 2131362417
          val toggleButton = d_2.p(root, 2131362417) as ImageButton?
          if (toggleButton != null) {
            missingId = 2131362617
            val saveButton = d_2.p(root, 2131362617) as MaterialButton?
            if (saveButton != null) {
              missingId = 2131362664
              val titleText = d_2.p(root, 2131362664) as MaterialTextView?
              if (titleText != null) {
                missingId = 2131363017
                val oldPasswordLayout = d_2.p(root, 2131363017) as TextInputLayout?
                if (oldPasswordLayout != null) {
                  missingId = 2131363029
                  val newPasswordLayout = d_2.p(root, 2131363029) as TextInputLayout?
                  if (newPasswordLayout != null) {
                    missingId = 2131363031
                    val confirmPasswordLayout = d_2.p(root, 2131363031) as TextInputLayout?
                    if (confirmPasswordLayout != null) {
                      missingId = 2131363039
                      val errorText = d_2.p(root, 2131363039) as TextView?
                      if (errorText != null) {
                        // The three layouts and the error text are only checked for presence; they
                        // are not stored in the binding.
                        return PasswordChangeBinding(root as ConstraintLayout, oldPasswordEdit,
                            newPasswordEdit, confirmPasswordEdit, toggleButton,
                            saveButton, titleText)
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
