package app.chat

import app.comments.actions.ClickDispatcher
import app.navigation.PostsAdapterObserver

/**
 * ChatScrollController's scroll, adapter and layout listeners, moved here unchanged: their classes
 * (ChatScrollListener, PostsAdapterObserver, ClickDispatcher) are merged classes of many screens
 * that are not in the build yet, and nothing in the controller attaches them.
 */
fun ChatScrollController.listeners(): List<Any> {
    /**
     * Type 0 selects the chat branches of ChatScrollListener for this controller.
     */
    val scrollListener = ChatScrollListener(0, this)
    val scrollCallback = PostsAdapterObserver(1, this)
    val layoutChangeListener = ClickDispatcher(2, this)
    return listOf(scrollListener, scrollCallback, layoutChangeListener)
}
