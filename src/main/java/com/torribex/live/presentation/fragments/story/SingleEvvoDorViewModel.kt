package com.torribex.live.presentation.fragments.story

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository as M1_2
import com.torribex.live.domain.models.DataWrapper
import app.data.dao.MediaCacheTask
import app.data.dao.RoleDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import app.messages.MessageSource
import app.stories5.StoryRepository
import app.upload2.SessionStore
import preferences.AppInitializer
import stories.StoryUpdatesFlow
import app.profile.work.BottomBarNavigation
import com.torribex.live.presentation.fragments.search.args.StoryArg
import app.navigation6.StoryViewModel as BaseStoryViewModel
import app.navigation6.SingleEvvoDorFragmentArgs

@HiltViewModel
class SingleEvvoDorViewModel @Inject constructor(
    accountProvider: AccountProvider,
    firstMessageSource: MessageSource,
    secondMessageSource: MessageSource,
    appInitializer: AppInitializer,
    storyRepository: StoryRepository,
    secondStoryRepository: StoryRepository,
    thirdStoryRepository: StoryRepository,
    fourthStoryRepository: StoryRepository,
    fifthStoryRepository: StoryRepository,
    sixthStoryRepository: StoryRepository,
    savedStateHandle: SavedStateHandle,
    measurementHelper: M1_2,
    mediaCacheTask: MediaCacheTask,
    roleDispatcher: RoleDispatcher,
) : BaseStoryViewModel(
    roleDispatcher, secondStoryRepository, thirdStoryRepository, accountProvider,
    mediaCacheTask, appInitializer,
    fourthStoryRepository, fifthStoryRepository,
    measurementHelper, sixthStoryRepository, firstMessageSource, secondMessageSource
) {
    var pageIndex: Int = 0

    val storyArgs: SingleEvvoDorFragmentArgs

    /**
     * Copies the three navigation arguments out of the saved state and fails fast when a key is
     * absent. loadStory is called last, once storyArgs holds all three.
     */
    init {
        val args = SingleEvvoDorFragmentArgs()
        if (!savedStateHandle.contains("storyUuid")) {
            throw IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue")
        }
        // Only storyUuid must also be non-null. For mediaUuid and evvoDor the key must exist, but
        // the stored value may be null.
        val storyUuid = savedStateHandle.get<String>("storyUuid")
            ?: throw IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.")
        args.values["storyUuid"] = storyUuid
        if (!savedStateHandle.contains("mediaUuid")) {
            throw IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue")
        }
        // The key is required, but a null value is accepted and stored as is.
        args.values["mediaUuid"] = savedStateHandle.get<String>("mediaUuid")
        if (!savedStateHandle.contains("evvoDor")) {
            throw IllegalArgumentException("Required argument \"evvoDor\" is missing and does not have an android:defaultValue")
        }
        // A null evvoDor is allowed here; createStoryFlow then falls back to loading by
        // storyUuid.
        args.values["evvoDor"] = savedStateHandle.get<StoryArg>("evvoDor")
        storyArgs = args
        loadStory()
    }

    override fun createStoryFlow(): Flow<*> {
        val args = storyArgs
        // A story passed in the arguments is used as is, otherwise it is loaded by its uuid
        val storyFlow = if (args.evvoDor?.toStory() == null) {
            storyRepository.api.getStory(args.storyUuid, null)
        } else {
            flowOf(DataWrapper(args.evvoDor?.toStory()))
        }
        // Errors from either source, the repository or the passed-in story, go through handleError
        // before mapping; a story that could be neither fetched nor found stored gives no page.
        return StoryUpdatesFlow(handleError(storyFlow).filter { it.data != null }, this)
    }

    override fun openProfile(uuid: String) {
        // The current user's own profile is opened through its own navigation event
        if (uuid == (accountProvider as SessionStore).readSession()?.uuid) {
            emitScoped(mediaRequests, BottomBarNavigation)
        } else {
            super.openProfile(uuid)
        }
    }

}
