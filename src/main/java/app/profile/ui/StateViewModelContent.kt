package app.profile.ui

import androidx.lifecycle.viewModelScope
import com.torribex.live.presentation.viewmodels.content.post.video.coverFrames
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** StateViewModel.loadContent's work: the device's photos, one tile each (coverFrames), into pagingData. */
fun collectContent(viewModel: StateViewModel) {
    coverFrames(viewModel.messageSource, viewModel.viewModelScope)
        .onEach { viewModel.mutablePagingData.value = it }
        .launchIn(viewModel.viewModelScope)
}
