package app.shareapps

import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

/**
 * kind 1 clears storage before relaunching the load, 2 forwards the action click, and any other
 * kind retries.
 */
class ShareAppsClickHandler(private val dialog: ShareAppsDialog, private val kind: Int) {

    fun onClick() {
        when (kind) {
            1 -> {
                val vm = dialog.viewModel as SharingViewModel
                vm.storage.reset()
                vm.launchSafeWithoutLoading { loadShareApps(vm) }
            }
            2 -> {
                (dialog.viewModel as SharingViewModel).onActionClick()
            }
            else -> {
                val vm = dialog.viewModel as SharingViewModel
                vm.launchSafeWithoutLoading { repeatWithCatching(vm) }
            }
        }
    }
}
