/*
 * Inflates the photo preview layout, whose root must be an ImageView, into an ImagePairBinding
 * holding that view in both slots; INFLATER is the shared instance.
 */
package app.image

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.ImagePairBinding
import com.torribex.live.R
import kotlin.jvm.functions.Function3

class ItemPhotoPreviewInflater : Function3<LayoutInflater, ViewGroup, Boolean, ImagePairBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ImagePairBinding {
        // The view is inflated detached, then added by hand only when attachToParent is true.
        val view = inflater.inflate(R.layout.item_photo_preview, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val imageView = view as ImageView
        return ImagePairBinding(imageView, imageView)
    }

    companion object {
        val INFLATER = ItemPhotoPreviewInflater()
    }
}
