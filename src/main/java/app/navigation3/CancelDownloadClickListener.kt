package app.navigation3

import android.view.View
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel

/** Case 5 of ViewClickListener, moved out: the loading sheet's button cancels the download. */
class CancelDownloadClickListener(
    val target: VideoDownloaderViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val vm = target
        val job = vm.downloadJob
        // The job is cancelled before the reference is dropped; clearing it alone would
        // leave the download running.
        job?.cancel(null)
        vm.downloadJob = null
        vm.resetDownloadingState()
    }
}
