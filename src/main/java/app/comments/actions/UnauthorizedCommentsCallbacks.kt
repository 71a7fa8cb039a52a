/*
 * Signed-out comment callbacks: base behaviour comes from UnauthorizedCommentsBase, and each
 * comment-options request is passed unchanged to a CommentActionsHandler built with this fragment
 * and kind 0.
 */
package app.comments.actions

import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment

import listeners.CommentOptionsListener

class UnauthorizedCommentsCallbacks(
    fragment: UnauthorizedCommentsFragment
) : UnauthorizedCommentsBase(fragment), CommentOptionsListener {
    val commentActions = CommentActionsHandler(fragment, 0)

    override fun showCommentOptions(
        commentUuid: String,
        userLogin: String,
        userUuid: String,
        isDebit: Boolean
    ) {
        commentActions.showCommentOptions(
            commentUuid,
            userLogin,
            userUuid,
            isDebit
        )
    }

}
