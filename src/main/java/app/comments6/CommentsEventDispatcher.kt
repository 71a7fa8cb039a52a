package app.comments6

import app.comments4.ScreenEvent
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment

/**
 * BaseCommentsFragment's `CallbackDispatcher(this)`: the merged CallbackDispatcher's kind 1 on its
 * own, handing each screen event of the view model to the fragment's handleEvent.
 */
class CommentsEventDispatcher(private val fragment: BaseCommentsFragment<*, *>) {
    fun onNavigation(event: ScreenEvent) {
        fragment.handleEvent(event)
    }
}
