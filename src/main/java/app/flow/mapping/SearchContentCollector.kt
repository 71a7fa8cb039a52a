/*
 * Forwards a given PagingData unchanged to the view model's paging data state.
 */
package app.flow.mapping

import androidx.paging.PagingData
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class SearchContentCollector(private val model: SearchContentViewModel) {
    suspend fun collect(pendingItem: PagingData<Any>) {
        model.pagingDataState.emit(pendingItem)
    }
}
