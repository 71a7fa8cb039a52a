/*
 * Inflates fragment_crop_photo and wraps its ConstraintLayout root, two buttons and the
 * CropImageView in a CropBinding. It uses the same sequence as the other binding inflaters here:
 * inflate, attach if asked, then look each child up by id.
 */
package app.profile.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CropBinding
import com.canhub.cropper.CropImageView
import com.google.android.material.button.MaterialButton
import com.torribex.live.R

object CropPhotoBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CropBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CropBinding {
        val root = inflater.inflate(R.layout.fragment_crop_photo, parent, false)

        if (attachToParent) {
            parent!!.addView(root)
        }

        return CropBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById<View>(root, R.id.editProfileBtnSave) as MaterialButton? ?: return throwMissingView(root,R.id.editProfileBtnSave),
            ViewBindings.findChildViewById<View>(root, R.id.btnChooseFromGallery) as MaterialButton? ?: return throwMissingView(root,R.id.btnChooseFromGallery),
            ViewBindings.findChildViewById<View>(root, R.id.cropImageView) as CropImageView? ?: return throwMissingView(root,R.id.cropImageView)
        )
    }

    private fun throwMissingView(root: View, id: Int): CropBinding {
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

}
