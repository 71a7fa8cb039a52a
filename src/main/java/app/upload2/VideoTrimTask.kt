/*
 * Copies a video from a content URI into the cache. Unless the requested range covers the whole
 * video, the copy goes to VideoFrameExtractor, which writes the trimmed result to a
 * cutted_-prefixed file in the same folder. The duration is read from the original URI, and
 * extraction runs on the main dispatcher.
 */
package app.upload2

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.data.dao.MediaCacheTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class VideoTrimTask(
    private val deps: MediaCacheTask,
    private val contentPath: String,
    private val startMs: Long,
    private val endMs: Long,
) {
    suspend fun trim(): File? {
        val inputFile = deps.source.copyUriToCache(
            contentPath = contentPath,
            temp = "temp_upload_videos",
        ) ?: throw IllegalArgumentException()

        val outputFile = deps.source.createCacheFile(
            name = "cutted_${inputFile.path.substringAfterLast("/")}",
            folder = "temp_upload_videos",
        ) ?: return null

        val inputUri = Uri.parse(contentPath)
        val metadataSource = deps.target
        val retriever = MediaMetadataRetriever()
        val durationMs = try {
            retriever.setDataSource(metadataSource.context, inputUri)
            // Duration in milliseconds, or -1 when the metadata is missing
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: -1L
        } finally {
            retriever.release()
        }
        // When the duration is missing it is -1, so any non-negative end passes and a start of 0
        // returns the untrimmed copy. A 30000 ms video with range 0..30000 is returned as it is,
        // while 0..15000 is trimmed.
        if (startMs == 0L && endMs >= durationMs) return inputFile

        val extractor = VideoFrameExtractor(
            loader = deps,
            sourceFile = inputFile,
            startMs = startMs,
            endMs = endMs,
            outputFile = outputFile,
        )

        val result = withContext(
            context = Dispatchers.Main,
        ) {
            extractor.extract()
        }
        return result
    }
}
