/*
 * Shows a media preview dialog from the comments fragment when comments load, building on
 * CommentsActionHandler and the CommentListWithArgs callback.
 */
package app.comments6

import app.comments.actions2.CommentListWithArgs
import com.torribex.live.domain.models.MediaPreview
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.comments.CommentsFragment

abstract class CommentsMediaPreviewDelegate(
    val commentsFragment: CommentsFragment,
) : CommentsActionHandler(commentsFragment),
    CommentListWithArgs {
    override fun onCommentsLoaded(sources: List<*>) {
        // Any element that is not a MediaPreview throws ClassCastException; url paths keep list
        // order, and the dialog is shown under a fixed tag in the child fragment manager.
        MediaPreviewDialog(sources.map { (it as MediaPreview).urlPath })
            .show(commentsFragment.childFragmentManager, "MediaPreviewDialog")
    }
}
