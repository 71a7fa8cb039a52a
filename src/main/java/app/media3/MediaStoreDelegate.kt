package app.media3

import android.content.ContentResolver
import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.repository.MediaPagingFactory
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.VisualMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The media store role of the pickers (moved out of DelegatingAdapter): pages of one album's images
 * or videos, read through the context's content resolver.
 */
class MediaStoreDelegate(@JvmField val context: Context) {

    val contentResolver: ContentResolver
        get() = context.contentResolver

    @Suppress("UNCHECKED_CAST")
    fun getMediaPager(albumId: Long?, type: ContentType): Flow<PagingData<VisualMedia>> {
        // A null albumId throws here.
        val id = albumId!!
        val pageSettings = PagingConfig(20, enablePlaceholders = false)
        val sourceFactory = MediaPagingFactory(this, id, type)
        val builder = Pager(pageSettings, null, sourceFactory)
        // The source pages hold the VisualMedia items AlbumMediaQuery reads.
        return builder.flow.map { it as PagingData<VisualMedia> }
    }
}
