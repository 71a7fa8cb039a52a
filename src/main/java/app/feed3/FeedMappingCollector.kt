package app.feed3

import app.flow.PagedData
import app.flow.PagingCacheUtils
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each paged emission, then passes it on to upstream; kind picks which selection step runs
 * first.
 */
internal class FeedMappingCollector(
    private val upstream: FlowCollector<Any?>,
    private val viewModel: FeedViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind 0 uses PublicationSelectLambda and any other value uses PublicationSelectAction;
        // both then cast items to PublicationItem.
        when (kind) {
            0 -> {
                // A value that is null or not PagedData fails this cast and throws.
                val pagedData = value as PagedData
                val mapped = PagingCacheUtils.map(
                    PagingCacheUtils.map(pagedData, PublicationSelectLambda(viewModel, null)),
                    PublicationItemCaster()
                )
                upstream.emit(mapped)
            }

            else -> {
                val pagedData = value as PagedData
                val mapped = PagingCacheUtils.map(
                    PagingCacheUtils.map(pagedData, PublicationSelectAction(viewModel, null)),
                    PublicationItemCheck()
                )
                upstream.emit(mapped)
            }
        }
    }
}
