package postvideo

import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel

class EmitContentDescriptionJob(
    private val viewModel: EditPostVideoDescriptionViewModel,
    private val description: ContentDescription,
) {
    suspend fun run() {
        // LoadBelsaRixJob and SaveMediaJob take the first value of this flow.
        viewModel.contentDescriptions.emit(description)
    }
}
