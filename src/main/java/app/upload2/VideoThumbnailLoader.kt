/*
 * Exports a copy of the video at videoPath with a drawable applied as an overlay effect, writes it
 * to a cache file and returns that file. The drawable is turned into a bitmap sized from the
 * video's width. BitmapFrameProvider wraps it as a texture overlay, and a Media3 Transformer
 * renders it. The coroutine suspends until the SampleTrack listener resumes it with the result.
 */
package app.upload2

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.MediaItem
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import app.data.dao.MediaCacheTask
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

class VideoThumbnailLoader(
    private val loader: MediaCacheTask,
    private val videoPath: String,
    private val drawableId: Int,
    private val fileName: String
) {
    suspend fun loadThumbnail(): File? {
        val context = loader.context
        val videoMetadata = MediaCacheTask.readVideoSize(videoPath)
        // Overlay is 17% of the video width with a 120:50 aspect ratio
        val scaledWidth = videoMetadata.width * 0.17
        // Throws if the drawable id resolves to nothing.
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        // For a 1080-pixel-wide video the bitmap is 183 by 76: the width 183.6 is truncated, and
        // the height comes from the unrounded width, 183.6 × 50 / 120 = 76.5, also truncated.
        val scaledHeight = (scaledWidth * 50.0 / 120.0).toInt()
        val thumbnailBitmap = drawable.toBitmap(scaledWidth.toInt(), scaledHeight, Bitmap.Config.ARGB_8888)

        return suspendCancellableCoroutine<File?> { continuation ->
            val cacheFile = loader.source.createCacheFile(fileName, "temp_upload_videos")
            // If no cache file can be created in temp_upload_videos, the result is null and no
            // export starts.
            if (cacheFile == null) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val playerBuilder = Transformer.Builder(context)
            playerBuilder.addListener(SampleTrack(continuation, cacheFile, 0))
            val exoPlayer = playerBuilder.build()
            val overlays = ImmutableList.builder<TextureOverlay>().add(BitmapFrameProvider(thumbnailBitmap)).build()
            val frameSource = OverlayEffect(overlays)
            val mediaItem = MediaItem.fromUri(videoPath)
            val editedMediaItem = EditedMediaItem.Builder(mediaItem)
                .setEffects(Effects(emptyList(), listOf(frameSource)))
                .build()
            // Registered before start, so cancelling the awaiting coroutine cancels the running
            // export.
            continuation.invokeOnCancellation(PlayerReleaseCallback(exoPlayer, 0))
            exoPlayer.start(editedMediaItem, cacheFile.absolutePath)
        }
    }
}
