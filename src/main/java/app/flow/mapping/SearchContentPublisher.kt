package app.flow.mapping

import K1.h1_2

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

/**
 * pagingDataState receives content exactly as passed, without any transformation.
 */
suspend fun publishContent(viewModel: SearchContentViewModel, content: h1_2) {
    viewModel.pagingDataState.emit(content)
}
