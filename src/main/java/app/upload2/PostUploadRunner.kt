/*
 * Uploads a photo or video post while holding the uploader's lock and publishes the outcome
 * through the uploader's progress flow. Photo posts are compressed, bundled with an optional audio
 * file into upload parts, sent to the posts service, and mapped onto a progress state. Video posts
 * are handed to runVideoUpload together with the async flag. On both success and failure the final
 * state stays visible for about five seconds before the progress flow is reset to null.
 */
package app.upload2

import com.torribex.live.data.exceptions.MediaNotUploadedException
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadPost
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.time.Duration.Companion.seconds

/**
 * Runs the whole compress/upload coroutine under the upload lock and clears
 * the progress state afterwards.
 */
internal suspend fun runPostUpload(uploader: PostUploader, post: UploadPost, async: Boolean) {
    try {
        withContext(Dispatchers.IO) {
            // The lock is held across compression and network calls, so a second call waits here
            // until the first releases it in the finally block below.
            uploader.lock.lock()
            try {
                when (post) {
                    is UploadPost.Photo -> withContext(Dispatchers.IO) {
                        // A photo post with no files returns at once without any progress state,
                        // but the delay and reset after the lock is released still run.
                        if (post.files.isEmpty()) return@withContext

                        val firstPath = post.files.first().contentPath
                        try {
                            uploader.reportProgress(firstPath, 0.0f)

                            val map = uploader.mapImageFiles(firstPath, post)
                            // Error is not an Exception, but the Throwable handler below still
                            // catches it and turns it into an Error progress state for the first
                            // file.
                            if (map.isEmpty()) throw Error("Compression photos fail")
                            val audioMap = post.audioFile?.let { audioInfo ->
                                mapOf(audioInfo to File(audioInfo.contentPath))
                            } ?: emptyMap()

                            // The images come before the audio entry, and the LinkedHashMap keeps
                            // that order when the parts are built.
                            val uploadParts = uploader.buildUploadParts(
                                firstPath,
                                post.postUUID,
                                LinkedHashMap(map + audioMap),
                            )

                            withContext(Dispatchers.IO) {
                                val remoteService = uploader.postsService
                                val asyncUpload = false
                                if (asyncUpload) {
                                    val taskResult = remoteService.uploadMediaFilesAsync(uploadParts)

                                val taskUUID = taskResult.data?.taskUUID ?: return@withContext
                                uploader.progressFlow.value = ContentProgressInfo.VideoUploadedPending(firstPath)
                                while (isActive) {
                                    delay(5.seconds)
                                    val taskStatus = remoteService.getPostTaskStatus(taskUUID).data?.status
                                    // Status 5 ends the polling with a failure, status 6 with success
                                        if (taskStatus == 5) {
        throw MediaNotUploadedException()
                                    }
                                    if (taskStatus == 6) {
                                        return@withContext
                                    }
                                }
                                } else remoteService.uploadMediaFiles(uploadParts)
                            }

                            // This 100 percent state is reached only when the upload call returned
                            // without throwing.
                            uploader.progressFlow.value = ContentProgressInfo.Progress(firstPath, 100)
                            uploader.uploadEvents.emit(UploadInfo.PostUploaded)
                        } catch (e: MediaNotUploadedException) {
                            uploader.progressFlow.value = ContentProgressInfo.VideoUploadError(firstPath)
                        } catch (e: ServerApiException) {
                            uploader.progressFlow.value = ContentProgressInfo.ServerError(firstPath, e.message)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that a cancelled upload is not reported
                            // as an Error state.
                            throw e
                        } catch (e: Throwable) {
                            uploader.progressFlow.value = ContentProgressInfo.Error(firstPath, e)
                        } finally {
                            try {
                                // The final state stays visible for five seconds; if this delay is
                                // cancelled, the inner finally still runs.
                                delay(5000)
                            } finally {
                                // NonCancellable lets the reset and the cleanup of temporary
                                // photos finish even when the coroutine is already cancelled.
                                withContext(NonCancellable) {
                                    uploader.progressFlow.value = null
                                    uploader.fileStore.clearTempPhotos()
                                }
                            }
                        }
                    }

                    is UploadPost.Video -> withContext(Dispatchers.IO) {
                            // The async flag reaches only the video path; the photo branch above
                            // does not read it.
                            runVideoUpload(post, uploader, async)
                    }
                }
            } finally {
                // Unlocking in finally releases the lock even when the upload throws or is
                // cancelled.
                uploader.lock.unlock()
            }
        }
    } catch (t: Throwable) {
        // Failures that escape the upload, including those from the video path, get the same
        // five-second pause and reset before being rethrown.
        delay(1000 * 5)
        uploader.progressFlow.value = null
        throw t
    }

    // On the photo path this repeats the reset already done in its finally block, so the progress
    // flow ends up null after about ten seconds in total.
    delay(1000 * 5)
    uploader.progressFlow.value = null
}
