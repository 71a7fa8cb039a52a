/*
 * Maps the items inside each PagingData it receives, choosing a per-item lambda by mappingType,
 * and emits the mapped PagingData to the wrapped collector.
 */
package app.flow.mapping

import androidx.paging.PagingData
import androidx.paging.map
import story.feed.MergeMapLambda2
import story.feed.PublicationToStoryMapper
import app.repository.SingleResultFlowLambda
import belderel.DefaultMapLambda
import app.settings.actions.MapBlockedUser2
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kinds of MappingFlowCollector whose PagingData mapping lambdas exist nowhere in the project
 * (CursorLoadContinuation, MapBlockedUser2, MergeMapLambda2, SingleResultFlowLambda,
 * DefaultMapLambda), moved out of it unchanged; it waits on pending-sources.txt.
 */
class PagingLambdaFlowCollector(
    val collector: FlowCollector<Any?>,
    val mappingType: Int
) : FlowCollector<Any?> {
    /**
     * The value is cast unchecked, so every branch throws if anything but a PagingData arrives.
     */
    override suspend fun emit(value: Any?) {
        when (mappingType) {
            0 -> {
                val pagedData = value as PagingData<Any>
                // PagingData.map is lazy: the lambda runs on each item only as pages load
                // downstream.
                collector.emit(pagedData.map(CursorLoadContinuation(2, null)))
            }
            1 -> {
                val pagedData = value as PagingData<Any>
                collector.emit(pagedData.map(MapBlockedUser2(2, null)))
            }
            // Type 4 maps twice, and the order matters. MergeMapLambda2 receives
            // PublicationToStoryMapper's results, not the original items.
            4 -> {
                val outerPaged = value as PagingData<Any>
                val innerPaged = outerPaged.map(PublicationToStoryMapper(2, null))
                collector.emit(innerPaged.map(MergeMapLambda2(2, null)))
            }
            13 -> {
                val pagedData = value as PagingData<Any>
                collector.emit(pagedData.map(SingleResultFlowLambda(2, null)))
            }
            else -> {
                val pagedData = value as PagingData<Any>
                collector.emit(pagedData.map(DefaultMapLambda(2, null)))
            }
        }
    }
}
