/*
 * Sends the URL path of the first publication's first media item as a VideoPathEditEvent; a
 * publication without media makes first() throw NoSuchElementException.
 */
package postvideo

import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel
import kotlinx.coroutines.flow.first

class EmitVideoUrlJob(
    private val viewModel: EditPostVideoDescriptionViewModel,
) {
    suspend fun run() {
        viewModel.events.emit(
            VideoPathEditEvent(viewModel.publications.first().media.first().urlPath),
        )
    }
}
