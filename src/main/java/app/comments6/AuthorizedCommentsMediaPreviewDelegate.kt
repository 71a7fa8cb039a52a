/*
 * Opens a media preview dialog for authorized comment screens once replies load, combining
 * comment-row callbacks with a list listener and hosting the dialog in the fragment's child
 * fragment manager.
 */
package app.comments6

import app.comments.actions.CommentRowCallbacks
import app.comments.actions2.CommentListListener
import com.torribex.live.domain.models.MediaPreview
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment

abstract class AuthorizedCommentsMediaPreviewDelegate(
    val commentsFragment: AuthorizedBaseCommentsFragment<*, *>,
) : CommentRowCallbacks(commentsFragment),
    CommentListListener {
    override fun onRepliesLoaded(sources: List<*>) {
        // Every source must be a MediaPreview or the cast throws ClassCastException; url paths
        // keep the list order, and an empty list still builds and shows the dialog.
        MediaPreviewDialog(sources.map { (it as MediaPreview).urlPath })
            .show(commentsFragment.childFragmentManager, "MediaPreviewDialog")
    }
}
