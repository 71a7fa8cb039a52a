package network

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.models.requests.SubscriptionsRequest
import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.Subscription

/**
 * Pages the subscriptions of userUuid. The key is the uuid of the last subscription loaded (the
 * server's lastId); a page shorter than asked is the last one.
 */
class SubscriptionsPagingSource(
    private val userUuid: String,
    private val api: ProfileService,
) : PagingSource<String, Subscription>() {

    override fun getRefreshKey(state: PagingState<String, Subscription>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Subscription> = try {
        val response = api.getSubscriptions(SubscriptionsRequest(userUuid, params.key, params.loadSize))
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
