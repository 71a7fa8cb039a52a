/*
 * Forwards each photo emitted by the view model's new-photo flow, including null, to showPhoto for
 * display.
 */
package app.renrotix

import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RenroTixFragment.observeSelectedPhotos() {
    val viewModel = viewModelDelegate.value
    val stateFlow = viewModel.newPhotos
    stateFlow.collectLatest { photoContent ->
        showPhoto(photoContent)
    }
}
