package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ui.items.LiveTagItem
import com.torribex.live.data.models.requests.SearchTagsRequest
import com.torribex.live.data.services.SearchService

/**
 * Pages the hashtags that the server's tag search finds for the word being typed in a new post's
 * tags field, each with the number of posts that carry it, keyed by the offset.
 */
class PostPager(
    private val query: String,
    private val service: SearchService
) : PagingSource<String, LiveTagItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, LiveTagItem> = try {
        val offset = params.key?.toInt() ?: 0
        val tags = service.findTag(SearchTagsRequest(query, offset, params.loadSize)).data?.items.orEmpty()
        val items = tags.map { LiveTagItem(it.tag, it.count) }
        LoadResult.Page(items, null, if (items.size < params.loadSize) null else (offset + items.size).toString())
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<String, LiveTagItem>): String? = null
}
