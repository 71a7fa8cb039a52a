/*
 * Exports the part of sourceFile between startMs and endMs to outputFile with a Media3
 * Transformer. The coroutine suspends until the SampleTrack listener, given the continuation and
 * outputFile, resumes it with the result.
 */
package app.upload2

import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Transformer
import app.data.dao.MediaCacheTask
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

class VideoFrameExtractor(
    private val loader: MediaCacheTask,
    private val sourceFile: File,
    private val startMs: Long,
    private val endMs: Long,
    private val outputFile: File
) {
    suspend fun extract(): File? {
        return suspendCancellableCoroutine<File?> { continuation ->
            val playerBuilder = Transformer.Builder(loader.context)
            playerBuilder.addListener(SampleTrack(continuation, outputFile, 1))
            val exoPlayer = playerBuilder.build()
            val mediaItem = MediaItem.Builder()
                .setUri(sourceFile.absolutePath)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build()
                )
                .build()
            val editedMediaItem = EditedMediaItem.Builder(mediaItem).build()
            // Registered before start, so cancelling the awaiting coroutine cancels the export;
            // PlayerReleaseCallback calls cancel whatever its kind value is.
            continuation.invokeOnCancellation(PlayerReleaseCallback(exoPlayer, 1))
            exoPlayer.start(editedMediaItem, outputFile.absolutePath)
        }
    }
}
