/*
 * Loads one story, either passed whole in the navigation arguments or fetched by uuid, and reduces
 * it to the single media the screen was opened for. The result is published both as the pager's
 * item list and as the shared state. Comparing the author uuid with the signed-in session decides
 * whether the item counts as the user's own.
 */
package com.torribex.live.presentation.fragments.story

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository as M1_2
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
import preferences.AppInitializer as MediaRepository
import app.stories5.StoryRepository as StoryUseCase
import app.navigation6.StoryViewModel
import app.navigation6.SingleMediaStoryFragmentArgs
import app.stories3.EvvoDorItem
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.upload2.SessionStore
import com.torribex.live.domain.models.EvvoDor

@HiltViewModel
class SingleMediaStoryViewModel @Inject constructor(
    accountProvider: AccountProvider,
    messageSource: MessageSource,
    mediaSource: MessageSource,
    repository: MediaRepository,
    storyRepository: StoryUseCase,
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
    val args: SingleMediaStoryFragmentArgs = SingleMediaStoryFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * With no replay and no buffer, a value emitted while nobody collects is dropped.
     */
    val navigationFlow = MutableSharedFlow<Navigation>()
    val mediaNavigationEvents: SharedFlow<Navigation> = navigationFlow.asSharedFlow()
    var messageText = ""
    /** The shown story's author, set by onStoryLoaded. */
    var query = ""

    init {
        // args and the flows above are already set when this runs, because initializers and init
        // blocks run in declaration order.
        loadStory()
    }

    override fun createStoryFlow(): Flow<*> {
        val args = args
        val source: Flow<Story>
        // A story passed in the arguments is used as is, with no request. Otherwise the story is
        // fetched by uuid, and a response with null data is dropped, so no item list comes from
        // it.
        if (args.story != null) {
            val story = args.story!!.toStory()
            source = flowOf(story)
        } else {
            val uuid = args.storyUuid
            source = handleError(storyRepository.api.getStory(uuid, null))
                .map { it.data as Story? }
                .filterNotNull()
        }
        return source.map { onStoryLoaded(it) }
    }

    /** The story reduced to the one media the screen was opened for, as the screen's only page. */
    fun onStoryLoaded(story: Story): List<EvvoDorItem> {
        // Media are kept by uuid match. For media A and B with args.mediaUuid B, only B remains;
        // with no match, the list is empty.
        val filteredStory = story.copy(media = story.media.filter { it.uuid == args.mediaUuid })
        query = filteredStory.userUUID
        val mapped = EvvoDor.from(filteredStory)
            .copy(isMine = query == (accountProvider as SessionStore).requireSession().uuid)
        val evvoDorItem: EvvoDorItem = if (mapped.isMine) MineEvvoDorItem(mapped, true) else OtherEvvoDorItem(mapped, true)
        stateSource.value = evvoDorItem
        return listOf(evvoDorItem)
    }

    override fun openProfile(userUuid: String) {
        // Only the signed-in user's own uuid becomes a BottomBarNavigation request; any other uuid
        // goes to the base implementation.
        if (userUuid == (accountProvider as SessionStore).requireSession().uuid) {
            emitScoped(mediaRequests, BottomBarNavigation)
        } else super.openProfile(userUuid)
    }

    sealed interface Navigation
}
