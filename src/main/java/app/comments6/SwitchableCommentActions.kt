/*
 * Forwards every posted comment to a CommentActionsHandler made for the fragment with argument 1;
 * both branches make the same call, so kindOfThreeForDiscellations does not change the outcome.
 */
package app.comments6

import app.comments.actions.CommentActionsHandler
import app.comments.actions2.CommentPostCallback
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class SwitchableCommentActions(
        fragment: CommentsFragment,
        val kindOfThreeForDiscellations: Int
) : CommentsActionHandler(fragment), CommentPostCallback {

    val presenter = CommentActionsHandler(fragment, 1)

    override fun onCommentPosted(commentUuid: String, userLogin: String, userUuid: String, startPicker: Boolean) {
        when (kindOfThreeForDiscellations) {
            0 -> presenter.onCommentPosted(commentUuid, userLogin, userUuid, startPicker)
            else -> presenter.onCommentPosted(commentUuid, userLogin, userUuid, startPicker)
        }
    }
}
