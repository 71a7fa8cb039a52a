/*
 * Shows a delete-confirmation alert for one comment on the fragment's context. OK runs
 * CommentActionLambda with kind 0, which deletes that uuid through CommentsViewModel2, and Cancel
 * is given no action.
 */
package app.comments6

import app.comments.actions2.TextCallback
import app.dialogs.AlertDialogBuilder
import com.torribex.live.R
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

class ConfirmDeleteDialog(
    private val fragment: AuthorizedBaseCommentsFragment<*, *>
) : TextCallback {

    /**
     * requireContext throws IllegalStateException if the fragment is detached.
     */
    override fun onTextSubmitted(uuid: String) {
        val builder = AlertDialogBuilder(fragment.requireContext())
        builder.setTitle(R.string.dialog_delete_comment_title, R.style.DeleteCommentDialog)
        builder.setPositiveButton(R.string.action_ok, CommentActionLambda(fragment, uuid, 0))
        builder.setNegativeButton(R.string.action_cancel)
        builder.create().show()
    }
}
