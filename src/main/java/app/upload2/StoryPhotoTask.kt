/*
 * Downloads an image through Glide at 720x1280 and writes it as a timestamped PNG into the
 * temp_upload_stories_photos cache folder, returning the file path.
 */
package app.upload2

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.io.FileOutputStream

internal class StoryPhotoTask(
    private val fileStore: MediaStorage,
    private val imageUrl: String,
) {
    suspend fun createStoryImage(): String {
        val imageName = "story_${System.currentTimeMillis()}.png"
        val outputFile = fileStore.createCacheFile(
            name = imageName,
            folder = "temp_upload_stories_photos",
        )

        // The call submit().get() blocks the calling thread until the load finishes and throws if
        // the load fails; Glide rejects this call on the main thread.
        val bitmap = Glide.with(fileStore.context)
            .asBitmap()
            .load(imageUrl)
            .override(
                /* width = */ 720,
                /* height = */ 1280,
            )
            .c()
            .submit()
            .get()

        val outputStream = FileOutputStream(outputFile)
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
            outputStream.flush()
        } finally {
            outputStream.close()
        }
        return outputFile!!.path
    }
}
