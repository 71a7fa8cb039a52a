package app.comments6

import app.comments.actions2.ToggleCallback
import app.settings3.DelegatingAdapter
import com.torribex.live.presentation.fragments.comments.CommentsFragment

// Moved out of CommentsFullPresenter unchanged: its ToggleCallback (a comment's pin toggle), handed
// to DelegatingAdapter, a merged class that does not build (its pin role needs
// PinCommentContinuation, UnpinCommentContinuation and BlockFlow, which exist nowhere).

class CommentsFullPresenterToggle(fragment: CommentsFragment) : ToggleCallback {

    private val likesHandler = DelegatingAdapter(fragment)

    override fun onToggled(uuid: String, value: Boolean) = likesHandler.onToggled(uuid, value)
}
