package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.measurement.M1_2
import interactor.ProfileInteractor
import interactor.UserInteractor
import media.MediaLoader
import app.fragments.ProfileStoriesFragmentArgs
import observer.UserObserver
import stories.StoriesUseCase
import app.profile.work.StoryViewModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

class ProfileStoriesViewModel(
    private val accountProvider: AccountProvider,
    storiesUseCase: StoriesUseCase,
    mutedStoriesUseCase: StoriesUseCase,
    mediaLoader: MediaLoader,
    private val visitedProfilesObserver: UserObserver,
    private val mutedAuthorsObserver: UserObserver,
    private val storiesObserver: UserObserver,
    storiesVisitObserver: UserObserver,
    storyThumbObserver: UserObserver,
    blockedUsersObserver: UserObserver,
    savedStateHandle: SavedStateHandle,
    accountEvents: M1_2,
    userInteractor: UserInteractor,
    private val profileInteractor: ProfileInteractor
) : StoryViewModelBase(
    mediaLoader,
    storiesVisitObserver,
    storyThumbObserver,
    accountEvents,
    blockedUsersObserver,
    storiesUseCase,
    mutedStoriesUseCase,
    userInteractor
) {
    /**
     * Parsed once, so fromDb and uuid stay fixed for the ViewModel's lifetime.
     */
    private val savedProfileArgs = ProfileStoriesFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Property initialisers and init blocks run in declaration order, so savedProfileArgs is set
     * before loadStories runs. Keep this block below it.
     */
    init {
        loadStories()
    }

    override fun createStoryFlow() = handleError(
        if (savedProfileArgs.fromDb) {
            val uuid = accountProvider.requireSession().uuid
            storiesObserver.observe(getProfileUuid())
                .mapLatest { stories -> markOwnStories(stories, uuid) }
        } else {
            val profileUuid = getProfileUuid()
            val storiesRepository = profileInteractor.storiesRepository
            // onStart runs refreshStories before the single getStories read, once per collection.
            // flowOn moves both to IO, while the map below runs in the collector's context.
            flow { emit(storiesRepository.getStories(profileUuid)) }
                .onStart { storiesRepository.refreshStories(profileUuid) }
                .flowOn(Dispatchers.IO)
                .map { stories -> profileInteractor.toStoryItems(stories) }
        }
    ).map { stories -> markViewed(stories) }

    fun getProfileUuid(): String = savedProfileArgs.uuid
}
