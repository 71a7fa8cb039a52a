package app.upload2

import com.torribex.live.data.exceptions.MediaNotUploadedException
import com.torribex.live.domain.models.ContentProgressInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MultipartBody
import kotlin.time.Duration.Companion.seconds

/**
 * Uploads a video post's parts. In the background variant the server answers with a task, whose
 * status is polled every five seconds until it finishes (6) or fails (5).
 */
internal suspend fun CoroutineScope.VideoUploadPoller(
    uploadInBackground: Boolean,
    uploader: PostUploader,
    uploadParts: List<MultipartBody.Part>,
    progressKey: String,
) {
    val postsService = uploader.postsService
    if (!uploadInBackground) {
        postsService.uploadMediaFiles(uploadParts)
        return
    }
    val taskUUID = postsService.uploadMediaFilesAsync(uploadParts).data?.taskUUID ?: return
    uploader.progressFlow.value = ContentProgressInfo.VideoUploadedPending(progressKey)
    while (isActive) {
        delay(5.seconds)
        val status = postsService.getPostTaskStatus(taskUUID).data?.status
        if (status == 5) {
            throw MediaNotUploadedException()
        }
        if (status == 6) {
            return
        }
    }
}
