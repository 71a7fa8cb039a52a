/*
 * When run, sends the ReloadEvent object on the edit view model's events.
 */
package postvideo

import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel

class EmitSaveEvent(
    private val viewModel: EditPostVideoDescriptionViewModel,
) {
    suspend fun run() {
        viewModel.events.emit(ReloadEvent)
    }
}
