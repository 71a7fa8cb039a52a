/*
 * Pages the search screen's top profiles, asking the server for loadSize profiles after the key
 * uuid.
 */
package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.SearchHistoryRepository
import com.torribex.live.data.models.requests.SearchTopRequest
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem

/**
 * The featured list of the search screen: the server's top profiles, keyed by the last uuid.
 */
class FeaturedContentPagingSource(private val client: SearchHistoryRepository) : PagingSource<String, SearchItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SearchItem> = try {
        // Missing data counts as an empty list, which ends paging.
        val profiles = client.searchService.findTop(SearchTopRequest(params.key, params.loadSize)).data?.items.orEmpty()
        val items = profiles.map { ProfileItem(it.uuid, it.login, it.name, it.surname, it.avatar, isApply = it.isApply) }
        // Fewer rows than asked means the end; e.g. 20 asked and 12 got gives null, 20 got gives
        // the 20th uuid as next key.
        LoadResult.Page(items, null, if (items.size < params.loadSize) null else items.last().uuid)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * A refresh always restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, SearchItem>): String? = null
}
