/*
 * Downloads an audio file from a URL into the cache's audio folder. When a file with that name
 * already exists there, it is returned without a network call.
 */
package app.repository

import app.media.audio.AudioExtractor
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileNotFoundException
import java.net.URL

class AudioCacheDownloader(
    private val storage: AudioExtractor,
    private val fileName: String,
    private val url: String
) {
    suspend fun download(): File? {
        val cacheFile = File("${storage.tempFiles.context.cacheDir.path}${File.separator}audio${File.separator}${fileName}")
        if (cacheFile.exists()) return cacheFile
        try {
            val input = URL(url).openStream()
            val output = storage.tempFiles.createCacheFile(fileName, "audio")
                ?: run { input.close(); return null }
            return coroutineScope {
                input.use { stream ->
                    try {
                        output.outputStream().use { stream.copyTo(it) }
                    } catch (e: Exception) {
                        // The partly written file is removed before the error is rethrown.
                        output.delete()
                        throw e
                    }
                }
                output
            }
        } catch (e: FileNotFoundException) {
            return null
        }
    }
}
