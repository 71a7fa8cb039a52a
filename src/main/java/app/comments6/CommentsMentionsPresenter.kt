/*
 * Routes toggles to CommentPinToggle, text submissions to ConfirmDeleteDialog and posted comments
 * to CommentActionsHandler, each built once from the same fragment. The routing matches
 * CommentsFullPresenter, but this class extends CommentActionHandler instead of
 * CommentsMediaPreviewDelegate.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import app.comments.actions2.ToggleCallback
import app.settings3.CommentPinToggle
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class CommentsMentionsPresenter(fragment: CommentsFragment) : CommentActionHandler(fragment), TextCallback,
    ToggleCallback, CommentPostCallback {

    private val commentsHandler = ConfirmDeleteDialog(fragment)
    private val likesHandler = CommentPinToggle(fragment)
    private val mentionsHandler = CommentActionsHandler(fragment, 1)

    override fun onToggled(uuid: String, value: Boolean) = likesHandler.onToggled(uuid, value)

    override fun onTextSubmitted(uuid: String) = commentsHandler.onTextSubmitted(uuid)

    /**
     * ContentLambda kinds 6 and 13 can reach this method when a holder's actions object is this
     * presenter.
     */
    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, isValidated: Boolean) =
        mentionsHandler.onCommentPosted(commentUuid, userLogin, userUuid, isValidated)
}
