package app.favorites

import androidx.paging.PagingData
import androidx.paging.map
import app.flow.mapping.MappingFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The favorites grid's pages: each PagingData of stored favorites (FavoritePostWithMedia) from the
 * Pager flow is passed on with its rows made Post or Flips (MappingFlowCollector kind 8), then grid
 * cells (FavoritesMapper). These are the roles of the pending SwitchingFlow kind 19 and
 * DispatchingFlow kind 10 that FavoritesPostsViewModel chained.
 */
class FavoritesPagingFlow(private val source: Flow<Any?>) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val cells = FlowCollector<Any?> { pagingData ->
            collector.emit((pagingData as PagingData<Any>).map(FavoritesMapper(2, null)))
        }
        source.collect(MappingFlowCollector(cells, 8))
    }
}
