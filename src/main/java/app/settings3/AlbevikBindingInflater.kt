/*
 * Builds the view binding for the fragment_albevik layout. The layout is inflated, added to the
 * parent if asked, and then each required child is looked up in a fixed order. The binding is
 * built only when all six lookups succeed. The id variable always holds the ID of the lookup in
 * progress, so a null result falls out of the nested checks and the exception names that first
 * missing view.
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
import app.ui.binding.FragmentAlbevikBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R

/** Inflates [FragmentAlbevikBinding]; throws if a required view is missing. */
object AlbevikBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAlbevikBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAlbevikBinding {
    // Inflating with attachToParent false and adding the view by hand afterwards means the root
    // returned is always the inflated layout. With attachToParent true and a null parent, the !!
    // below throws before any lookup.
    val rootView = inflater.inflate(R.layout.fragment_albevik, parent, false)
    if (attachToParent) {
      parent!!.addView(rootView)
    }
    var id = R.id.btnBack
    val btnBack = ViewBindings.findChildViewById<View>(rootView, R.id.btnBack) as ImageButton?
    if (btnBack != null) {
      id = R.id.btnAdd
      val btnAdd = ViewBindings.findChildViewById<View>(rootView, R.id.btnAdd) as MaterialButton?
      if (btnAdd != null) {
        id = R.id.itemList
        val itemList = ViewBindings.findChildViewById<View>(rootView, R.id.itemList) as RecyclerView?
        if (itemList != null) {
          id = R.id.tfBuid
          val tfBuid = ViewBindings.findChildViewById<View>(rootView, R.id.tfBuid) as TextInputEditText?
          if (tfBuid != null) {
            id = R.id.tilBuid
            val tilBuid = ViewBindings.findChildViewById<View>(rootView, R.id.tilBuid) as TextInputLayout?
            if (tilBuid != null) {
              id = R.id.tvTitle
              val tvTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tvTitle) as TextView?
              if (tvTitle != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                return FragmentAlbevikBinding(rootView as ConstraintLayout,btnBack,btnAdd,itemList,tfBuid)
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
