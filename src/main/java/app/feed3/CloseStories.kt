package app.feed3

/**
 * Asks the feed stories screen to close.
 */
object CloseStories : FeedIntent
