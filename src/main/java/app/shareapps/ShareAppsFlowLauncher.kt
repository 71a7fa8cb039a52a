/*
 * Collects moreFlowReader while the dialog is at least STARTED, handing each value to a
 * ShareAppsUpdateAction.
 */
package app.shareapps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import kotlinx.coroutines.flow.collectLatest

class ShareAppsFlowLauncher(private val dialog: ShareAppsDialog) {

    suspend fun start() {
        // Suspends until the dialog is destroyed, restarting collection on each return to STARTED;
        // collectLatest cancels an unfinished action when a newer value arrives.
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (dialog.viewModel as SharingViewModel).moreFlowReader
                .collectLatest(ShareAppsUpdateAction(dialog))
        }
    }
}
