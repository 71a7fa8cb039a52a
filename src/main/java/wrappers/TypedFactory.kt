package wrappers

import android.media.MediaMetadataRetriever
import java.io.File
import mappers.LocalSourceAdapter

/**
 * The media reader that DialogRepository holds (AppComponent builds it with kind 7 over the local
 * file storage): getAudioDuration gives an audio file's length in milliseconds.
 */
class TypedFactory(val kind: Int, val source: LocalSourceAdapter) {

    /** 0 when the file holds no duration. */
    fun getAudioDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    }
}
