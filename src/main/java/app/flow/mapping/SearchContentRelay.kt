/*
 * Forwards content into pagingDataState with the same single emit as emitContent and
 * publishContent.
 */
package app.flow.mapping

import androidx.paging.PagingData

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

suspend fun relayContent(viewModel: SearchContentViewModel, content: PagingData) {
    viewModel.pagingDataState.emit(content)
}
