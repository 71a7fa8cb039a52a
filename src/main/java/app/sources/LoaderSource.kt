/*
 * Pages profiles from SearchLoader forward only. Any loader exception becomes LoadResult.Error,
 * and a refresh loads with a null key.
 */
package app.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.loaders.SearchLoader
import com.torribex.live.domain.models.ProfileItem

/**
 * Pages a SearchLoader, keyed by the uuid of the last profile loaded.
 */
class LoaderSource(private val loader: SearchLoader) : PagingSource<String, ProfileItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProfileItem> = try {
        val items = loader.load(params.key, params.loadSize)
        // With loadSize 20, a full page uses its last uuid as the next key, while 19 items give
        // null and end paging.
        LoadResult.Page(items, null, if (items.size < params.loadSize) null else items.last().uuid)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<String, ProfileItem>): String? = null
}
