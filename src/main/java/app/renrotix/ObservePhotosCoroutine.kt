package app.renrotix

import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RenroTixFragment.observePhotos() {
    val viewModel = viewModelDelegate.value
    val stateFlow = viewModel.photoContents
    val collector = PhotosUpdater(this)
    // collectLatest cancels an unfinished update when a newer photo list arrives.
    stateFlow.collectLatest(collector)
}
