package app.upload2

import com.torribex.live.data.exceptions.MediaNotUploadedException
import com.torribex.live.domain.models.ContentProgressInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MultipartBody
import kotlin.time.Duration.Companion.seconds

/**
 * The upload block of a video story: uploads the parts and, when [poll] is set, follows the
 * server's task every five seconds until it finishes (6) or fails (5).
 */
class VideoUploadPoller2(
    private val poll: Boolean,
    private val repository: StoryUploadRepository,
    private val parts: List<MultipartBody.Part>,
    private val cover: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val storiesService = repository.storiesService
        if (!poll) {
            storiesService.uploadMediaFiles(parts)
            return
        }
        val taskUUID = storiesService.uploadMediaFilesAsync(parts).data?.taskUUID ?: return
        repository.progressState.value = ContentProgressInfo.VideoUploadedPending(cover)
        while (scope.isActive) {
            delay(5.seconds)
            val status = storiesService.getStoryTaskStatus(taskUUID).data?.status
            if (status == 5) {
                throw MediaNotUploadedException()
            }
            if (status == 6) {
                return
            }
        }
    }
}
