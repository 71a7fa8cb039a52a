package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.models.requests.SearchAllRequest
import com.torribex.live.data.services.SearchService
import com.torribex.live.domain.models.Publication

/**
 * Pages the posts that the server's full search finds for one query, keyed by the last post uuid.
 */
class PostPager(
    private val query: String,
    private val service: SearchService
) : PagingSource<String, Publication>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Publication> = try {
        val posts = service.findAll(SearchAllRequest(query, params.loadSize, null, params.key))
            .data.postsResponse?.data?.items.orEmpty()
        LoadResult.Page(posts.map { it.toValue() }, null, if (posts.size < params.loadSize) null else posts.last().uuid)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<String, Publication>): String? = null
}
