/*
 * Resets the view model's progress tracker, then emits the given uuid on its downloaded-path
 * events.
 */
package app.stories2

import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel

class DownloadSelectFlow(
    private val viewModel: VideoDownloaderViewModel,
    private val uuid: String
) {
    suspend operator fun invoke() {
        viewModel.progressTracker.reset()
        viewModel.downloadedPathEvents.emit(uuid)
    }
}
