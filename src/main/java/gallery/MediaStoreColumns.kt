package gallery

import android.net.Uri
import android.provider.MediaStore
import com.torribex.live.domain.models.ContentType

/**
 * The media store collection one content type is read from: its uri, the columns the readers look up
 * by name, and the where clause (selection, then selectionFilter) the pre-29 query starts with.
 * Ordinal 0 is images and 1 videos; AlbumMediaQuery relies on that order.
 */
enum class MediaStoreColumns(
    val uri: Uri,
    val projection: Array<String>,
    val selection: String,
    val selectionFilter: String
) {
    IMAGE(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_id", "_data", "bucket_id", "bucket_display_name", "date_added"),
        "_size > 0",
        ""
    ),
    VIDEO(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_id", "_data", "bucket_id", "bucket_display_name", "date_added", "duration"),
        "_size > 0",
        ""
    );

    companion object {
        /**
         * @param contentType only [ContentType.Photo] and [ContentType.Video] are supported;
         * any other type throws [IllegalArgumentException]
         */
        @JvmStatic
        fun toMediaType(contentType: ContentType): MediaStoreColumns {
            return when (contentType) {
                ContentType.Photo -> MediaStoreColumns.IMAGE
                ContentType.Video -> MediaStoreColumns.VIDEO
                else -> throw IllegalArgumentException(
                    "Should be ContentType.Photo or ContentType.Video " +
                            "but now the type is " + contentType
                )
            }
        }
    }
}
