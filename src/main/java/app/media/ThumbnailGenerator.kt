/*
 * Builds JPEG cover images from a video with MediaMetadataRetriever. createThumbnail takes the
 * first frame, draws a stretched overlay image on top and saves it at the lowest JPEG quality,
 * while saveFrameAt saves the frame at a chosen position at full quality. Both write to a new path
 * from storage.createTempPhotoPath and branch on API level, because only on Q and above is the
 * retriever closed through use.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import com.torribex.live.app.Hilt_App
import app.device.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.upload2.MediaStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ThumbnailGenerator(
    @JvmField val context: Hilt_App,
    @JvmField val storage: MediaStorage,
    appHelper: AppHelper
) {
    private val extractor = MediaExtractor()

    /**
     * Draws the image at [imagePath] over the first frame of [videoUri]
     * and returns the path of the resulting JPEG.
     */
    suspend fun createThumbnail(videoUri: String, imagePath: String): String {
        val frame = suspendCoroutine<Bitmap> { continuation ->
            val mediaMetadataRetriever  = MediaMetadataRetriever()
            // From Android Q, MediaMetadataRetriever is AutoCloseable, so use releases it; older
            // versions call release in finally instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaMetadataRetriever.use {
                    it.setDataSource(context, Uri.parse(videoUri))
                    // getFrameAtTime takes microseconds, so 0 asks for a frame at the very start
                    // of the video.
                    val first = it.getFrameAtTime(0)
                    if (first != null) {
                        continuation.resume(first)
                    }
                }
            }else{
                try {
                    mediaMetadataRetriever.setDataSource(context, Uri.parse(videoUri))
                    val first = mediaMetadataRetriever.getFrameAtTime(0)
                    if (first != null) {
                        continuation.resume(first)
                    }
                } finally {
                    mediaMetadataRetriever.release()
                }
            }
        }

        // The overlay is stretched to the frame's exact size and drawn at 0,0, so it covers the
        // whole frame. For example, a 1080x1920 frame turns a 500x500 image into 1080x1920, with
        // filtering off.
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // Set scale
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, frame.width, frame.height, false)
        val result = Bitmap.createBitmap(frame.width, frame.height, frame.config)
        // Start the drawing process
        val canvas = Canvas(result)
        // The frame is drawn first with an identity matrix, so the overlay drawn next lies on top
        // of it.
        canvas.drawBitmap(frame, Matrix(), null)
        canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
        // The frame and the scaled copy can be recycled once drawn, because result holds its own
        // pixels.
        frame.recycle()
        scaledBitmap.recycle()
        // Write jpeg image
        val file = File(storage.createTempPhotoPath())
        FileOutputStream(file).use {
            // A quality of 0 gives the smallest, lowest-quality JPEG, unlike the 100 used in
            // writeBitmap.
            result.compress(Bitmap.CompressFormat.JPEG, 0, it)
        }
        return file.path
    }

    /**
     * Writes the frame of [videoUri] at [positionMs] to a new path from
     * [storage] and returns that path.
     */
    @Throws(IOException::class)
    suspend fun saveFrameAt(videoUri: String, positionMs: Long): String {
        val coverPath = storage.createTempPhotoPath()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.media.MediaMetadataRetriever().use {
                it.setDataSource(context, android.net.Uri.parse(videoUri))
                // Milliseconds become microseconds: 2500 ms gives 2,500,000 µs.
                val frame = it.getFrameAtTime(positionMs * 1000L)
                if (frame != null) {
                    val file = File(coverPath)
                    // The write runs on the IO dispatcher while the retriever stays open until the
                    // use block ends.
                    withContext(Dispatchers.IO) {
                        writeBitmap(file, frame)
                    }
                }
            }
        } else {
            android.media.MediaMetadataRetriever().run {
                try {
                    setDataSource(context, android.net.Uri.parse(videoUri))
                    val frame = getFrameAtTime(positionMs * 1000L)
                    if (frame != null) {
                        val file = File(coverPath)
                        withContext(Dispatchers.IO) {
                            writeBitmap(file, frame)
                        }
                    }
                } finally {
                    release()
                }
            }
        }
        // The path is returned even when getFrameAtTime gave null and nothing was written.
        return coverPath
    }

    /**
     * FileOutputStream creates or truncates the file, and use closes the stream even if compress
     * throws.
     */
    private fun writeBitmap(file: File, bitmap: Bitmap) {
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}
