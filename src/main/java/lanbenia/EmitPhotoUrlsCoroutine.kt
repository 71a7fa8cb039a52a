/*
 * Emits the urlPath of each media item in the first publications value, in media order, as a
 * PhotoUrls array on descriptionState.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import kotlinx.coroutines.flow.first

suspend fun LanbeNiaDescriptionViewModel.emitPhotoUrlsCoroutine() {
    descriptionState.emit(
        PhotoUrls(
            publications.first().media.map { photoRemote ->
                photoRemote.urlPath
            }.toTypedArray()
        )
    )
}
