/*
 * Holds the search screen's state: the query text, the selected filter, a loading flag and one
 * shared list of rows that three Pager-based loaders fill with featured content, query results or
 * recent searches. Each loader maps its items to tag or profile rows and writes them to
 * _homeItems, and the screen reads them through cachedPagingData. setFilter and onTabSelected
 * switch filters and reload featured content when TOPS is entered. query and loadSearchByType
 * search the text set earlier by onQuery. A profile tap records a recent search and emits a
 * navigation event, while row actions emit through refreshEvents and navigationEvents.
 */
package com.torribex.live.presentation.viewmodels.search

import account.AccountProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.feed4.SearchEntitiesPageCoroutine
import app.feed4.SearchEntitiesPagingSource
import app.paging.SearchPager
import app.search.FeaturedContentPagingSource
import app.search.ProfileFlows
import app.search.SearchFlows
import app.search.SearchNavigation
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem
import com.torribex.live.domain.models.SearchItemType
import com.torribex.live.domain.models.TagItem
import app.adapters.DiffItem
import app.ui.search.items.ProfileListItem
import app.ui.search.items.TagListItem
import androidx.paging.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

open class SearchContentViewModel(
    private val featuredContent: SearchFlows,
    private val searchResults: SearchFlows,
    private val popularContent: SearchFlows,
    private val profileItems: ProfileFlows,
    private val nextPage: SearchFlows,
    private val recentSearches: SearchFlows,
    internal val followingUsers: SearchFlows,
    internal val liveStreams: SearchFlows,
    internal val videos: SearchFlows,
    internal val userProfiles: SearchFlows,
    private val accountProvider: AccountProvider
) : BaseViewModel() {

    /**
     * Without replay, an event emitted while no screen collects it is lost.
     */
    private val _navigationEvents = MutableSharedFlow<SearchNavigation>()
    val navigationFlow = _navigationEvents.asSharedFlow()

    /**
     * Every loader writes its mapped rows here, so the pager that emitted last decides what the
     * list shows.
     */
    private val _homeItems = MutableStateFlow(PagingData.empty<DiffItem>())

    /**
     * cachedIn keeps the latest page data alive in viewModelScope, so a collector that comes back,
     * as after rotation, gets it without a new load.
     */
    val cachedPagingData = _homeItems.cachedIn(viewModelScope)

    /**
     * Starts true. refreshContent and loadSearchByType clear it on their first page data,
     * loadRecent leaves it as it is, and setFilter sets it again before a featured reload.
     */
    private val _initialLoading = MutableStateFlow(true)
    val loadingFlow = _initialLoading.asStateFlow()

    private val _manualRefreshTrigger = MutableSharedFlow<Any>()
    val refreshFlow = _manualRefreshTrigger.asSharedFlow()

    /** Where the rows' actions (FollowProfileAction, FollowTagAction, SelectTagAction) emit. */
    internal val refreshEvents get() = _manualRefreshTrigger
    internal val navigationEvents get() = _navigationEvents

    private val _query = MutableStateFlow("")
    val queryFlow = _query.asStateFlow()

    private val _contentFilter = MutableStateFlow(PrivacyPolicyEventMapping.TAGS)
    val filterFlow = _contentFilter.asStateFlow()

    private var searchJob: Job? = null

    fun refreshContent() {
        // The factory lambda runs for every new paging source, for example after an invalidate, so
        // each generation reads from the featured client again.
        Pager(PagingConfig(pageSize = 100, enablePlaceholders = false)) {
            FeaturedContentPagingSource(featuredContent.searchClient)
        }.flow
            .map { pagingData ->
                _initialLoading.value = false
                pagingData
            }
            .distinctUntilChanged()
            .onEach { _homeItems.value = it.map { item -> item.toListItem() } }
            .launchIn(viewModelScope)
    }

    fun loadSearchByType(type: SearchItemType) {
        // Cancelling the previous collection keeps an older query's pages from overwriting
        // _homeItems once the new search has started.
        searchJob?.cancel()
        searchJob = Pager(PagingConfig(pageSize = 100, enablePlaceholders = false)) {
            // _query.value is read each time a paging source is created, not when this method is
            // called, so a re-created source uses text that onQuery has set since. The last
            // argument is 1 for a tag search and 0 otherwise.
            SearchPager(_query.value, searchResults.searchClient.searchService, if (type == SearchItemType.Tag) 1 else 0)
        }.flow
            .map { pagingData ->
                _initialLoading.value = false
                pagingData
            }
            .onEach { _homeItems.value = it.map { item -> item.toListItem() } }
            .launchIn(viewModelScope)
    }

    /**
     * The recent searches, newest first, from the search history (DependencyProvider's kind 22);
     * a row's delete refreshes it.
     */
    fun loadRecent() {
        Pager(PagingConfig(pageSize = 100, enablePlaceholders = false)) {
            SearchEntitiesPagingSource(SearchEntitiesPageCoroutine(recentSearches.searchClient.databaseDaos), 2)
        }.flow
            .onEach { _homeItems.value = it.map { item -> item.toListItem() } }
            .launchIn(viewModelScope)
    }

    open fun onProfileClicked(profileItem: ProfileItem) {
        // The recent entry is saved in its own coroutine, so the navigation below does not wait
        // for it.
        launchSafeWithoutLoading { recentSearches.add(profileItem) }
        // Tapping your own profile emits SearchKey instead of a UuidKey.
        val isOwnProfile = profileItem.uuid == accountProvider.requireSession().uuid
        emitScoped(
            _navigationEvents,
            if (isOwnProfile) SearchContentNavigation.SearchKey else SearchContentNavigation.UuidKey(profileItem.uuid)
        )
    }

    fun setFilter(filter: PrivacyPolicyEventMapping) {
        // Only a switch into TOPS from another filter reloads: it empties the list, shows loading
        // and calls refreshContent. Selecting TOPS again only clears loading, and other filters
        // only change filterFlow.
        if (filter == PrivacyPolicyEventMapping.TOPS) {
            _initialLoading.value = false
            if (_contentFilter.value != PrivacyPolicyEventMapping.TOPS) {
                _initialLoading.value = true
                emitScoped(_homeItems, PagingData.empty())
                launchSafeWithoutLoading { refreshContent() }
            }
        }
        _contentFilter.value = filter
    }

    fun onQuery(text: String) {
        _query.value = text
    }

    /**
     * The tabs in the order the screen adds them: tags, flips, users, posts.
     */
    fun onTabSelected(position: Int) {
        // A position outside 0..3 throws IndexOutOfBoundsException; for example, position 2 gives
        // USERS. TOPS is not in this list, so a tab never reaches the reload branch of setFilter.
        setFilter(listOf(PrivacyPolicyEventMapping.TAGS, PrivacyPolicyEventMapping.FLIPS,
            PrivacyPolicyEventMapping.USERS, PrivacyPolicyEventMapping.POSTS)[position])
    }

    fun loadTops() {
        refreshContent()
    }

    /**
     * Searches the current query: tags under the tag filter, profiles otherwise.
     */
    fun query(filter: PrivacyPolicyEventMapping) {
        loadSearchByType(if (filter == PrivacyPolicyEventMapping.TAGS) SearchItemType.Tag else SearchItemType.Account)
    }

    /** The row of a found item: tags as tag rows, profiles as profile rows (SearchViewHolder). */
    private fun SearchItem.toListItem(): DiffItem =
        if (this is TagItem) TagListItem(this) else ProfileListItem(this as ProfileItem)
}
