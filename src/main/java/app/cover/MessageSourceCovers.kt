package app.cover

import app.messages.MessageSource
import app.repository.CropBitmapRegion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cuts the region (x, y, width, height) out of the image at path, scaled down to maxWidth, into a
 * cache file; gives that file's path (the work of MessageSource.fetchMessages).
 */
suspend fun MessageSource.saveCover(path: String, x: Int, y: Int, width: Int, height: Int, maxWidth: Int): String =
    withContext(Dispatchers.IO) { CropBitmapRegion(source, path, x, y, width, height, maxWidth).invoke(this) }
