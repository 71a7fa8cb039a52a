/*
 * Forwards pin toggles to CommentPinToggle and text submissions to ConfirmDeleteDialog, both built
 * once from the fragment; unlike CommentsFullPresenter it does not take posted-comment events.
 */
package app.comments6

import app.comments.actions2.TextCallback
import app.comments.actions2.ToggleCallback
import app.settings3.CommentPinToggle
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class CommentsLikesPresenter(fragment: CommentsFragment) : CommentsMediaPreviewDelegate(fragment), TextCallback,
    ToggleCallback {

    private val commentsHandler = ConfirmDeleteDialog(fragment)
    private val likesHandler = CommentPinToggle(fragment)

    override fun onToggled(uuid: String, value: Boolean) = likesHandler.onToggled(uuid, value)

    override fun onTextSubmitted(uuid: String) = commentsHandler.onTextSubmitted(uuid)
}
