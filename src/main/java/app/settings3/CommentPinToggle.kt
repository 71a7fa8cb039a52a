package app.settings3

import app.comments.actions2.ToggleCallback
import app.repository.pinComment
import app.repository.unpinComment
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import kotlinx.coroutines.flow.flow

/**
 * DelegatingAdapter's pin role (its onToggled, moved out of that merged class): the comments
 * screen's pin toggle, which pins or unpins a comment of the screen's post at the server.
 */
class CommentPinToggle(private val target: CommentsFragment) : ToggleCallback {

    override fun onToggled(uuid: String, isPinned: Boolean) {
        val fragment = target
        // Pinning and unpinning differ only in the flow body passed to collectAndCatch.
        if (isPinned) {
            val viewModel = fragment.viewModel
            val actions = viewModel.commentRepository
            val repository = actions.client
            val request = flow { pinComment(repository, uuid) }
            with(viewModel) { request.collectAndCatch() }
        } else {
            val viewModel = fragment.viewModel
            val actions = viewModel.commentRepository
            val repository = actions.client
            val request = flow { unpinComment(repository, uuid) }
            with(viewModel) { request.collectAndCatch() }
        }
    }
}
