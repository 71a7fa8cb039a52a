package app.media

import android.media.MediaMetadataRetriever
import java.io.File

/** Reads how long a downloaded audio file plays, in milliseconds (0 when the file tells none). */
class PageLimit {
    fun readDuration(file: File): Long = MediaMetadataRetriever().use {
        runCatching {
            it.setDataSource(file.path)
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        }.getOrNull() ?: 0L
    }
}
