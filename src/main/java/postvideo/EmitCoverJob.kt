/*
 * When run, pushes the view model's video source into its cover event stream.
 */
package postvideo

import com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel

class EmitCoverJob(
    private val viewModel: ChooseVideoCoverViewModel,
) {
    suspend fun run() {
        viewModel._coverEvents.emit(viewModel.videoSource)
    }
}
