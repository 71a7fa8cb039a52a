/*
 * Forwards only text submissions, to a ConfirmDeleteDialog built from the fragment, and keeps
 * variant as a public property.
 */
package app.comments6

import app.comments.actions2.TextCallback
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class CommentsPresenter(fragment: CommentsFragment, val variant: Int) : CommentActionHandler(fragment),
    TextCallback {

    private val commentsHandler = ConfirmDeleteDialog(fragment)

    override fun onTextSubmitted(uuid: String) = commentsHandler.onTextSubmitted(uuid)
}
