package app.profile.work

import app.data.dao.MediaCacheTask
import app.messages.MessageSource
import app.repository.ProfileRepository
import app.stories2.BaseViewModel
import app.stories5.StoryRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import preferences.AppInitializer

/**
 * The base of the story view models (app.navigation6.StoryViewModel and the profile's stories):
 * the repositories they share and the story screens' navigation and result events.
 * analytics gives the complaint reasons (ProfileRepository.getComplaintReasons) of the report dialog.
 */
abstract class StoryViewModelBase(
    val appInitializer: AppInitializer,
    val profileRepo: StoryRepository,
    val settingsRepo: StoryRepository,
    val analytics: ProfileRepository,
    val mediaRepo: StoryRepository,
    val storyUseCase: MessageSource,
    val mediaUseCase: MessageSource,
    val mediaCacheTask: MediaCacheTask
) : BaseViewModel() {
    /** Where a story screen goes next (own profile, another user, story deleted...). */
    val mediaRequests = MutableSharedFlow<StoryNavigation>()
    val profileNavigation = mediaRequests.asSharedFlow()

    /** A story was sent to another user. */
    val uuidEvents = MutableSharedFlow<Unit>()
    val messageSent = uuidEvents.asSharedFlow()
}
