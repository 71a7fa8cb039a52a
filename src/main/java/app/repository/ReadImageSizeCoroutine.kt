/*
 * Reads an image's width and height without decoding its pixels, from a content URI or a file
 * path.
 */
package app.repository

import android.graphics.BitmapFactory
import android.net.Uri
import app.repository.MediaSource as MediaRepositoryImpl

suspend fun MediaRepositoryImpl.getImageSize(imageUri: String): Pair<Int, Int> {
    if (storage.isContentUri(imageUri)) {
        // Content URIs are read through the content resolver, and the stream is closed after the
        // bounds are read.
        storage.context.contentResolver.openInputStream(Uri.parse(imageUri))?.use { inputStream ->
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeStream(inputStream, null, options)
            return Pair(options.outWidth, options.outHeight)
        }
        // Reached only when the content resolver could not open a stream.
        return Pair(0, 0)
    }
    return BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }.apply {
        // When the file cannot be decoded, BitmapFactory sets outWidth and outHeight to -1, so the
        // pair is (-1, -1).
        BitmapFactory.decodeFile(imageUri, this)
    }.run {
        Pair(outWidth, outHeight)
    }
}
