/*
 * Passes each thirdPartyFlowReader value to a ShareAppsStateAction bound to the dialog, collecting
 * only while the dialog is STARTED. collectLatest cancels an unfinished action when a newer value
 * arrives.
 */
package app.shareapps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import kotlinx.coroutines.flow.collectLatest

class ShareAppsStateLauncher(private val dialog: ShareAppsDialog) {

    suspend fun start() {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (dialog.viewModel as SharingViewModel).thirdPartyFlowReader
                .collectLatest(ShareAppsStateAction(dialog))
        }
    }
}
