package comments

import app.comments.actions.UnauthorizedCommentsBase
import app.comments.actions2.CommentListListener
import app.comments.actions2.CommentListWithArgs
import app.comments.actions2.CommentPostCallback
import com.torribex.live.domain.models.MediaPreview
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import com.torribex.live.presentation.fragments.unathorized.comments.onLoginRequired

/**
 * The guest comments screen's row callbacks, one class for its comment, answer and audio rows (as
 * the compiled UnauthorizedCommentsClickHandler and UnauthorizedCommentsMediaCallbacks): the
 * answers count opens the comment's answers, a comment's media opens the preview, its options ask
 * the user to log in, and the rest goes through UnauthorizedCommentsBase.
 */
class CommentClickHandler(
    val fragment: UnauthorizedCommentsFragment
) : UnauthorizedCommentsBase(fragment), CommentListWithArgs, CommentListListener, CommentPostCallback {

    override fun onCommentArgs(simpleCommentDataArgs: SimpleCommentDataArgs) {
        fragment.viewModel.openCommentsWindow(simpleCommentDataArgs)
    }

    override fun onCommentsLoaded(comments: List<*>) {
        showPreview(comments)
    }

    override fun onRepliesLoaded(replies: List<*>) {
        showPreview(replies)
    }

    /** A comment's options need a session (CommentActionsHandler's kind 0): the sign-in prompt. */
    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, isDebit: Boolean) {
        fragment.onLoginRequired.invoke()
    }

    private fun showPreview(sources: List<*>) {
        MediaPreviewDialog(sources.map { (it as MediaPreview).urlPath })
            .show(fragment.childFragmentManager, "MediaPreviewDialog")
    }
}

typealias CommentItemClickHandler = CommentClickHandler
typealias AudioCommentClickHandler = CommentClickHandler
typealias AudioItemClickHandler = CommentClickHandler
