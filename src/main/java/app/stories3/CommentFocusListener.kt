package app.stories3

import android.view.View

/**
 * The comment input of another user's story page. This is FocusChangeDispatcher's kind 2, moved
 * here.
 */
class CommentFocusListener(val target: OtherStoriesViewHolder) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
            // While focused, the story is paused and the focused container replaces the overlay.
            // Both are restored on focus loss.
            val r = target;          if (hasFocus) r.pause() else r.resume(); val b = r.binding; b.focusedContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE; b.focusedIndicator.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE; r.getOverlayView().visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
    }
}
