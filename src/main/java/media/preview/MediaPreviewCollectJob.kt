/*
 * Collects the view model's events with collectLatest, so each new event cancels a still-running
 * handler for the previous one.
 */
package media.preview

import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import kotlinx.coroutines.flow.collectLatest

suspend fun MediaPreviewDialog.collectMediaPreviewsJob() {
    viewModel.events.collectLatest(previewCollector()::emit)
}
