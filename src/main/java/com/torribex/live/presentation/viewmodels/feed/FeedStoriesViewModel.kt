/*
 * Feed stories view model for one user, whose id must arrive in the saved state as "userUuid".
 * Construction checks that id, sets up a shared flow for story requests and a state flow holding
 * the story list, and only then starts the story load. Kotlin runs property initializers and init
 * blocks in the order written, so the two init blocks must stay on either side of the flow
 * properties.
 */
package com.torribex.live.presentation.viewmodels.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.stories2.StoriesViewModel
import app.data.dao.MediaCacheTask
import app.repository.ProfileRepository as M1_2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feed3.FeedIntent as StoriesRequests
import app.feed3.loadFeedStories
import app.stories3.EvvoDorItem as StoryItemBundle
import app.viewed.ViewedStoryStore
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import preferences.AppInitializer
import app.stories5.StoryRepository

/**
 * Several constructor parameters share the StoryRepository type and are told apart only by name.
 * They reach the parent in the order storyRepo, viewRepo, reportRepo, analytics, viewedRepo,
 * shareRepo, not the order declared, so a swap between them still compiles.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class FeedStoriesViewModel @Inject constructor(
    val storiesRepository: StoryRepository,
    val mediaRepository: MediaCacheTask,
    shareRepo: StoryRepository,
    analytics: ViewedStoryStore,
    reportRepo: StoryRepository,
    viewRepo: StoryRepository,
    viewedRepo: M1_2,
    storyRepo: StoryRepository,
    savedStateHandle: SavedStateHandle,
) : StoriesViewModel(storyRepo, viewRepo, reportRepo, analytics, viewedRepo, shareRepo) {
    val userUuid: String

    init {
        val arguments = HashMap<String, Any>()
        // A missing key and a key stored with null give different errors: no key fails here, and a
        // null value fails on the next line.
        if (!savedStateHandle.contains("userUuid")) {
            throw IllegalArgumentException("Required argument \"userUuid\" is missing and does not have an android:defaultValue")
        }
        val uuid = savedStateHandle.get<String>("userUuid")
            ?: throw IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.")
        arguments["userUuid"] = uuid
        userUuid = arguments["userUuid"] as String
    }

    /**
     * No replay and no buffer: an emit with no collector is dropped, and with collectors it
     * suspends until each has taken the value.
     */
    val storiesRequests = MutableSharedFlow<StoriesRequests>()
    val storiesRequestsFlow = storiesRequests.asSharedFlow()
    val storiesState = MutableStateFlow<List<StoryItemBundle>>(emptyList())
    val storiesStateFlow: StateFlow<List<StoryItemBundle>> =
        storiesState.asStateFlow()
    var initialLoad: Boolean = true

    /**
     * This block comes after storiesRequests and storiesState, so both are set before the stories
     * load into storiesState (loadFeedStories). The load stops when viewModelScope is cancelled.
     */
    init {
        loadFeedStories()
    }
}
