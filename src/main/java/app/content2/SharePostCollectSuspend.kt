package app.content2

import ui.sharecontent.ShareCompleted
import com.torribex.live.presentation.fragments.share_content.share_post.SharePostViewModel

// Shares the post with the selected users, then emits the completion signals.
class SharePostCollectSuspend(
    private val viewModel: SharePostViewModel,
    private val pageId: String
) {
    suspend fun collect() {
        val db = viewModel.repository
        val uuid = viewModel.args.postUuid
        val users = viewModel.selectedUserUuids().toList()
        // The share request finishes before either signal is emitted; if it throws, neither
        // shareFinished nor ShareCompleted is emitted.
        db.database.fetchPage(uuid, pageId, users)
        viewModel.shareFinished.emit(Unit)
        viewModel.events.emit(ShareCompleted)
    }
}
