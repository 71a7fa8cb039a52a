package app.comments4

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import app.publication2.EmptyItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * FeedMappingCollector's kind 25, moved into its own class: each PagingData gets EmptyItem as its
 * header before it is passed on to upstream.
 */
class HeaderItemCollector(
    val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val paged = (value as PagingData<Any>).insertHeaderItem(item = EmptyItem)
        upstream.emit(paged)
    }
}
