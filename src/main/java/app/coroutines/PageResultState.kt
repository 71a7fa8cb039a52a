package app.coroutines

/**
 * Sent on FeedViewModel2's error events when the server refuses an action with TooManyObjects.
 */
object PageResultState
