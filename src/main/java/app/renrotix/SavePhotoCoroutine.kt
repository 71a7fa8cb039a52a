/*
 * Loads the given photo's path into the fragment's photo view; a null photo passes a null path to
 * the image loader.
 */
package app.renrotix

import app.images.ImageUtils
import com.torribex.live.databinding.FragmentRenroTixBinding
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import com.torribex.live.presentation.viewmodels.common.PhotoContent

internal fun RenroTixFragment.showPhoto(
    photoContent: PhotoContent?,
) {
    // Throws if the binding is null, so this must run only while the view exists.
    val currentBinding = binding!!
    val photoView = (currentBinding as FragmentRenroTixBinding).photo
    val path = photoContent?.path
    ImageUtils.loadImageDefault(photoView, path, true)
}
