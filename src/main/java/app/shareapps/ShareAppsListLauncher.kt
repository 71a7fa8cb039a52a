/*
 * Keeps the dialog's app list in step with installedAppsFlowReader while the dialog is STARTED.
 * Each emission goes through mapListInternal and then to onShareApps. collectLatest drops an
 * unfinished handler once a newer list arrives.
 */
package app.shareapps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class ShareAppsListLauncher(private val dialog: ShareAppsDialog) {

    suspend fun start() {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (dialog.viewModel as SharingViewModel).installedAppsFlowReader
                .map { mapListInternal(it) }
                .collectLatest(dialog::onShareApps)
        }
    }
}
