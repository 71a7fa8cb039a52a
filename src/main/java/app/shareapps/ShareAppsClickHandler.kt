package app.shareapps

import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

/**
 * The share sheet's row clicks: kind 0 sends in a chat of this app, 1 copies the link, 2 opens the
 * system chooser, and any other kind downloads the video.
 */
class ShareAppsClickHandler(val dialog: ShareAppsDialog, private val kind: Int) {

    fun onClick() {
        val vm = dialog.viewModel as SharingViewModel
        when (kind) {
            0 -> vm.reportInAppShare()
            1 -> vm.launchSafeWithoutLoading { LinkShareReporter(vm).report() }
            2 -> {
                (dialog.viewModel as SharingViewModel).onActionClick()
            }
            else -> vm.onDownloadClick()
        }
    }
}
