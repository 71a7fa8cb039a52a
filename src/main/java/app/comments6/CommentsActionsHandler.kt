/*
 * Combines two callbacks for one comments fragment. A submitted uuid opens the delete confirmation
 * from ConfirmDeleteDialog. A posted comment's uuid, user login, user uuid and flag go unchanged
 * to a CommentActionsHandler built with 1.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

class CommentsActionsHandler(
    fragment: AuthorizedBaseCommentsFragment<*, *>
) : AuthorizedCommentsMediaPreviewDelegate(fragment), TextCallback, CommentPostCallback {

    /**
     * Each handler owns its own dialog helper and list handler, and both are bound to the same
     * fragment.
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
