package app.flow.mapping

/**
 * Navigation target emitted by the search screen.
 */
abstract class SearchParams
