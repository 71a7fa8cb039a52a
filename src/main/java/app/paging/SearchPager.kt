/*
 * Pages the server's search results for one query; kind picks profiles or tags, and each branch
 * uses its own string key. A short page ends paging, and any exception becomes an error result
 * instead of escaping.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.models.requests.SearchRequest
import com.torribex.live.data.models.requests.SearchTagsRequest
import com.torribex.live.data.services.SearchService
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem
import com.torribex.live.domain.models.TagItem

/**
 * Pages the server's search for one query: kind 0 finds profiles (keyed by the last uuid), kind 1
 * finds tags (keyed by the offset).
 */
class SearchPager(
    private val query: String,
    private val service: SearchService,
    private val kind: Int
) : PagingSource<String, SearchItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SearchItem> = try {
        if (kind == 0) {
            // The key is the last uuid of the previous page, and it is null on the first load.
            val profiles = service.findProfile(SearchRequest(query, params.key, params.loadSize)).data?.items.orEmpty()
            val items = profiles.map { ProfileItem(it.uuid, it.login, it.name, it.surname, it.avatar, isApply = it.isApply) }
            // With loadSize 20, a full page of 20 keys the next load by its last uuid, while 13
            // items end the list.
            LoadResult.Page(items, null, if (items.size < params.loadSize) null else items.last().uuid)
        } else {
            val offset = params.key?.toInt() ?: 0
            val tags = service.findTag(SearchTagsRequest(query, offset, params.loadSize)).data?.items.orEmpty()
            val items = tags.map { TagItem(it.tag, it.tag, it.count) }
            // Key 40 with 20 tags yields next key 60.
            LoadResult.Page(items, null, if (items.size < params.loadSize) null else (offset + items.size).toString())
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * There is no refresh key, so a refresh starts again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, SearchItem>): String? = null
}
