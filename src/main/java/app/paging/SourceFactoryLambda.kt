package app.paging

import androidx.paging.PagingSource
import app.feed4.ScaledPagingSource
import app.repository.MediaSource
import app.repository.photosPage
import com.torribex.live.data.models.responses.IPagingId

/**
 * The paging source factory of MessageSource's pager. Kind 21 (its one caller) pages the device
 * photos, 20 at a time, by row offset.
 */
class SourceFactoryLambda(
    private val kind: Int,
    private val source: MediaSource
) : () -> PagingSource<Int, IPagingId> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, IPagingId> =
        ScaledPagingSource { offset -> source.photosPage(offset) as List<IPagingId> }
}
