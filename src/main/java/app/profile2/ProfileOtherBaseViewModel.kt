/*
 * Holds the shared state for viewing another user's profile. Setting profileInfoState starts
 * everything: the init pipeline copies the profile's uuid into profileUuidState and
 * subscribeStateHolder, passes the info to profileOtherUuid and then calls loadStoriesIfNeeded.
 * requestSentState together with subscribeStateHolder gates two fetches: profileResult, built from
 * the story days, and evvoDorFlow, built from the last 24 hours of stories. When the gate is off,
 * they yield an empty list and null. Server errors with known messages are handled here, and
 * subclasses supply refresh, append and the grid's flows.
 */
package app.profile2

import app.data.dao.MediaCacheTask
import app.data.dao.RoleDispatcher
import app.data.dao.getStoryDaysFlow
import app.support.toCacheMedia
import com.torribex.live.domain.models.Story
import app.fragments.ProfileStoriesRemoteMediator
import app.stories2.BaseViewModel
import app.stories5.StoryRepository
import androidx.lifecycle.viewModelScope
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.viewmodels.common.DataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class ProfileOtherBaseViewModel(
    val profileApi: RoleDispatcher,
    val repository: MediaCacheTask,
    val eventBus: ProfileStoriesRemoteMediator,
    val storyApi: StoryRepository
) : BaseViewModel() {

    /**
     * lateinit, so reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileUuid: String
    val profileUuidState: MutableStateFlow<String> = MutableStateFlow("")
    val profileUuidFlow: StateFlow<String> = profileUuidState.asStateFlow()
    val profileInfoState: MutableStateFlow<OtherProfileInfo?> = MutableStateFlow(null)
    val profileInfoFlow = profileInfoState.asStateFlow()
    val profileResultState: MutableStateFlow<DataState<OtherProfileInfo>?> = MutableStateFlow(DataState.Loading())
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    /**
     * replay = 1 means a collector that subscribes late still gets the last toast list.
     */
    val toastEvents = MutableSharedFlow<List<Any>>(replay = 1)
    val toastFlow = toastEvents.asSharedFlow()
    val subsRequestState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val subsRequestFlow = subsRequestState.asStateFlow()
    /**
     * No replay, so an event emitted while nothing collects is dropped.
     */
    val navigationEvents = MutableSharedFlow<UnauthorizedProfileEvent>()
    val navigationFlow = navigationEvents.asSharedFlow()
    val evvoDorState: MutableStateFlow<EvvoDor?> = MutableStateFlow(null)
    /**
     * Skips the null states, so collectors only see a loaded EvvoDor.
     */
    val evvoDorSource = evvoDorState.filterNotNull()

    val followState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val followFlow = followState.asStateFlow()

    var storiesEnabled: Boolean = true

    val requestSentState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val subscribeStateHolder: MutableStateFlow<String?> = MutableStateFlow(null)
    val subscribeStateSource: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val subscribeStateSourceFlow = subscribeStateSource.asStateFlow()
    val profileEvents = MutableSharedFlow<Any>(replay = 1)
    val profileEventsFlow = profileEvents.asSharedFlow()

    /**
     * flatMapLatest cancels the running story-days request whenever either input changes. For
     * example, a new uuid arriving while requestSentState is true drops the old request and starts
     * one for the new uuid.
     */
    val profileResult = requestSentState
            .combine(subscribeStateHolder) { requestSent, subState ->
                requestSent to subState
            }
            .flatMapLatest {
                if (it.first) {
                    // second is non-null here: fetchPostsIf puts the profile's uuid into
                    // subscribeStateHolder before it turns requestSentState on.
                    profileApi.getStoryDaysFlow(it.second!!)
                } else {
                    flowOf(emptyList())
                }
            }.onEach {
                // Runs for the empty list too, so turning requestSentState off also clears the
                // loading flag.
                loadingState.value = false
            }
            .map { DataState.Received(it) }
            .stateIn(DataState.Loading())

    val evvoDorFlow = requestSentState
            .combine(subscribeStateHolder) { subsRequest, subState ->
                subsRequest to subState
            }.flatMapLatest {
                if (it.first) {
                    // The cast to Story? lets a null story map to null instead of reaching
                    // EvvoDor::from.
                    storyApi.getStories24h(it.second!!).map { story -> (story as Story?)?.let(EvvoDor::from) }
                } else {
                    flowOf(null)
                }
            }
            .stateIn(null)

    /**
     * The onEach steps run in order for each non-null info. Both uuid holders are therefore
     * updated before profileOtherUuid and loadStoriesIfNeeded run.
     */
    init {
        profileInfoState
                .filterNotNull()
                .onEach {
                    profileUuidState.value = it.profileInfo.uuid
                }
                .onEach {
                    subscribeStateHolder.value = it.profileInfo.uuid
                }
                .onEach {
                    profileOtherUuid(it)
                }
                .onEach {
                    loadStoriesIfNeeded()
                }
                .launchIn(viewModelScope)
        // Collected for the view model's lifetime, so evvoDorFlow.value read in
        // loadStoriesIfNeeded follows the upstream.
        evvoDorFlow.launchIn(viewModelScope)
    }

    var storyJob: Job? = null

    /** Stops the stories requests (requestSentState false) and turns stories off (ResetFlag). */
    suspend fun resetFlag() {
        // Emitting false first makes profileResult switch to an empty list and evvoDorFlow to
        // null.
        requestSentState.emit(false)
        // Once this is false, loadStoriesIfNeeded no longer caches anything.
        storiesEnabled = false
    }

    abstract fun refresh()

    /** The rows under the header (BaseProfileOtherFragment's grid): the posts, or what stands for them. */
    abstract val emptyPostsListFlow: Flow<List<Any>>

    /** true while the profile can't be shown. */
    abstract val isNoExistFlow: Flow<Boolean>

    /** Whether pull-to-refresh is offered: the profile's content may be seen. */
    abstract val isFollowedFlow: Flow<Boolean>

    /** The profile's uuid after each finished load: it ends the refresh spinner. */
    abstract val uuid: Flow<String>

    /** Loads the next page of the profile's posts (the grid's scroll). */
    abstract fun append()

    /**
     * Does nothing until profileInfoState holds a profile.
     */
    open fun loadStoriesIfNeeded() {
        profileInfoState.value?.let { result ->
            val stories = evvoDorFlow.value?.stories ?: emptyList()
            if (storiesEnabled && stories.isNotEmpty()) {
                storyJob?.cancel()
                // Caches the media of the stories not seen yet, so they open without waiting.
                repository.cacheAllMediaItems(stories.filter { !it.isSeen }.map { it.media.toCacheMedia() })
            }
        }
    }

    /**
     * Returns true when the error is handled here. It matches the exact message text, and any
     * other message returns false so the caller handles it.
     */
    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        return when (serverApiException.message) {
            "HideStory" -> {
                launchSafeWithoutLoading {
                    // resetFlag runs before refresh, so the reload starts with stories already
                    // stopped and disabled.
                    resetFlag()
                    refresh()
                }
                true
            }
            "Server unknown error - 403 code" -> {
                // Marks the profile as not found instead of reporting the 403 as a failure.
                profileResultState.value = DataState.Received(OtherProfileInfo.notFound())
                true
            }
            else -> {
                false
            }
        }
    }
}
