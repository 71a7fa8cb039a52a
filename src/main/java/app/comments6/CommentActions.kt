/*
 * Forwards each posted comment, with all four arguments unchanged, to a CommentActionsHandler
 * built for the same fragment with argument 1; everything else comes from
 * CommentsMediaPreviewDelegate.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions2.CommentPostCallback
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class CommentActions(fragment: CommentsFragment) : CommentsMediaPreviewDelegate(fragment), CommentPostCallback {

    val presenter = CommentActionsHandler(fragment, 1)

    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, startPicker: Boolean) {
        presenter.onCommentPosted(commentUuid, userLogin, userUuid, startPicker)
    }

}
