/*
 * Waits for the first content description, then sends it wrapped in a ContentDescriptionEditEvent
 * on the view model's events.
 */
package postvideo

import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel
import kotlinx.coroutines.flow.first

class EmitVideoFlowJob(
    private val viewModel: EditPostVideoDescriptionViewModel,
) {
    suspend fun run() {
        viewModel.events.emit(ContentDescriptionEditEvent(viewModel.contentDescriptions.first()))
    }
}
