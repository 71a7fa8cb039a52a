/*
 * Reacts to a scan ID paired with video data by starting a video save on the dialog's video view
 * model. The save flow runs on Dispatchers.IO and is combined with a DownloadStartTransform that
 * carries the ID, URL and size. The Job it returns is stored in downloadStatus.
 */
package app.shareapps

import Mc.i0_2
import androidx.lifecycle.viewModelScope
import app.stories2.DownloadStartTransform
import app.stories2.VideoSaveFlow
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class VideoDownloadCollector(private val dialog: ShareAppsDialog) {

    suspend operator fun invoke(pair: Pair<String, VideoDataArg>) {
        val (scanId, result) = pair
        val vm = dialog.videoViewModel
        val (url, size) = result.url to result.size
        // A download is only started when none is running.
        if (!vm.isDownloadingFlow.value) {
            // Launched in viewModelScope, so the download keeps running after this suspend call
            // returns and ends with the view model.
            vm.downloadStatus = i0_2.w(
                flow(VideoSaveFlow(vm, scanId)).flowOn(Dispatchers.IO),
                DownloadStartTransform(vm, scanId, url, size)
            ).launchIn(vm.viewModelScope)
        }
        // Runs whether or not a download was started.
        dialog.t0()
    }
}
