/*
 * Adds the media-preview behaviour of its base delegate. Each posted comment's uuid, user login,
 * user uuid and flag go unchanged to a CommentActionsHandler built with 1 for the same fragment.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions2.CommentPostCallback
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

class ReplyCallbacks(
    fragment: AuthorizedBaseCommentsFragment<*, *>
) : AuthorizedCommentsMediaPreviewDelegate(fragment), CommentPostCallback {

    private val listDelegate = CommentActionsHandler(fragment, 1)

    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, z: Boolean) {
        listDelegate.onCommentPosted(commentUuid, userLogin, userUuid, z)
    }
}
