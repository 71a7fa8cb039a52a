package network

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.models.requests.SubscribersRequest
import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.Subscriber

/**
 * Pages the subscribers of userUuid. The key is the uuid of the last subscription loaded (the
 * server's lastId); a page shorter than asked is the last one.
 */
class SubscribersPagingSource(
    private val userUuid: String,
    private val api: ProfileService,
) : PagingSource<String, Subscriber>() {

    override fun getRefreshKey(state: PagingState<String, Subscriber>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Subscriber> = try {
        val response = api.getSubscribers(SubscribersRequest(userUuid, params.key, params.loadSize))
        val items = response.data?.items.orEmpty()
        LoadResult.Page(
            data = items.map { it.toValue() },
            prevKey = null,
            nextKey = if (items.size < params.loadSize) null else items.last().id,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
