/*
 * Uploads one photo or video story under the repository's lock and reports the outcome through the
 * repository's shared progress state. run moves to the IO dispatcher and calls uploadStory, which
 * sends photos to uploadPhoto and videos to StoryVideoUploadTask. uploadPhoto builds multipart
 * parts, sends them through uploadMediaFiles and turns each kind of exception into a progress
 * value. Progress is cleared after a five-second pause, and run rethrows any failure only after
 * its own pause and reset.
 */
package app.upload2

import com.torribex.live.data.exceptions.MediaNotUploadedException
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadStory
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class UploadStoryGuard(
    private val uploader: StoryUploadRepository,
    private val story: UploadStory,
) {
    suspend fun run() {
        // The failure is held rather than thrown at once so the delay and the progress reset in
        // finally complete before it is rethrown.
        var failure: Throwable? = null
        try {
            withContext(Dispatchers.IO) {
                uploadStory(uploader, story)
            }
        } catch (error: Throwable) {
            failure = error
        } finally {
            delay(ERROR_DELAY_MS)
            uploader.progressState.value = null
        }

        failure?.let { throw it }
    }

    private suspend fun uploadStory(uploader: StoryUploadRepository, story: UploadStory) {
        // Holding this lock means two stories uploaded through this repository never run their
        // uploads at the same time.
        uploader.scope.withLock {
            when (story) {
                is UploadStory.Photo -> withContext(Dispatchers.IO) {
                    uploadPhoto(story, uploader)
                }
                is UploadStory.Video -> withContext(Dispatchers.IO) {
                    StoryVideoUploadTask(story, uploader).run()
                }
            }
        }
    }

    private suspend fun uploadPhoto(photo: UploadStory.Photo, uploader: StoryUploadRepository) {
        // With no files nothing is published here, and run still clears the progress state after
        // its delay.
        if (photo.files.isEmpty()) {
            return
        }

        // The cover path is preferred; with no cover and files [a, b], the key is a's contentPath.
        val progressStateKey = photo.cover ?: photo.files.first().contentPath
        val progressState = uploader.progressState
        // Evaluates to null on success, or to the error progress value to publish.
        val progressUpdate = try {
            uploader.publishProgress(progressStateKey, 0f)
            val coverFile = photo.cover?.let(::File)
            val uploadFiles = uploader.collectUploadFiles(coverFile, photo.files)
            val parts = uploader.buildMultipartParts(progressStateKey, photo.storyUUID, uploadFiles)
            withContext(Dispatchers.IO) {
                // Passing false sends the parts directly, with no server task to poll.
                uploadMediaFiles(false, uploader, parts, progressStateKey)
            }
            progressState.value = ContentProgressInfo.Progress(progressStateKey, 100)
            uploader.uploadEvents.emit(UploadInfo.StoryUploaded)
            null
        } catch (error: MediaNotUploadedException) {
            ContentProgressInfo.VideoUploadError(progressStateKey)
        } catch (error: ServerApiException) {
            ContentProgressInfo.ServerError(progressStateKey, error.message)
        } catch (error: Throwable) {
            ContentProgressInfo.Error(progressStateKey, error)
        }

        progressUpdate?.let {
            progressState.value = it
        }
        // The final state stays visible for five seconds before it is cleared.
        delay(ERROR_DELAY_MS)
        progressState.value = null
    }

    /**
     * Uploads the parts directly, or, when [async] is set, starts a server-side task
     * and polls its status every five seconds while the scope is active.
     */
    internal suspend fun CoroutineScope.uploadMediaFiles(
        async: Boolean,
        uploader: StoryUploadRepository,
        parts: List<MultipartBody.Part>,
        progressStateKey: String,
    ) {
        val storiesService = uploader.storiesService
        if (!async) {
            storiesService.uploadMediaFiles(parts)
            return
        }

        // A response without data or a task id ends the upload without publishing a pending state.
        val result = storiesService.uploadMediaFilesAsync(parts).data ?: return
        val taskUUID = result.taskUUID ?: return
        uploader.progressState.value = ContentProgressInfo.VideoUploadedPending(progressStateKey)

        while (true) {
            if (!isActive) {
                return
            }
            delay(5.seconds)
            // Statuses other than 5 or 6, including null, keep the loop polling.
            val status = storiesService.getStoryTaskStatus(taskUUID).data?.status
            // 5: the task failed, 6: the task finished
            if (status == 5) {
                throw MediaNotUploadedException()
            }
            if (status == 6) {
                return
            }
        }
    }

    private companion object {
        const val ERROR_DELAY_MS = 5_000L
    }
}
