/*
 * Loads the story days of the user named by the required "userUuid" argument and keeps them in a
 * StateFlow that the dialog collects, beside shared flows for navigation and saved-to-gallery
 * events. The init block checks the argument, creates the flows, then starts one load in
 * viewModelScope: cached days are emitted first and fresh days after, both on the IO dispatcher
 * and wrapped by the base class's handleError. Days without stories are dropped unless the
 * signed-in user owns the page.
 */
package com.torribex.live.presentation.fragments.feed

import account.AccountProvider
import app.upload2.SessionStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torribex.live.domain.models.EvvoDor
import account.AccountProvider as TaskAuth
import app.repository.ProfileRepository as M1_2
import log.Logger as AppLogger
import app.feed.stories.FeedAction as Navigation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.viewed.ViewedStoryStore as TaskPost
import app.stories2.StoriesViewModel as BaseStoriesViewModel
import app.stories5.StoryRepository as UseCase

/**
 * Six of the injected dependencies go to the base class in the order shown; getWorkDayStories
 * alone serves the story-day loading below.
 */
class Stories24hViewModel @Inject constructor(
    private val logger: AppLogger,
    private val taskAuth: TaskAuth,
    private val secondTaskAuth: TaskAuth,
    private val storiesUseCase: UseCase,
    val accountProvider: AccountProvider,
    getWorkDayStories: UseCase,
    updateTimeTask: UseCase,
    taskPost: TaskPost,
    userProfileUseCase: UseCase,
    taskSavePost: UseCase,
    m1: M1_2,
    taskUploadStory: UseCase,
    savedStateHandle: SavedStateHandle
) : BaseStoriesViewModel(taskUploadStory, taskSavePost, userProfileUseCase, taskPost, m1, updateTimeTask) {

    /**
     * These backing fields get their values in init, only after the argument checks pass.
     */
    private val _navigationFlow: MutableSharedFlow<Navigation>
    val navigationFlow: SharedFlow<Navigation>

    /** Where the pager's pages send the screen: closing, a profile, a media's share screen. */
    val navigationChannel: MutableSharedFlow<Navigation> get() = _navigationFlow

    private val _storyDaysFlow: MutableStateFlow<List<EvvoDor>>
    val storyDaysFlow: StateFlow<List<EvvoDor>>

    private val _storySavedToGalleryFlow: MutableSharedFlow<Boolean>
    val storySavedToGalleryFlow: SharedFlow<Boolean>

    init {
        // "userUuid" is a required, non-null navigation argument of this screen
        if (!savedStateHandle.contains("userUuid")) {
            throw IllegalArgumentException("Required argument \"userUuid\" is missing and does not have an android:defaultValue")
        }
        val userUuid = savedStateHandle.get<String>("userUuid")
            ?: throw IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.")

        _navigationFlow = MutableSharedFlow()
        navigationFlow = _navigationFlow.asSharedFlow()
        _storyDaysFlow = MutableStateFlow(emptyList())
        storyDaysFlow = _storyDaysFlow.asStateFlow()
        _storySavedToGalleryFlow = MutableSharedFlow()
        storySavedToGalleryFlow = _storySavedToGalleryFlow.asSharedFlow()

        // Throws ClassCastException unless the provider is a SessionStore; isMyPage is fixed at
        // creation, so signing in later does not change the filtering.
        val provider = accountProvider as SessionStore
        val isMyPage = provider.isLoggedIn && provider.requireSession().uuid == userUuid

        val repository = getWorkDayStories
        // The owner sees every day; anyone else gets only days whose stories are non-null and
        // non-empty, so of three days, one with an empty list and one with null, one day is kept.
        // Because a MutableStateFlow ignores a value equal to its current one, fresh days equal to
        // the cached ones reach the dialog only once.
        handleError(
            flow { emit(repository.getUserStoryDays(userUuid)) }
                .onStart { emit(repository.getCachedUserStoryDays(userUuid)) }
                .flowOn(Dispatchers.IO)
        )
            .map { days -> if (isMyPage) days else days.filter { it.stories?.isNotEmpty() == true } }
            .onEach { _storyDaysFlow.value = it }
            .launchIn(viewModelScope)
    }
}
