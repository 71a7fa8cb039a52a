package app.search

import K1.C0_2
import K1.f1_2
import K1.g1_2
import kotlinx.coroutines.flow.Flow
import app.repository.SearchHistoryRepository
import app.repository.SearchLazyProvider

class SearchFlows (val searchClient: SearchHistoryRepository) {
    /**
     * Each call builds a new provider bound to this exact search string.
     */
    fun search(searchString: String): Flow<*> {
        val config = g1_2(50, 58)
        val provider = SearchLazyProvider(searchString, searchClient, 3)
        return C0_2(f1_2(provider, null), null, config, null).f
    }
}
