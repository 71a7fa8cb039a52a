package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PrivacyBinding
import com.google.android.material.button.MaterialButton

/**
 * Inflates [View] that is described by PrivacyBinding
 */
object PrivacyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PrivacyBinding {

  /**
   * Five required children are checked in order. The title is checked but not kept in the binding.
   */
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      PrivacyBinding {
    // The view is inflated unattached and added only when attachToParent is true; parent must then
    // be non-null.
    val root = inflater.inflate(2131558532, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    // missingId is updated before each lookup so the exception names the first child not found.
    missingId = 2131362417
    val back = ViewBindings.findChildViewById<View>(root, 2131362417) as ImageButton?
    if (back != null) {
      missingId = 2131362612
      val profileHide = ViewBindings.findChildViewById<View>(root, 2131362612) as MaterialButton?
      if (profileHide != null) {
        missingId = 2131362619
        val profileDelete = ViewBindings.findChildViewById<View>(root, 2131362619) as MaterialButton?
        if (profileDelete != null) {
          missingId = 2131362829
          val privacySwitch = ViewBindings.findChildViewById<View>(root, 2131362829) as SwitchCompat?
          if (privacySwitch != null) {
            missingId = 2131363298
            val settingsTitle = ViewBindings.findChildViewById<View>(root, 2131363298) as TextView?
            if (settingsTitle != null) {
              return PrivacyBinding(root as ConstraintLayout, back, profileHide, profileDelete,
                  privacySwitch)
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
