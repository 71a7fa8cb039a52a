/*
 * Signed-out callbacks on FeedCallbackBase with kind 0 and the fragment as target. A media click
 * opens a MediaPreviewDialog through the fragment's dialog manager, and comment options go
 * unchanged to a kind-0 CommentActionsHandler.
 */
package app.comments.actions

import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment

import listeners.CommentOptionsListener
import listeners.MediaClickListener

class UnauthorizedMediaCallbacks(
    val fragment: UnauthorizedCommentsFragment
) : FeedCallbackBase(0, fragment), CommentOptionsListener, MediaClickListener {
    /**
     * One handler per callbacks object, built on the same fragment.
     */
    val commentActions = CommentActionsHandler(fragment, 0)

    override fun onMediaClick(sources: List<*>) {
        MediaPreviewDialog(sources)
            .showDialog(fragment.dialogManager(), "MediaPreviewDialog")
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
