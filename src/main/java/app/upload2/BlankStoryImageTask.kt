/*
 * Writes an empty 720x1280 PNG into the temp_upload_stories_videos cache folder under a
 * timestamped name and returns the new file's path.
 */
package app.upload2

import android.graphics.Bitmap
import java.io.FileOutputStream

internal class BlankStoryImageTask(
    private val fileStore: MediaStorage,
) {
    suspend fun createBlankImage(): String {
        val imageName = "story_${System.currentTimeMillis()}.png"
        val outputFile = fileStore.createCacheFile(
            name = imageName,
            folder = "temp_upload_stories_videos",
        )

        // Nothing is drawn, so the PNG holds only the bitmap's initial pixels; PNG is lossless, so
        // the quality value 85 has no effect.
        val bitmap = Bitmap.createBitmap(
            720,
            1280,
            Bitmap.Config.ARGB_8888,
        )

        val outputStream = FileOutputStream(outputFile)
        outputStream.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
            outputStream.flush()
            outputStream.close()
        }
        return outputFile!!.path
    }
}
