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
) : StoryViewModelBase(appInitializer, profileRepo, settingsRepo, analytics, mediaRepo, storyUseCase, mediaUseCase, mediaCacheTask) {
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

    open fun openProfile(uuid: String) {
        // This compares against the current session uuid. The cast needs accountProvider to be a
        // SessionStore, or it throws.
        val isEffectivelyFinal = uuid == (accountProvider as SessionStore).requireSession().uuid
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
