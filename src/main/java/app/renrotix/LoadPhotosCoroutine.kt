/*
 * Fills the view model's photo state from its arguments: builds photo contents from both argument
 * lists at the default scale, stores them, then shows the first.
 */
package app.renrotix

import com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel

internal suspend fun RenroTixViewModel.loadPhotos() {
    val photos = args.photos
    val newPhotos = args.newPhotos
    val scale = PostPhotoScaleViewModel.DEFAULT_SCALE
    val loaded =
        RenroTixViewModel.loadPhotoContents(
            this,
            photos,
            newPhotos,
            scale
        )
    photosState.value = loaded
    // An empty loaded list leaves the shown photo null.
    val photoContent = loaded.firstOrNull()
    newPhotosState.value = photoContent
}
