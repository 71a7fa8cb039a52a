package com.torribex.live.presentation.viewmodels.actions

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.actions.ActionsGroup

/**
 * Pages the processed actions of the signed-in user by offset; a page shorter than asked is the
 * last one.
 */
class ActionsPagingSource(private val services: ProfileService) : PagingSource<Int, ActionsGroup>() {

    override fun getRefreshKey(state: PagingState<Int, ActionsGroup>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActionsGroup> = try {
        val offset = params.key ?: 0
        val items = services.getActions(params.loadSize, offset).data?.items.orEmpty()
        LoadResult.Page(
            data = items.map { it.toValue() },
            prevKey = null,
            nextKey = if (items.size < params.loadSize) null else offset + items.size,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
