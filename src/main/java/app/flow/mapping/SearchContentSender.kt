/*
 * Sends content to the view model's pagingDataState, with the same single emit as relayContent.
 */
package app.flow.mapping

import androidx.paging.PagingData

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

suspend fun sendContent(viewModel: SearchContentViewModel, content: PagingData) {
    viewModel.pagingDataState.emit(content)
}
