/*
 * Adds delete confirmation to the comment row callbacks. Submitting a comment uuid shows the
 * ConfirmDeleteDialog prompt, and the comment is removed only if the user then presses OK.
 */
package app.comments6

import app.comments.actions.CommentRowCallbacks
import app.comments.actions2.TextCallback
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

class CommentsDeleteDelegate(
    fragment: AuthorizedBaseCommentsFragment<*, *>,
    private val kind4: Int
) : CommentRowCallbacks(fragment), TextCallback {

    private val confirmDialog = ConfirmDeleteDialog(fragment)

    override fun onTextSubmitted(uuid: String) {
        when (kind4) {
            0 -> confirmDialog.onTextSubmitted(uuid)
            else -> confirmDialog.onTextSubmitted(uuid)
        }
    }
}
