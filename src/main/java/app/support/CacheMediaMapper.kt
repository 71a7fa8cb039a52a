package app.support

import com.torribex.live.domain.models.CacheMedia
import com.torribex.live.domain.models.Media

/**
 * The cache entry of a media item (moved out of the R8-merged AppUtils companion, where it stood
 * as toCacheMedia(media)).
 */
fun Media.toCacheMedia(): CacheMedia {
    return CacheMedia(
        uuid,
        urlPath,
        preview,
        size,
        totalDuration
    )
}
