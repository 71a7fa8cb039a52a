package com.torribex.live.presentation.fragments.story

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.domain.models.Story
import app.profile.work.BottomBarNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.dao.MediaCacheTask
import app.data.dao.RoleDispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.messages.MessageSource
import repository.MediaRepository
import usecase.StoryUseCase

@HiltViewModel
class SingleMediaStoryViewModel @Inject constructor(
    val accountProvider: AccountProvider,
    messageSource: MessageSource,
    mediaSource: MessageSource,
    repository: MediaRepository,
    val storyRepository: StoryUseCase,
    useCase: StoryUseCase,
    mediaUseCase: StoryUseCase,
    requestFlow: StoryUseCase,
    commentsRequestFlow: StoryUseCase,
    storyActionsUseCase: StoryUseCase,
    savedStateHandle: SavedStateHandle,
    linkHandler: M1_2,
    spacesRepository: MediaCacheTask,
    dataStore: RoleDispatcher,
) : StoryViewModel(dataStore, useCase, mediaUseCase, accountProvider, spacesRepository, repository, requestFlow, commentsRequestFlow, linkHandler, storyActionsUseCase, messageSource, mediaSource) {
    /**
     * Declared above the init block, so args is already set when loadStory runs.
     */
    val args: SingleMediaStoryFragmentArgs = SingleMediaStoryFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val navigationFlow = MutableSharedFlow<Navigation>()
    val navigationEvents: SharedFlow<Navigation> = navigationFlow.asSharedFlow()
    var messageText = ""

    init {
        loadStory()
    }

    override fun storyFlow(): Flow<Story> {
        val args = args
        val source: Flow<Story>
        // A story passed in the arguments is used directly, with no repository request.
        if (args.story != null) {
            val story = args.story!!.toStory()
            source = flowOf(story)
        } else {
            val uuid = args.storyUuid
            source = handleError(storyRepository.repository.getStory(uuid, null))
                .filterNotNull()
                .map { it.toStory() }
        }
        // onStoryLoaded runs once for every story emitted, from either source.
        return source.onEach { onStoryLoaded(it) }
    }

    override fun openProfile(userUuid: String) {
        // Opening the current account's own profile switches to the bottom-bar profile instead of
        // pushing a user profile.
        if (userUuid == accountProvider.getCurrentAccount().uuid) {
            emitScoped(profileNavigationEvents, BottomBarNavigation)
        } else super.openProfile(userUuid)
    }

    sealed interface Navigation
}
