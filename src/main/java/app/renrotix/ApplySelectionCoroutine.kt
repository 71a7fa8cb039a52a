/*
 * Marks one photo as selected in the view model's list and publishes it as the photo currently
 * shown.
 */
package app.renrotix

import com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel
import com.torribex.live.presentation.viewmodels.common.PhotoContent

internal suspend fun RenroTixViewModel.selectPhoto(
    photoContent: PhotoContent,
) {
    val photos = photosState.value
    // Matching is by path, so any item sharing the chosen path is selected and all others are
    // cleared.
    val updated = photos.map { photoContent1 ->
        photoContent1.copy(isSelected = photoContent1.path == photoContent.path)
    }
    photosState.value = updated
    newPhotosState.value = photoContent
}
