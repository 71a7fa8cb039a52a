package com.torribex.live.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.models.requests.SearchRequest
import com.torribex.live.data.services.SearchService
import com.torribex.live.data.models.responses.ProfileData

/**
 * Pages the server's accounts search for one query, keyed by the last loaded user's uuid; a null
 * query searches the empty text.
 */
class UsersPagingSource(
    private val query: String?,
    private val api: SearchService,
) : PagingSource<String, ProfileData>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProfileData> = try {
        val users = api.findProfile(SearchRequest(query.orEmpty(), params.key, params.loadSize)).data?.items.orEmpty()
        LoadResult.Page(users, null, if (users.size < params.loadSize) null else users.last().uuid)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<String, ProfileData>): String? = null
}
