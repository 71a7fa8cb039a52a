/*
 * Forwards each linkFlowReader value to the dialog's onShare while the dialog is STARTED.
 * Collection restarts after each stop, and collectLatest cancels a slow handler when a newer value
 * comes.
 */
package app.shareapps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import kotlinx.coroutines.flow.collectLatest

class ShareAppsStartedCollector(private val dialog: ShareAppsDialog) {

    suspend fun start() {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (dialog.viewModel as SharingViewModel).linkFlowReader
                .collectLatest(dialog::onShare)
        }
    }
}
