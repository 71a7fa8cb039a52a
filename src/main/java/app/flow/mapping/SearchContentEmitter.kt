package app.flow.mapping

import K1.h1_2

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

/**
 * Content reaches pagingDataState unchanged, with no filtering or mapping here.
 */
suspend fun emitContent(viewModel: SearchContentViewModel, content: h1_2) {
    viewModel.pagingDataState.emit(content)
}
