/*
 * Runs a video post through trim, compress, optional preview and upload, publishing every outcome
 * to the uploader's progress flow under one key. Server errors, other failures and success each
 * set a different final state, while cancellation is passed on unchanged. Whatever the outcome,
 * the final state stays visible for five seconds, and then the progress is cleared and the
 * temp_upload_videos cache directory is deleted.
 */
package app.upload2

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.UploadFile
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadPost
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs a [UploadPost.Video] upload pipeline:
 *   1. Trim (if crop bounds are set)
 *   2. Compress
 *   3. Generate thumbnail (preview image), if requested
 *   4. Multipart upload
 *
 * Progress and errors are published through the uploader's progress flow, which is reset
 * 5 seconds after the upload ends. The temporary upload directory is removed afterwards.
 */
internal suspend fun runVideoUpload(
    video: UploadPost.Video,
    uploader: PostUploader,
    withPreview: Boolean,
) {
    val videos = video.files
    if (videos.isEmpty()) return

    // The cover path, or else the first file's path, identifies this upload in every progress
    // update.
    val progressKey = video.cover ?: videos.first().contentPath
    try {
        uploader.reportProgress(progressKey, 0f)

        // --- 0. Trim step (if crop bounds are set) ---
        val trimmedVideos = videos.map { uploadFile ->
            val bounds = uploadFile.cropBounds
            // Only video files with crop bounds are trimmed; a trimmed copy keeps all other fields
            // and points at the trimmed file.
            if (bounds != null && uploadFile.mediaType == MediaType.Video) {
                val trimmedFile = withContext(Dispatchers.IO) {
                    uploader.compressor.trimVideo(
                        uploadFile.contentPath,
                        bounds.startMs,
                        bounds.endMs,
                    )
                }
                // A null trim result leaves an empty content path in the copy.
                uploadFile.copy(contentPath = trimmedFile?.absolutePath.orEmpty())
            } else {
                uploadFile
            }
        }

        // --- 1. Compress step ---
        val videoFiles = uploader.compressVideos(progressKey, trimmedVideos)
        if (videoFiles.isEmpty()) {
            // Reaching this point means every video was skipped during copy or compression. The
            // Error is caught by the Throwable branch below and reported as an Error state.
            throw Error("Compression videos fail")
        }
        // Only the first audio file is uploaded, taken from the original list without compression.
        val audios = videos
            .firstOrNull { it.mediaType == MediaType.Audio }
            ?.let { mapOf(it to File(it.contentPath)) }
            ?: emptyMap()

        // --- 2. Preview step ---
        val previewFiles = if (withPreview) {
            uploader.addPreviewThumbnail(video.cover, videoFiles)
        } else videoFiles

        // --- 3. Upload step ---
        val postUUID = video.postUUID
        val uploadParts = uploader.buildUploadParts(
            progressKey,
            postUUID,
            LinkedHashMap<UploadFile, File>(previewFiles)
                .also { it.putAll(audios) },
        )

        withContext(Dispatchers.IO) {
            // The poller is created on the IO dispatcher with the built parts, always with
            // background upload set.
            VideoUploadPoller(
                uploadInBackground = true,
                uploader = uploader,
                uploadParts = uploadParts,
                progressKey = progressKey,
            )
        }
        uploader.progressFlow.value = ContentProgressInfo.Progress(progressKey, 100)
        uploader.uploadEvents.emit(UploadInfo.PostUploaded)
    } catch (e: ServerApiException) {
        uploader.progressFlow.value = ContentProgressInfo.ServerError(
            progressKey,
            e.message,
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not shown as an upload error. The finally block still
        // runs.
        throw e
    } catch (e: Throwable) {
        uploader.progressFlow.value = ContentProgressInfo.Error(
            progressKey,
            e,
        )
    } finally {
        try {
            // Keeps the final success or error state visible before it is cleared.
            delay(5000)
        } finally {
            // NonCancellable lets the reset and the directory cleanup finish even if the coroutine
            // was cancelled during the delay.
            withContext(NonCancellable) {
                uploader.progressFlow.value = null
                // The directory name matches the one passed to copyUriToCache and createCacheFile.
                val tempDir = File(uploader.fileStore.context.cacheDir, "temp_upload_videos")
                if (tempDir.exists()) {
                    tempDir.deleteRecursively()
                }
            }
        }
    }
}
