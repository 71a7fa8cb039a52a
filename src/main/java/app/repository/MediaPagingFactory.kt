package app.repository

import app.feed4.ScaledPagingSource
import app.settings3.DelegatingAdapter
import com.torribex.live.domain.models.ContentType

class MediaPagingFactory(
    private val repository: DelegatingAdapter,
    private val bucketId: Long,
    private val type: ContentType
) :
    Function0<Any> {

    /**
     * Each call builds a new paging source with its own query over the same bucket and type.
     */
    override fun invoke(): Any {
        return ScaledPagingSource(AlbumMediaQuery(repository, bucketId, type))
    }
}
