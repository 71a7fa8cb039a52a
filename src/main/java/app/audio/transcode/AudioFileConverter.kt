/*
 * Runs VideoThumbnailLoader with the input path, name and sample rate on the main dispatcher,
 * saves any produced file through the store's storage and returns that saved result, or null.
 */
package app.audio.transcode

import app.repository.MediaSource
import app.upload2.VideoThumbnailLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioFileConverter(val store: MediaSource) {
    suspend fun convertFile(file: File, fileName: String, sampleRate: Int): String? {
        val convertedFile = withContext(
            Dispatchers.Main
        ) { VideoThumbnailLoader(store.mediaDao, file.path, sampleRate, fileName).loadThumbnail() }
        val content = convertedFile?.let { File ->
            store.storage.saveVideo(File)
        }
        // The input is deleted even when conversion yields null, and the output is deleted after
        // saving.
        file.delete()
        convertedFile?.delete()

        return content
    }
}
