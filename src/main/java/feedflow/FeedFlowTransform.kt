package feedflow

import com.torribex.live.domain.models.Publication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A posts list made of one post: each publication of [source] is passed on as a one-element list
 * (kind 3, the single-post screen's list).
 */
class FeedFlowTransform(
    val source: Flow<Publication>,
    val kind: Int
) : Flow<List<Publication>> {
    override suspend fun collect(collector: FlowCollector<List<Publication>>) {
        source.collect { collector.emit(listOf(it)) }
    }
}
