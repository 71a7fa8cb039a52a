package app.renrotix

import app.adapters.DiffItem
import app.flow.mapping.MappingFlowCollector
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The preview's photos as rows (PhotoContentItem, MappingFlowCollector kind 26): the role of the
 * pending app.stories2.CollectorAdapter's kind 3, whose other kinds need collectors that do not
 * compile yet.
 */
class PhotoContentItemsFlow(private val source: Flow<List<PhotoContent>>) : Flow<List<DiffItem>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<DiffItem>>) {
        source.collect(MappingFlowCollector({ rows -> collector.emit(rows as List<DiffItem>) }, 26))
    }
}
