package remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.BlockedUser

/**
 * Pages the signed-in user's blocked (mode 0) or restricted (mode 1) accounts whose names match
 * query. The key is the uuid of the last user loaded (the server's lastId); a page shorter than
 * asked is the last one.
 */
class UserListSourceFactory(
    private val query: String,
    private val api: ProfileService,
    private val mode: Int,
) : () -> PagingSource<String, BlockedUser> {

    override fun invoke(): PagingSource<String, BlockedUser> = object : PagingSource<String, BlockedUser>() {
        override fun getRefreshKey(state: PagingState<String, BlockedUser>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, BlockedUser> = try {
            val items = when (mode) {
                0 -> api.getBlacklist(params.loadSize, params.key, query).data?.items.orEmpty().map { it.toValue() }
                else -> api.getAlbevik(params.loadSize, params.key, query).data?.items.orEmpty().map { it.toValue() }
            }
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (items.size < params.loadSize) null else items.last().uuid,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
