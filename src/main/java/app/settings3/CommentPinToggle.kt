package app.settings3

import app.comments.actions2.ToggleCallback
import app.repository.pinComment
import app.repository.unpinComment
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * DelegatingAdapter's pin role (its onToggled, moved out of that merged class): the comments
 * screen's pin toggle, which pins or unpins a comment of the screen's post at the server; once it
 * did, the list is loaded again (the pinned comment first, its row offering to unpin).
 */
class CommentPinToggle(private val target: CommentsFragment) : ToggleCallback {

    override fun onToggled(uuid: String, isPinned: Boolean) {
        val fragment = target
        // Pinning and unpinning differ only in the flow body passed to collectAndCatch.
        if (isPinned) {
            val viewModel = fragment.viewModel
            val actions = viewModel.commentRepository
            val repository = actions.client
            val request = flow { pinComment(repository, uuid) }.onEach { if (it is BaseResult.Success) viewModel.loadComments() }
            with(viewModel) { request.collectAndCatch() }
        } else {
            val viewModel = fragment.viewModel
            val actions = viewModel.commentRepository
            val repository = actions.client
            val request = flow { unpinComment(repository, uuid) }.onEach { if (it is BaseResult.Success) viewModel.loadComments() }
            with(viewModel) { request.collectAndCatch() }
        }
    }
}
