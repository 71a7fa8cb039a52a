package app.flow.mapping

import K1.h1_2

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

/**
 * Emits content straight to pagingDataState, with no filtering or mapping.
 */
suspend fun sendContent(viewModel: SearchContentViewModel, content: h1_2) {
    viewModel.pagingDataState.emit(content)
}
