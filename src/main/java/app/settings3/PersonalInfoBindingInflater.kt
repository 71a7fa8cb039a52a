/*
 * Builds the personal-info screen binding by inflating its layout, optionally adding it to the
 * parent and checking eleven required child views in a fixed order. It returns a binding on
 * success. Otherwise it throws with the resource name of the first view not found, taken from
 * missingId, which is set just before each lookup.
 */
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
import com.torribex.live.R

/**
 * Inflates [View] that is described by PersonalInfoBinding
 */
object PersonalInfoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PersonalInfoBinding {

  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      PersonalInfoBinding {
    // The root is inflated unattached, so inflate returns the layout root and not the parent.
    val root = inflater.inflate(R.layout.fragment_personal_info, parent, false)
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    missingId = R.id.cityAutoComplete
    // Null means the view is absent and ends the chain; a view of another type throws
    // ClassCastException at the cast instead.
    val cityAutoComplete = ViewBindings.findChildViewById<View>(root, R.id.cityAutoComplete) as MaterialAutoCompleteTextView?
    if (cityAutoComplete != null) {
      missingId = R.id.nameEdit
      val nameEdit = ViewBindings.findChildViewById<View>(root, R.id.nameEdit) as TextInputEditText?
      if (nameEdit != null) {
        missingId = R.id.backButton
        val backButton = ViewBindings.findChildViewById<View>(root, R.id.backButton) as ImageButton?
        if (backButton != null) {
          missingId = R.id.nextButton
          val nextButton = ViewBindings.findChildViewById<View>(root, R.id.nextButton) as MaterialButton?
          if (nextButton != null) {
            missingId = R.id.personalInfoMaterialButton
            // The view with id personalInfoMaterialButton is a MaterialButton held as
            // bioPlaceholderText.
            val bioPlaceholderText = ViewBindings.findChildViewById<View>(root, R.id.personalInfoMaterialButton) as MaterialButton?
            if (bioPlaceholderText != null) {
              missingId = R.id.bioEdit
              val bioEdit = ViewBindings.findChildViewById<View>(root, R.id.bioEdit) as TextInputEditText?
              if (bioEdit != null) {
                missingId = R.id.nameLayout
                val nameLayout = ViewBindings.findChildViewById<View>(root, R.id.nameLayout) as TextInputLayout?
                if (nameLayout != null) {
                  missingId = R.id.cityLayout
                  val cityLayout = ViewBindings.findChildViewById<View>(root, R.id.cityLayout) as TextInputLayout?
                  if (cityLayout != null) {
                    missingId = R.id.bioPlaceholderLayout
                    val bioPlaceholderLayout = ViewBindings.findChildViewById<View>(root, R.id.bioPlaceholderLayout) as TextInputLayout?
                    if (bioPlaceholderLayout != null) {
                      missingId = R.id.personalInfoTitleText
                      val titleText = ViewBindings.findChildViewById<View>(root, R.id.personalInfoTitleText) as TextView?
                      if (titleText != null) {
                        missingId = R.id.cardItemSubtitleText
                        // Success needs every view up to and including this one to be present; for
                        // example, a layout lacking only cardItemSubtitleText still fails and
                        // reports that id.
                        val subtitleText = ViewBindings.findChildViewById<View>(root, R.id.cardItemSubtitleText) as TextView?
                        if (subtitleText != null) {
                          // A root that is not a ConstraintLayout makes this cast throw.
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
    // getResourceName turns the id into its full package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown.
    val missingResourceName = root.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
