/*
 * Serves comment rows, where a submitted uuid opens the delete confirmation from
 * ConfirmDeleteDialog. A posted comment's uuid, login, user uuid and flag go unchanged to a
 * CommentActionsHandler built with 1. kind5 is stored with the callbacks.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions.CommentRowCallbacks
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

class CommentsCallbacks(
    fragment: AuthorizedBaseCommentsFragment<*, *>,
    private val kind5: Int
) : CommentRowCallbacks(fragment), TextCallback, CommentPostCallback {

    /**
     * Both helpers are created once per instance and share the fragment passed to the base row
     * callbacks.
     */
    private val actionDelegate = ConfirmDeleteDialog(fragment)
    private val listDelegate = CommentActionsHandler(fragment, 1)

    override fun onTextSubmitted(uuid: String) {
        actionDelegate.onTextSubmitted(uuid)
    }

    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, z: Boolean) {
        listDelegate.onCommentPosted(commentUuid, userLogin, userUuid, z)
    }
}
