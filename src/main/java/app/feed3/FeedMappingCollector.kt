/*
 * Maps every item of each incoming PagingData and emits the result to upstream: each item goes
 * through a select step bound to the view model, then a cast to non-null PublicationItem that
 * throws on null.
 */
package app.feed3

import androidx.paging.PagingData
import androidx.paging.map
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import app.publication2.PublicationItem
import kotlinx.coroutines.flow.FlowCollector

internal class FeedMappingCollector(
    private val upstream: FlowCollector<Any?>,
    private val viewModel: FeedViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind 0 uses the lambda step and PublicationItemCaster; every other kind uses the action
        // step and PublicationItemCheck.
        when (kind) {
            0 -> {
                val pagedData = value as PagingData<Any>
                val mapped = pagedData.map(PublicationSelectLambda(viewModel, null) as suspend (Any) -> Any)
                    .map { PublicationItemCaster()(it as PublicationItem?) }
                upstream.emit(mapped)
            }

            else -> {
                val pagedData = value as PagingData<Any>
                val mapped = pagedData.map(PublicationSelectAction(viewModel, null) as suspend (Any) -> Any)
                    .map { PublicationItemCheck()(it as PublicationItem?) }
                upstream.emit(mapped)
            }
        }
    }
}
