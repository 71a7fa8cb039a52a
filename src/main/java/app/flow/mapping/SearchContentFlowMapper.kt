/*
 * Wraps a downstream collector so each PagingData emitted into it is passed through O_2.d with
 * contentFilter(), then O_2.j with contentMapper(viewModel).
 */
package app.flow.mapping

import K1.O_2
import androidx.paging.PagingData

import kotlinx.coroutines.flow.FlowCollector

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class SearchContentFlowMapper(
    private val downstream: FlowCollector<PagingData>,
    private val viewModel: SearchContentViewModel,
    private val flags: Int,
) : FlowCollector<PagingData> {
    // Every flags value is handled the same way.
    override suspend fun emit(value: PagingData) {
        val filtered = O_2.d(value, contentFilter())
        val mapped = O_2.j(filtered, contentMapper(viewModel))
        // The downstream collector receives only the mapped result, never the unfiltered value.
        downstream.emit(mapped)
    }
}
