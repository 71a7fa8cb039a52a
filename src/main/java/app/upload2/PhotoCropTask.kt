/*
 * Saves a centered crop of a photo as a new timestamped file in the temp_upload_photos cache
 * folder. Content URIs are first turned into a file by the storage's rotate-and-save step, and
 * other paths are used as they are. Only the image bounds are decoded to size the crop, and a
 * region decoder then reads just that rectangle.
 */
package app.upload2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Build
import java.io.File
import java.io.FileOutputStream

internal class PhotoCropTask(
    private val fileStore: MediaStorage,
    private val sourcePath: String,
) {
    suspend fun crop(): File {
        // The !! throws if the content URI could not be saved as a file.
        val imageFile = when {
            fileStore.isContentUri(contentPath = sourcePath) -> fileStore.rotateAndSavePhoto(
                contentPath = sourcePath,
            )!!

            else -> File(sourcePath)
        }

        val extension = imageFile.extension
        val imageName = "transformed_image_${System.currentTimeMillis()}.$extension"
        val outputFile = fileStore.createCacheFile(
            name = imageName,
            folder = "temp_upload_photos",
        )

        val bitmapOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeFile(imageFile.absolutePath, bitmapOptions)
        val imageWidth = bitmapOptions.outWidth
        val imageHeight = bitmapOptions.outHeight

        val bitmapRegionDecoder = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true -> BitmapRegionDecoder.newInstance(imageFile.absolutePath)
            false -> BitmapRegionDecoder.newInstance(imageFile.absolutePath, false)
        }!!

        // Centered crop, 960 high; 960 wide for square images, 768 wide otherwise
        val scaledHeight = when {
            imageWidth == imageHeight -> 960
            else -> 768
        }

        // For example, a 1080x1920 photo gives leftX 156 and topY 480, so the rect is 156..924 by
        // 480..1440. A negative offset means the image is smaller than the crop on that axis, and
        // that axis then spans the whole image.
        val leftX = (imageWidth - scaledHeight) / 2
        val topY = (imageHeight - 960) / 2
        val cropRect = Rect().apply {
            left = if (leftX < 0) 0 else leftX
            right = if (leftX < 0) imageWidth else leftX + scaledHeight
            top = if (topY < 0) 0 else topY
            bottom = if (topY < 0) imageHeight else topY + 960
        }

        val croppedBitmap = bitmapRegionDecoder.decodeRegion(cropRect, BitmapFactory.Options())
        bitmapRegionDecoder.recycle()
        // The match is case-sensitive, so only a lowercase png extension stays PNG; everything
        // else is written as JPEG at quality 100.
        val compressFormat = when (extension) {
            "png" -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }

        val outputStream = FileOutputStream(outputFile)
        croppedBitmap.compress(compressFormat, 100, outputStream)
        outputStream.flush()
        outputStream.close()
        croppedBitmap.recycle()
        return outputFile!!
    }
}
