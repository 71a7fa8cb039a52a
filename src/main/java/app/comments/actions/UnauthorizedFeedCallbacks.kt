/*
 * Feed-style callbacks for the signed-out comments screen: FeedCallbackBase runs with kind 0 and
 * this fragment as target, and comment options go unchanged to a kind-0 CommentActionsHandler.
 */
package app.comments.actions

import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment

import listeners.CommentOptionsListener

class UnauthorizedFeedCallbacks(
    fragment: UnauthorizedCommentsFragment
) : FeedCallbackBase(0, fragment), CommentOptionsListener {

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
