/*
 * Looks up where a downloaded video is stored and emits that path to the collector. The label plus
 * ".mp4" is searched under the video content type.
 */
package app.stories2

import com.torribex.live.domain.models.ContentType
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VideoSaveFlow(
    private val viewModel: VideoDownloaderViewModel,
    private val label: String
) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        val name = "$label.mp4"
        val type = ContentType.Video
        val repository = viewModel.videoRepository.repository

        // The repository lookup runs on Dispatchers.IO. The emit then happens back in the caller's
        // context.
        val downloadedStory = withContext(Dispatchers.IO) {
            repository.findFilePath(type, name)
        }

        collector.emit(downloadedStory)
    }
}
