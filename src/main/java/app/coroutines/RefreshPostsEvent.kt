package app.coroutines

/**
 * Tells a posts screen to reload its list.
 */
object RefreshPostsEvent : ScreenDirections
