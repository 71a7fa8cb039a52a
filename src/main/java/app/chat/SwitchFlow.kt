package app.chat

import app.feed3.FeedMappingCollector
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FeedViewModel's paged feed items: each PagingData of publications from source (a MappingFlow) is
 * passed on with every publication made a feed item by the view model (toFeedItem, through
 * app.feed3.FeedMappingCollector). Kind 25 is the feed pages, 26 the recommendations.
 */
class SwitchFlow(
    val source: Flow<Any?>,
    val kind: Int,
    val viewModel: FeedViewModel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FeedMappingCollector(collector, viewModel, if (kind == 25) 0 else 1))
    }
}
