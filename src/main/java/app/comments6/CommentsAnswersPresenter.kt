package app.comments6

import app.comments.actions2.TextCallback
import app.comments.actions2.ToggleCallback
import app.settings3.DelegatingAdapter
import com.torribex.live.presentation.fragments.comments.CommentsFragment

/**
 * Like toggles go to DelegatingAdapter and text submissions to ConfirmDeleteDialog. Each handler
 * is built from the same fragment, and variant is never read here.
 */
class CommentsAnswersPresenter(fragment: CommentsFragment, val variant: Int) : CommentActionHandler(fragment),
    TextCallback, ToggleCallback {

    private val commentsHandler = ConfirmDeleteDialog(fragment)
    private val likesHandler = DelegatingAdapter(fragment)

    override fun onToggled(uuid: String, value: Boolean) = likesHandler.onToggled(uuid, value)

    override fun onTextSubmitted(uuid: String) = commentsHandler.onTextSubmitted(uuid)
}
