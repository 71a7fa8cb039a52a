package app.coroutines

/**
 * Base of the search screen's events: a user uuid to open, or a navigation that takes no arguments.
 */
abstract class SearchDao
