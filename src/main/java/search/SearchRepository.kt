package search

/**
 * The story video editor's search repository: the search history repository, as AppComponent
 * names it.
 */
typealias SearchRepository = app.repository.SearchHistoryRepository
