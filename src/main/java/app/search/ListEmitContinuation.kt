/*
 * Emits a single empty PagingData to the collector and returns.
 */
package app.search

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T : Any> FlowCollector<PagingData<T>>.listEmitContinuation() {
    emit(PagingData.empty())
}
