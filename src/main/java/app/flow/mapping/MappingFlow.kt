package app.flow.mapping

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The feed's paged publications: source is a Pager flow over the feed (kind 21) or the
 * recommendations (kind 20) paging source, whose rows are PostWithMedia. Each PagingData is
 * passed on with its rows mapped to Post or Flips by their publication type (MappingFlowCollector
 * kind 12), for SwitchFlow to make feed items of them.
 */
class MappingFlow(
    val source: Flow<Any?>,
    val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappingFlowCollector(collector, 12))
    }
}
