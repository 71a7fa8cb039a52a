/*
 * Builds the password-change screen binding. It inflates the layout, optionally adds it to the
 * parent, then checks the required child views one by one, and either returns a binding holding
 * them or throws naming the first absent view. Each lookup stores its id in missingId before
 * searching, so when the chain breaks off, the shared variable matches the last lookup tried.
 */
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
import com.torribex.live.R

/**
 * Inflates [View] that is described by PasswordChangeBinding
 */
object PasswordChangeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PasswordChangeBinding {

  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      PasswordChangeBinding {
    // Inflating with attach set to false makes inflate return the layout root itself rather than
    // the parent, and the binding needs that root; attachment is done by hand below.
    val root = inflater.inflate(R.layout.fragment_password_change, parent, false)
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    missingId = R.id.oldPasswordEdit
    // A view found with a different type fails this cast with ClassCastException, while an absent
    // view yields null and ends the chain.
    val oldPasswordEdit = ViewBindings.findChildViewById<View>(root, R.id.oldPasswordEdit) as TextInputEditText?
    if (oldPasswordEdit != null) {
      missingId = R.id.newPasswordEdit
      val newPasswordEdit = ViewBindings.findChildViewById<View>(root, R.id.newPasswordEdit) as TextInputEditText?
      if (newPasswordEdit != null) {
        missingId = R.id.confirmPasswordEdit
        val confirmPasswordEdit = ViewBindings.findChildViewById<View>(root, R.id.confirmPasswordEdit) as TextInputEditText?
        if (confirmPasswordEdit != null) {
          missingId = R.id.backButton
          // The view with id backButton is kept as toggleButton.
          val toggleButton = ViewBindings.findChildViewById<View>(root, R.id.backButton) as ImageButton?
          if (toggleButton != null) {
            missingId = R.id.personalInfoMaterialButton
            val saveButton = ViewBindings.findChildViewById<View>(root, R.id.personalInfoMaterialButton) as MaterialButton?
            if (saveButton != null) {
              missingId = R.id.passwordChangeTitleText
              val titleText = ViewBindings.findChildViewById<View>(root, R.id.passwordChangeTitleText) as MaterialTextView?
              if (titleText != null) {
                missingId = R.id.oldPasswordLayout
                val oldPasswordLayout = ViewBindings.findChildViewById<View>(root, R.id.oldPasswordLayout) as TextInputLayout?
                if (oldPasswordLayout != null) {
                  missingId = R.id.newPasswordLayout
                  val newPasswordLayout = ViewBindings.findChildViewById<View>(root, R.id.newPasswordLayout) as TextInputLayout?
                  if (newPasswordLayout != null) {
                    missingId = R.id.confirmPasswordLayout
                    val confirmPasswordLayout = ViewBindings.findChildViewById<View>(root, R.id.confirmPasswordLayout) as TextInputLayout?
                    if (confirmPasswordLayout != null) {
                      missingId = R.id.settingsTitle
                      // The view with id settingsTitle becomes the binding's errorText.
                      val errorText = ViewBindings.findChildViewById<View>(root, R.id.settingsTitle) as TextView?
                      if (errorText != null) {
                        // The root must be a ConstraintLayout or this cast throws.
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
    val missingResourceName = root.getResources().getResourceName(missingId)
    // For example, if only confirmPasswordEdit is missing, missingId is still
    // R.id.confirmPasswordEdit here, and its resource name goes into the message.
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
