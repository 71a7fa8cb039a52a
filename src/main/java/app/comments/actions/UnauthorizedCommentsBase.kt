package app.comments.actions

import app.comments.actions2.CommentListener
import app.comments6.CommentAnswerData
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import com.torribex.live.presentation.fragments.unathorized.comments.onLoginRequired

/**
 * The signed-out comment rows' callbacks (FeedCallbackBase's kind 0, out of that merged class, as
 * CommentRowCallbacks is its kind 9): a like or an answer needs a session, so it asks the user to
 * log in; a login in the text or the author opens that profile.
 */
abstract class UnauthorizedCommentsBase(
    val target: UnauthorizedCommentsFragment
) : CommentListener {

    override fun onLikeChanged(commentUuid: String, liked: Boolean) {
        target.onLoginRequired.invoke()
    }

    override fun onRemoved(login: String) {
        target.viewModel.openLoginProfile(login)
    }

    override fun onActionResult(answer: CommentAnswerData) {
        target.onLoginRequired.invoke()
    }

    override fun onReport(userUuid: String) {
        target.viewModel.openProfile(userUuid)
    }
}
