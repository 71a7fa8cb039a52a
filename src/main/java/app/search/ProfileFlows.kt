package app.search

import app.repository.SearchHistoryRepository

/**
 * The search screen's access to profiles, through the search repository.
 */
class ProfileFlows(val searchClient: SearchHistoryRepository)
