/*
 * Signed-out comment callbacks that also handle media. A preview request opens a
 * MediaPreviewDialog through the fragment's dialog manager under a fixed tag, and comment-options
 * requests go unchanged to a CommentActionsHandler of kind 0.
 */
package app.comments.actions

import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment

import listeners.CommentMediaListener
import listeners.CommentOptionsListener

class UnauthorizedCommentsMediaCallbacks(
    fragment: UnauthorizedCommentsFragment
) : UnauthorizedCommentsBase(fragment), CommentOptionsListener, CommentMediaListener {
    /**
     * Kept as a property so that onMediaPreview can still reach the fragment after construction.
     */
    val fragment3 = fragment
    val commentActions = CommentActionsHandler(fragment, 0)
    override fun onMediaPreview(sources: List<*>) {
        MediaPreviewDialog(sources)
            .showDialog(fragment3.dialogManager(), "MediaPreviewDialog")
    }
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
