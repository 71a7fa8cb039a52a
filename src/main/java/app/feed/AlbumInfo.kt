package app.feed

/**
 * One media store bucket while MediaStoreDelegate.loadAlbumPreviews collects them: its name, the path
 * of its first item and its item count.
 */
data class AlbumInfo(val name: String, val path: String, val count: Int)
