package app.presentation

import app.messages.MessageSource
import app.repository.CropBitmapRegion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cuts the region (x, y, width, height) out of the picture at [path], no wider than [maxWidth], into
 * a cache file and gives its path: fetchMessages's work (CropBitmapRegion on the IO dispatcher).
 */
suspend fun MessageSource.saveCover(path: String, x: Int, y: Int, width: Int, height: Int, maxWidth: Int): String =
    withContext(Dispatchers.IO) { CropBitmapRegion(source, path, x, y, width, height, maxWidth)(this) }
