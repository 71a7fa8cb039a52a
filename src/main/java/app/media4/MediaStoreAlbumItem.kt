/*
 * Flattens an album preview into a plain holder of id, name, first item URI and item count. The id
 * is accepted as any Number and widened to Long.
 */
package app.media4

import com.torribex.live.domain.models.visualmedia.VisualMediaAlbumPreview

data class MediaStoreAlbumItem(
    val id: Long,
    val name: String,
    val firstItemUri: String,
    val itemsCount: Int
) {
    constructor(visualMediaAlbum: VisualMediaAlbumPreview<*>) : this(
        (visualMediaAlbum.id as Number).toLong(),
        visualMediaAlbum.name,
        visualMediaAlbum.firstItemUri,
        visualMediaAlbum.itemsCount
    )
}
