/*
 * Builds the privacy screen binding. It inflates the layout, optionally adds it to the parent,
 * then looks up five required child views in order, and either returns the binding or throws
 * naming the first one not found, whose id is held in missingId.
 */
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
import com.torribex.live.R

/**
 * Inflates [View] that is described by PrivacyBinding
 */
object PrivacyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PrivacyBinding {

  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      PrivacyBinding {
    // Inflated unattached, so the returned view is the layout root.
    val root = inflater.inflate(R.layout.fragment_privacy, parent, false)
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    missingId = R.id.backButton
    val back = ViewBindings.findChildViewById<View>(root, R.id.backButton) as ImageButton?
    if (back != null) {
      missingId = R.id.profileHide
      val profileHide = ViewBindings.findChildViewById<View>(root, R.id.profileHide) as MaterialButton?
      if (profileHide != null) {
        missingId = R.id.profileDelete
        val profileDelete = ViewBindings.findChildViewById<View>(root, R.id.profileDelete) as MaterialButton?
        if (profileDelete != null) {
          missingId = R.id.privacySwitch
          val privacySwitch = ViewBindings.findChildViewById<View>(root, R.id.privacySwitch) as SwitchCompat?
          if (privacySwitch != null) {
            missingId = R.id.cardItemSubtitleText
            // The view with id cardItemSubtitleText must exist for the binding to be built.
            val settingsTitle = ViewBindings.findChildViewById<View>(root, R.id.cardItemSubtitleText) as TextView?
            if (settingsTitle != null) {
              // Throws ClassCastException if the root is not a ConstraintLayout.
              return PrivacyBinding(root as ConstraintLayout, back, profileHide, profileDelete,
                  privacySwitch)
            }
          }
        }
      }
    }
    // missingId names the lookup that returned null, e.g. R.id.privacySwitch when only the switch
    // is absent.
    val missingResourceName = root.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
