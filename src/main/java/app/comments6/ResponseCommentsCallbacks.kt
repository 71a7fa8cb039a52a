/*
 * Comment row callbacks for a ResponseCommentsFragment. Every posted comment's uuid, user login,
 * user uuid and flag are passed unchanged to one CommentActionsHandler, built with 1 for that
 * fragment.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions.CommentRowCallbacks
import app.comments.actions2.CommentPostCallback
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment

class ResponseCommentsCallbacks(
    fragment: ResponseCommentsFragment
) : CommentRowCallbacks(fragment), CommentPostCallback {

    private val listDelegate = CommentActionsHandler(fragment, 1)

    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, z: Boolean) {
        listDelegate.onCommentPosted(commentUuid, userLogin, userUuid, z)
    }
}
