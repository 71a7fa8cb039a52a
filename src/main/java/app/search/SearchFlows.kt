/*
 * Wraps SearchHistoryRepository for searching. search builds a Pager with page size 50 over a
 * SearchLazyProvider for the query string, and add saves a profile to the search history.
 */
package app.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import com.torribex.live.domain.models.ProfileItem
import kotlinx.coroutines.flow.Flow
import app.repository.SearchHistoryRepository
import app.repository.SearchLazyProvider

class SearchFlows (val searchClient: SearchHistoryRepository) {
    fun search(searchString: String): Flow<*> {
        val config = PagingConfig(50)
        val provider = SearchLazyProvider(searchString, searchClient, 3)
        // Pager calls this factory for each new PagingSource generation, and each call invokes
        // provider again.
        @Suppress("UNCHECKED_CAST")
        return Pager(config, null) { provider() as PagingSource<String, Any> }.flow
    }

    /**
     * Records the profile among the recent searches.
     */
    suspend fun add(item: ProfileItem) = searchClient.saveAccountSearch(item)
}
