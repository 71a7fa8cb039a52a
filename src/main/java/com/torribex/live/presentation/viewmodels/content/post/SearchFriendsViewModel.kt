/*
 * Searches profiles by the typed text so that one can be tagged on a photo, and reports the chosen
 * profile together with the tapped point read from the saved state. search builds a new paged flow
 * for each query. select sends the result as a one-shot event on a buffered channel, which
 * eventFlow reads.
 */
package com.torribex.live.presentation.viewmodels.content.post

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.adapters.DiffComparable
import app.repository.SearchLazyProvider
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem
import items.ProfileAdapterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.stories2.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.search.SearchFlows

class SearchFriendsViewModel(
    private val searchRepository: SearchFlows,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Both coordinates are required navigation arguments: a missing key throws while the view
     * model is being created, and a key that holds null fails at the !! operator.
     */
    val posX: Float = if (savedStateHandle.contains("x")) {
        savedStateHandle.get<Float>("x")!!
    } else {
        throw IllegalArgumentException("Required argument \"x\" is missing and does not have an android:defaultValue")
    }

    val posY: Float = if (savedStateHandle.contains("y")) {
        savedStateHandle.get<Float>("y")!!
    } else {
        throw IllegalArgumentException("Required argument \"y\" is missing and does not have an android:defaultValue")
    }

    /**
     * BUFFERED keeps an event that is sent before the screen collects it, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val _events = Channel<EditFriendsEvent>(Channel.BUFFERED)
    val eventFlow = _events.receiveAsFlow()

    private val _searchText = MutableStateFlow("")
    val searchText = _searchText

    /** The profiles whose login or name matches the text typed in the search field. */
    fun search(text: String): Flow<PagingData<DiffComparable>> {
        @Suppress("UNCHECKED_CAST")
        val profiles = Pager(PagingConfig(50)) {
            SearchLazyProvider(text, searchRepository.searchClient, 1)() as PagingSource<String, SearchItem>
        }.flow
        // Every result must be a ProfileItem for the cast to succeed. cachedIn keeps the loaded
        // pages in viewModelScope, so collecting the flow again does not reload them.
        return profiles.map { page -> page.map<SearchItem, DiffComparable> { ProfileAdapterItem(it as ProfileItem) } }
            .cachedIn(viewModelScope)
    }

    /** The picked profile goes to the point (x, y) of the photo that was tapped. */
    fun select(profile: ProfileItem) {
        sendSafe(_events, EditFriendsEvent(profile, posX, posY))
    }
}
