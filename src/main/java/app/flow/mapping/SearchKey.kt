package app.flow.mapping

/**
 * Key that a search result is opened by.
 */
interface SearchKey
