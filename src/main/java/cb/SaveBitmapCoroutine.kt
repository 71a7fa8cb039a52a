/*
 * Scales the bitmap to exactly 1080 by 1920 pixels, writes it as JPEG at quality 70 to the file,
 * and returns whether compression succeeded; use closes the stream either way.
 */
package cb

import android.graphics.Bitmap

import java.io.File

private suspend fun saveBitmap(filePath: File, bitmap: Bitmap): Boolean {
        return filePath.outputStream().use { stream ->
            Bitmap.createScaledBitmap(bitmap, 1080, 1920, true)
                .compress(Bitmap.CompressFormat.JPEG, 70, stream)
        }
    }
