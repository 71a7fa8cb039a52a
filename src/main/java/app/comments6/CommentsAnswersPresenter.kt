package app.comments6

import app.comments.actions2.TextCallback
import app.comments.actions2.ToggleCallback
import app.settings3.CommentPinToggle
import com.torribex.live.presentation.fragments.comments.CommentsFragment

/**
 * Pin toggles go to CommentPinToggle and text submissions to ConfirmDeleteDialog. Each handler
 * is built from the same fragment, and variant is never read here.
 */
class CommentsAnswersPresenter(fragment: CommentsFragment, val variant: Int) : CommentActionHandler(fragment),
    TextCallback, ToggleCallback {

    private val commentsHandler = ConfirmDeleteDialog(fragment)
    private val likesHandler = CommentPinToggle(fragment)

    override fun onToggled(uuid: String, value: Boolean) = likesHandler.onToggled(uuid, value)

    override fun onTextSubmitted(uuid: String) = commentsHandler.onTextSubmitted(uuid)
}
