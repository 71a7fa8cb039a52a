/*
 * Pushes one PagingData value into the search content view model's paging state.
 */
package app.flow.mapping

import androidx.paging.PagingData

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

suspend fun emitContent(viewModel: SearchContentViewModel, content: PagingData) {
    viewModel.pagingDataState.emit(content)
}
