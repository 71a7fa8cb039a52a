package app.flow.mapping

import K1.h1_2

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

/**
 * Forwards content to pagingDataState as is; callers do any transformation first.
 */
suspend fun relayContent(viewModel: SearchContentViewModel, content: h1_2) {
    viewModel.pagingDataState.emit(content)
}
