/*
 * Builds the settings screen binding by inflating its layout, optionally attaching it, and
 * checking three required child views in order, throwing with the resource name of the first one
 * missing.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding
import com.torribex.live.R
/**
 * Inflates [View] that is described by ListItemBinding
 */
object SettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemBinding {

  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean):
      ListItemBinding {
    // Unattached inflation makes inflate return the layout root itself.
    val root = inflater.inflate(R.layout.fragment_settings, parent, false)
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent!!.addView(root)
    }
    // Required children are looked up in turn; the first missing one is reported
    var missingId: Int
    missingId = R.id.backButton
    // The view with id backButton is held as close.
    val close = ViewBindings.findChildViewById<View>(root, R.id.backButton) as ImageButton?
    if (close != null) {
      missingId = R.id.settingsRecycler
      val settingsList = ViewBindings.findChildViewById<View>(root, R.id.settingsRecycler) as RecyclerView?
      if (settingsList != null) {
        missingId = R.id.settingsTitle
        // This view must be present; for example, a layout without settingsTitle fails with that
        // id.
        val settingsTitle = ViewBindings.findChildViewById<View>(root, R.id.settingsTitle) as TextView?
        if (settingsTitle != null) {
          // The root must be a ConstraintLayout or this cast throws.
          return ListItemBinding(root as ConstraintLayout, close, settingsList)
        }
      }
    }
    val missingResourceName = root.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
