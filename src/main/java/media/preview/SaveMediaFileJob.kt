/*
 * Saves a file through mediaRepository.savePhoto and emits true on success, or prints the stack
 * trace and emits false when any Exception is thrown.
 */
package media.preview

import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewViewModel
import java.io.File

suspend fun MediaPreviewViewModel.saveMediaFileJob(it: File) {
    try {
        mediaRepository.savePhoto(it)

        mutableEvents.emit(true)
    } catch (ex: Exception) {
        ex.printStackTrace()
        mutableEvents.emit(false)
    }
}
