/*
 * Sits between an upstream flow and a downstream collector, translating each value before passing
 * it on. Pipeline states are transformed through the owning view model. Filter types instead load
 * photo or video album previews, wrap each one as an album item and emit them downstream as a
 * single list.
 */
package app.media4

import com.torribex.live.domain.models.ContentType
import app.flow.PipelineState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.NoWhenBranchMatchedException

class AlbumSourceCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: BaseMediaViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    // Kind 0 maps pipeline states; any other kind turns a filter type into album items.
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val pipeline = value as PipelineState
            val mapped = owner.applyPipeline(pipeline)
            downstream.emit(mapped)
            return
        }
        val type = value as MediaFilterType
        // Ordinal 0 loads photo albums and ordinal 1 loads video albums; any other ordinal throws
        // before anything is emitted.
        val list = when (type.ordinal) {
            0 -> {
                // Throws ClassCastException unless the data source target is a MediaStoreDelegate.
                val previews = owner.dataSource.delegate.loadAlbumPreviews(ContentType.Photo)
                previews.map { MediaStoreAlbumItem(it) }
            }
            1 -> {
                val previews = owner.dataSource.delegate.loadAlbumPreviews(ContentType.Video)
                previews.map { MediaStoreAlbumItem(it) }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        downstream.emit(list)
    }
}
