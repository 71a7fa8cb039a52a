/*
 * Signals the cover chooser to close by emitting VideoCoverCloseEvent on its request flow.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel

internal suspend fun emitCoverCoroutine(viewModel: ChooseStoryVideoCoverViewModel) {
    viewModel.coverRequests.emit(VideoCoverCloseEvent)
}
