/*
 * Supplies the Paging library with a fresh ScaledPagingSource each time it is invoked. Each source
 * loads pages through AlbumMediaQuery, using the offset passed in.
 */
package app.repository

import androidx.paging.PagingSource
import app.feed4.ScaledPagingSource
import app.media3.MediaStoreDelegate
import com.torribex.live.data.models.responses.IPagingId
import com.torribex.live.domain.models.ContentType

class MediaPagingFactory(
    private val repository: MediaStoreDelegate,
    private val bucketId: Long,
    private val type: ContentType
) :
    Function0<PagingSource<Int, IPagingId>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, IPagingId> {
        // The cast is unchecked, so the elements are only checked once the pager reads them.
        return ScaledPagingSource { offset -> AlbumMediaQuery(repository, bucketId, type).query(offset) as List<IPagingId> }
    }
}
