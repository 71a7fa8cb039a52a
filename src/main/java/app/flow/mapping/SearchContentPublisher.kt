/*
 * Emits the given PagingData into the view model's pagingDataState, exactly as emitContent does.
 */
package app.flow.mapping

import androidx.paging.PagingData

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

suspend fun publishContent(viewModel: SearchContentViewModel, content: PagingData) {
    viewModel.pagingDataState.emit(content)
}
