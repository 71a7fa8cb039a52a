/*
 * Builds the change-photo screen's view binding from fragment_change_photo. The layout is inflated
 * without attaching, the root is added to the parent only on request, and each child is then
 * looked up by id and passed to ChangePhotoBinding in constructor order. Any absent child stops
 * construction with a NullPointerException naming that resource id.
 */
package app.profile.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.ui.binding.ChangePhotoBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R

object ChangePhotoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ChangePhotoBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChangePhotoBinding {
        // Passing false for attachToRoot makes inflate return the layout root rather than the
        // parent, and the ScrollView cast below relies on that; attaching is done by hand
        // afterwards.
        val root = inflater.inflate(R.layout.fragment_change_photo, parent, false)

        if (attachToParent) {
            // Throws if attachToParent is true but parent is null. The lookups run after this
            // step, so if a lookup fails the root has already been added.
            parent!!.addView(root)
        }

        return ChangePhotoBinding(
            root as ScrollView,
            ViewBindings.findChildViewById<View>(root, R.id.btnChooseFromGallery) as MaterialButton? ?: return throwMissingView(root,R.id.btnChooseFromGallery),
            ViewBindings.findChildViewById<View>(root, R.id.btnDeletePhoto) as MaterialButton? ?: return throwMissingView(root,R.id.btnDeletePhoto),
            (ViewBindings.findChildViewById<View>(root, R.id.dividerTop) as MaterialDivider? ?: return throwMissingView(root,R.id.dividerTop)).also {
                // required by the layout, but not kept in the binding
                ViewBindings.findChildViewById<View>(root, R.id.dividerBottom) as MaterialDivider? ?: return throwMissingView(root,R.id.dividerBottom)
            },
            ViewBindings.findChildViewById<View>(root, R.id.btnTakePhoto) as MaterialButton? ?: return throwMissingView(root,R.id.btnTakePhoto),
            ViewBindings.findChildViewById<View>(root, R.id.btnCancelPhoto) as MaterialButton? ?: return throwMissingView(root,R.id.btnCancelPhoto)
        )
    }

    private fun throwMissingView(root: View, id: Int): ChangePhotoBinding {
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

}
