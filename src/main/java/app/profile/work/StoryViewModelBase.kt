package app.profile.work

import app.data.dao.MediaCacheTask
import app.messages.MessageSource
import app.repository.ProfileRepository
import app.stories2.BaseViewModel
import app.stories2.ScreenCallbacks
import chat.dialogs.ReportReasonItem
import chat.dialogs.StoryMediaReportItem
import kotlinx.coroutines.flow.StateFlow
import app.stories5.StoryRepository
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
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
) : BaseViewModel(), ScreenCallbacks {
    /** Where a story screen goes next (own profile, another user, story deleted...). */
    val mediaRequests = MutableSharedFlow<StoryNavigation>()
    val profileNavigation = mediaRequests.asSharedFlow()

    /** A story was sent to another user. */
    val uuidEvents = MutableSharedFlow<Unit>()
    val messageSent = uuidEvents.asSharedFlow()

    /** The complaint reasons of the report dialog (ListLoader loads them). */
    val loadState = MutableStateFlow<List<*>>(emptyList<Any?>())

    /** The complaint reasons of the report dialog (ListLoader). */
    override val state: StateFlow<List<*>> get() = loadState

    /** Sends a complaint about a story's media (SendMessageCollector); the answer comes on storyEvents. */
    override fun showDialog(screenCallback: ReportReasonItem, controllerTag: String, overlayTag: String?) {
        launchSafe { SendMessageCollector(this@StoryViewModelBase, screenCallback as StoryMediaReportItem, controllerTag, overlayTag.orEmpty()).run() }
    }

    /** The author's stories were hidden (ProfileRefresher): the screen closes. */
    val navigationEvents = MutableSharedFlow<Unit>()

    /** The server's answer to a story complaint (SendMessageCollector). */
    val storyEvents = MutableSharedFlow<BaseResult>()

    /** The pages of the story screen, as the latest createStoryFlow value gave them. */
    val pendingState = MutableSharedFlow<List<*>>(replay = 1)
    val pendingStateFlow = pendingState.asSharedFlow()

    /** Whether the pages' videos play muted (the profile's stories screen). */
    private val muted = MutableStateFlow(false)
    val mutedState = muted.asStateFlow()

    fun onMutedState(isMuted: Boolean) {
        muted.value = isMuted
    }

    /** The screen's stories: each value is the whole list of its pages. */
    abstract fun createStoryFlow(): Flow<*>

    /**
     * Collects createStoryFlow into pendingState; called once from the subclass's init. Without
     * launchSafe's lock: the collection does not end, and the screen's launchSafe calls (a media
     * deleted from the story) would wait behind it.
     */
    fun loadStory() {
        launchSafeWithoutLoading { createStoryFlow().collect { pendingState.emit(it as List<*>) } }
    }

    /** The flow with its errors reported (and ended) instead of thrown. */
    @JvmName("handleFlowError")
    fun <T> handleError(flow: Flow<T>): Flow<T> = flow.catchError()

    // After the flows above are set: the complaint reasons load.
    init {
        launchSafeWithoutLoading { ListLoader(this@StoryViewModelBase).run() }
    }
}
