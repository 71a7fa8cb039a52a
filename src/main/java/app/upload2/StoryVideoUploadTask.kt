/*
 * Runs one video story upload end to end and drives the shared progress state through it. It picks
 * a cover path, compresses the videos, builds the multipart parts and then runs VideoUploadPoller2
 * on the IO dispatcher as the upload step, in that order, each using the cover path as the
 * progress key. Success sets 100 and emits StoryUploaded, failures become ServerError or Error
 * states, and every outcome is cleared to null five seconds later.
 */
package app.upload2

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Handles upload of a video story.
 */
class StoryVideoUploadTask(
    private val video: UploadStory.Video,
    private val repository: StoryUploadRepository
) {
    suspend fun run() {
        val progressState = repository.progressState
        // A story with no files does nothing and leaves the progress untouched.
        if (video.files.isNotEmpty()) {
            var coverPath: String? = video.cover
            if (coverPath == null) {
                // A thumbnail made from the first file serves as the progress key; it is not
                // uploaded as a preview, because previewFile comes only from video.cover.
                coverPath = repository.thumbnailer.createThumbnail(
                    video.files.first().contentPath,
                    video.files.first().videoDescription.foreground
                )
            }

            try {
                repository.publishProgress(coverPath, 0f)
                val previewFile = video.cover?.let { File(it) }
                val compressedMap = repository.compressVideos(coverPath, previewFile, video.files)
                val multipartParts = repository.buildMultipartParts(coverPath, video.storyUUID, compressedMap)
                withContext(Dispatchers.IO, VideoUploadPoller2(
                    poll = true,
                    repository = repository,
                    parts = multipartParts,
                    cover = coverPath
                ))
                progressState.value = ContentProgressInfo.Progress(coverPath, 100)
                repository.uploadEvents.emit(UploadInfo.StoryUploaded)
            } catch (serverApiException: ServerApiException) {
                // ServerApiException is caught before Throwable, so server errors keep the
                // server's message.
                progressState.value = ContentProgressInfo.ServerError(coverPath, serverApiException.message)
            } catch (exc: Throwable) {
                progressState.value = ContentProgressInfo.Error(coverPath, exc)
            } finally {
                // Keep the final state visible for a while before clearing it
                delay(5000L)
                progressState.value = null
            }
        }
    }
}
