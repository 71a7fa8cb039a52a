/*
 * Crops a region from an image, downsamples and scales it to at most maxWidth pixels wide, writes
 * it as a JPEG cache file and returns that file's path. CropBitmapRegion wraps the same call as a
 * suspend lambda over a coroutine scope.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Build
import app.repository.MediaSource as MediaRepositoryImpl

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

suspend fun MediaRepositoryImpl.cropImage(
    imageUri: String,
    x: Int,
    y: Int,
    width: Int,
    height: Int,
    maxWidth: Int
): String {
    // Content URIs are first copied to a file through rotateAndSavePhoto; a null result there
    // throws. Any other string is taken as a file path.
    val file = if (storage.isContentUri(imageUri)) {
        storage.rotateAndSavePhoto(imageUri)!!
    } else {
        File(imageUri)
    }

    // The SDK S and later overload takes only the path; older versions use the two-argument form
    // with the shared flag false.
    val inputStream = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BitmapRegionDecoder.newInstance(file.absolutePath)
        } else {
            BitmapRegionDecoder.newInstance(file.absolutePath, false)
        }
    }!!

    val rect = Rect(x, y, x + width, y + height)
    val options = BitmapFactory.Options().apply {
        // Decodes at reduced resolution when the region is much wider than maxWidth, e.g. width
        // 2500 and maxWidth 1000 give a sample size of 2; narrower regions use 1.
        inSampleSize = max(width / maxWidth, 1)
    }
    val src = inputStream.decodeRegion(rect, options)
    // The decoder is released right after the single region decode.
    inputStream.recycle()

    // The source file is deleted once its region is in memory, so the same file cannot be cropped
    // twice.
    file.delete()

    return storage.createCacheFile("cutted_" + file.name, "temp_upload_photos")?.also {
        FileOutputStream(it).use { out ->
            val newBitmap = if (width > maxWidth) {
                // Scales to exactly maxWidth and keeps the aspect ratio, e.g. a 1250×800 decoded
                // region becomes 1000×640.
                Bitmap.createScaledBitmap(
                    src,
                    maxWidth,
                    src.height * maxWidth / src.width,
                    true
                )
            } else {
                src
            }
            // Quality 100 is the highest JPEG quality. The path returned below is empty when no
            // cache file could be created.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
    }?.absolutePath.orEmpty()
}

/**
 * MessageSource.fetchMessages's work, run by withContext: the region (x, y, width, height) of the
 * image, scaled down to maxWidth and saved as a cache file; gives that file's path.
 */
class CropBitmapRegion(
    private val source: MediaRepositoryImpl,
    private val imageUri: String,
    private val x: Int,
    private val y: Int,
    private val width: Int,
    private val height: Int,
    private val maxWidth: Int
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        source.cropImage(imageUri, x, y, width, height, maxWidth)
}
