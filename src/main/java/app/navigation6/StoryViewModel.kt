package app.navigation6

import app.data.dao.MediaCacheTask
import app.data.dao.RoleDispatcher
import app.messages.MessageSource as UseCase
import app.profile.work.BottomBarNavigation
import app.profile.work.StoryViewModelBase
import app.profile.work.UserUuidRequest
import account.AccountProvider
import preferences.AppInitializer
import app.stories5.StoryRepository
import app.upload2.SessionStore
import app.repository.ProfileRepository as M1_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.profile.work.ListLoader
import app.repository.MarkStoriesViewed
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.profile.work.SendMessageCollector
import app.profile.work.StoryMediaKey
import app.profile.work.StoryDeletedNavigation
import app.stories3.EvvoDorItem
import android.os.Bundle
import com.torribex.live.domain.models.BaseResult
import app.stories2.ScreenCallbacks
import chat.dialogs.ReportReasonItem
import chat.dialogs.StoryMediaReportItem
import com.torribex.live.domain.models.ViewedStory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StoryViewModel(
    roleDispatcher: RoleDispatcher,
    storyRepository: StoryRepository,
    mediaRepository: StoryRepository,
    accountProvider: AccountProvider,
    mediaCacheTask: MediaCacheTask,
    appInitializer: AppInitializer,
    profileRepo: StoryRepository,
    settingsRepo: StoryRepository,
    analytics: M1_2,
    mediaRepo: StoryRepository,
    storyUseCase: UseCase,
    mediaUseCase: UseCase
) : StoryViewModelBase(appInitializer, profileRepo, settingsRepo, analytics, mediaRepo, storyUseCase, mediaUseCase, mediaCacheTask),
    ScreenCallbacks {
    val accountProvider: AccountProvider
    /**
     * This is a read-only view of stateSource and is null until a value is set.
     */
    val stateWrapper: StateFlow<Any?>
    val mediaRepository: StoryRepository
    val storyRepository: StoryRepository
    val stateSource: MutableStateFlow<Any?>

    init {
        this.storyRepository = storyRepository
        this.mediaRepository = mediaRepository
        this.accountProvider = accountProvider
        this.stateSource = MutableStateFlow(null)
        stateWrapper = stateSource.asStateFlow()
    }

    val navigationEventsFlow = storyEvents.asSharedFlow()

    /** The author's stories were hidden (ProfileRefresher): the screen closes. */
    val textStateFlow = navigationEvents.asSharedFlow()

    /** Links of a story's media the screen opens. */
    val linkRequests = MutableSharedFlow<String>()
    val selectedIndexFlow = linkRequests.asSharedFlow()

    /** The media seen on the screen; null (the screen going away) sends them to the server. */
    val markStoryAsSeenFlow = MutableSharedFlow<ViewedStory?>(extraBufferCapacity = 64)

    fun addViewedStory(storyUuid: String, mediaUuid: String) {
        markStoryAsSeenFlow.tryEmit(ViewedStory(storyUuid, mediaUuid))
    }

    /**
     * Collects the seen media and sends them to the server (MarkStoriesViewed) on each null, and
     * once more when the view model goes away: the screen's null comes from a scope of its own as
     * it closes, and may reach the collector only after the view model's scope is cancelled.
     */
    private suspend fun markSeenStories() {
        val seen = mutableListOf<ViewedStory>()
        // The send outlives the view model's scope.
        suspend fun send() {
            if (seen.isEmpty()) return
            withContext(NonCancellable) { MarkStoriesViewed(storyRepository.api, seen.toList()).markViewed() }
            seen.clear()
        }
        try {
            markStoryAsSeenFlow.collect { story -> if (story != null) seen.add(story) else send() }
        } finally {
            send()
        }
    }

    /**
     * A result of the share screen deletes the shown story, as the 24h story screen does with the
     * same key; the bundle is not read.
     */
    fun selectStory(bundle: Bundle) {
        val page = stateSource.value as? EvvoDorItem ?: return
        launchSafe {
            if (storyRepository.api.deleteStory(page.evvoDor.uuid) is BaseResult.Success) {
                mediaRequests.emit(StoryDeletedNavigation)
            }
        }
    }

    // After the flows above are set: the seen media are collected.
    init {
        launchSafeWithoutLoading { markSeenStories() }
    }

    /** Opens the share screen for a story's media. */
    fun emitMediaSelection(storyUuid: String, mediaUuid: String) {
        emitScoped(mediaRequests, StoryMediaKey(storyUuid, mediaUuid))
    }

    open fun openProfile(uuid: String) {
        // This compares against the current session uuid. The cast needs accountProvider to be a
        // SessionStore, or it throws.
        val isEffectivelyFinal = uuid == (accountProvider as SessionStore).readSession()?.uuid
        // A tap on your own profile goes to the bottom-bar destination instead of a user page.
        if (isEffectivelyFinal) {
            emitScoped(mediaRequests, BottomBarNavigation)
        } else {
            emitScoped(mediaRequests, UserUuidRequest(uuid))
        }
    }

    /**
     * A null name is passed through to the repository unchanged.
     */
    fun linkStory(storyUuid: String, mediaUuid: String, toUserUuid: String, name: String?) {
        launchSafe {
            val users = listOf(toUserUuid)
            storyRepository.saveStory(storyUuid, mediaUuid, users, name)
            // This signals only after the transfer call returns without throwing.
            uuidEvents.emit(Unit)
        }
    }
}
