/*
 * Turns search input into a paged list of profile adapter items. fetchProfiles and
 * clearSearchProfiles write to one state flow. The init pipeline waits for 750 ms without a new
 * value, runs the search use case, maps each Profile into a ProfileAdapterItem and stores the
 * result in a second flow, which screens collect through profiles.
 */
package com.torribex.live.presentation.viewmodels.common

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.adapters.DiffComparable
import app.common.binding.SearchResult
import app.search.SearchProfilesUseCase
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.Profile
import com.torribex.live.domain.models.ProfileItem
import items.ProfileAdapterItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SearchTagProfileViewModel @Inject constructor(
    private val searchProfilesUseCase: SearchProfilesUseCase
) : BaseViewModel() {

    /**
     * Starts empty, so collectors get an empty page list before any search finishes. profiles
     * caches the pages in viewModelScope, so they survive re-collection.
     */
    private val _profiles = MutableStateFlow(PagingData.empty<DiffComparable>())
    val profiles = _profiles.cachedIn(viewModelScope)

    private val _tagsToSearch = MutableStateFlow<SearchResult?>(null)
    val tagsToSearch: StateFlow<SearchResult?> = _tagsToSearch

    /**
     * flatMapLatest cancels an older search when a newer value arrives, so only the latest query's
     * pages reach _profiles. The initial null also passes through, so search(null) runs once after
     * the first 750 ms.
     */
    init {
        tagsToSearch
            .debounce(750)
            .flatMapLatest { searchResult ->
                searchProfilesUseCase.search(searchResult?.value)
                    .map { pagingData ->
                        pagingData.map<Profile, DiffComparable> { profile ->
                            ProfileAdapterItem(
                                ProfileItem(
                                    uuid = profile.uuid,
                                    login = profile.login,
                                    name = profile.name,
                                    surname = profile.surname,
                                    avatar = profile.avatar,
                                    isApply = profile.isApply
                                )
                            )
                        }
                    }
            }
            .onEach { _profiles.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * StateFlow ignores a value equal to the current one, so setting the same SearchResult again
     * starts no new search.
     */
    fun fetchProfiles(searchResult: SearchResult?) {
        _tagsToSearch.value = searchResult
    }

    fun clearSearchProfiles() {
        _tagsToSearch.value = null
    }
}
