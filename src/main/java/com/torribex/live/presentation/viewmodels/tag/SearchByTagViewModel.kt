/*
 * Turns the tag held by the base class into paged grid items. Each non-null tag starts a new Pager
 * over a TagSearchCoroutine for that tag, and flatMapLatest drops the previous one. Every loaded
 * post is mapped with toGridItem, and the mapped pages are cached in viewModelScope.
 */
package com.torribex.live.presentation.viewmodels.tag

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.adapters.DiffItem
import app.feed2.PostItemUI
import app.feed2.PostVideoItemUI
import app.feed4.TagSearchCoroutine
import app.repository.PagingLoader
import app.search.SearchFlows
import com.torribex.live.data.models.responses.PostData
import com.torribex.live.data.models.responses.PostsResponse
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Publication
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Pages of search/findByTag (cursor: the last post's uuid, 100 a page, TagSearchCoroutine) as grid
 * items: an image post as PostItemUI, any other as PostVideoItemUI (as ProfileFlowCollector maps posts).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchByTagViewModel(private val searchByTagRepository: SearchFlows) : BaseSearchByTagViewModel() {

    /**
     * filterNotNull holds paging back until a tag is set, since tag starts as null.
     */
    override val recommendations: Flow<PagingData<DiffItem>> = tag.filterNotNull().flatMapLatest { tag ->
        val search = TagSearchCoroutine(searchByTagRepository.searchClient.searchService, tag)
        Pager(PagingConfig(100)) {
            // The paging key is cast to String? and handed to search unchanged.
            object : PagingLoader<PostsResponse, PostData, Publication>({ key -> search(key as String?) }, 1) {}
        }.flow
    }.map { data -> data.map { post -> post.toGridItem() } }.cachedIn(viewModelScope)

    private fun Publication.toGridItem(): DiffItem {
        val first = media.firstOrNull()
        // A post gets a photo tile only when its first medium is an Image, and the tile is flagged
        // when the post has more than one medium. A post with no media falls to the video tile,
        // whose preview is then null.
        return if (first?.mediaType == MediaType.Image) {
            PostItemUI(uuid, uuid, first.urlPath, media.size > 1)
        } else {
            PostVideoItemUI(uuid, uuid, first?.preview)
        }
    }
}
