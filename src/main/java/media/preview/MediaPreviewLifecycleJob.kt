/*
 * Runs the preview collection while the dialog is at least STARTED, cancelling it on stop and
 * restarting it on the next start.
 */
package media.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog

suspend fun MediaPreviewDialog.runMediaPreviewLifecycleJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectMediaPreviewsJob()
    }
}
