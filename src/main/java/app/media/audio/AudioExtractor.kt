package app.media.audio

import config.MediaConfig
import com.arthenica.mobileffmpeg.FFmpeg
import app.upload2.IndexedItem
import app.upload2.MediaStorage
import java.io.File
import kotlin.coroutines.suspendCoroutine

class AudioExtractor(val tempFiles: MediaStorage) {

    /**
     * The config argument is not kept; only tempFiles is used.
     */
    constructor(tempFiles: MediaStorage, config: MediaConfig) : this(tempFiles)

    suspend fun extractAudio(file: File): Boolean {
        val audioFile = tempFiles.createCacheFile("temp_audio_" + file.name.substringBefore(".") + ".m4a", "audio")
        // If no cache file can be created, this returns false and leaves the source untouched.
        if (audioFile == null) return false

        // Copies only the audio stream into the temp file, then replaces the source with it
        val args = arrayOf("-y", "-i", file.path, "-map", "0:a", "-c", "copy", audioFile.path)
        // Suspends until FFmpeg resumes the continuation with the run result.
        val success = suspendCoroutine<Boolean> { continuation ->
            FFmpeg.execute(args, IndexedItem(continuation, 1))
        }

        // The result is the rename result, and the source is deleted before the rename runs.
        return if (success) {
            file.delete()
            audioFile.renameTo(file)
        } else {
            false
        }
    }
}
