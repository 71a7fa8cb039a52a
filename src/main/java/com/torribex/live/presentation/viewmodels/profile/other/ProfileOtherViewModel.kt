/*
 * Runs another user's profile screen: it loads that profile by uuid or by nickname from the
 * navigation args, publishes it to the inherited profileInfoState, and works out whether the
 * profile's content may be shown (the profile is public, or this user is subscribed). At creation,
 * init first starts the observers that turn the profile and the stored posts into the fragment's
 * flows, then runs loadProfile and checkSubscription in that order, because checkSubscription
 * reads the profile that loadProfile stored. currentUserStore is shared by posts paging and
 * stories: loadProfile and fetchPostsIf set its userUuid before it is refreshed. Follow,
 * restriction, complaint and counter changes go out to the fragment through separate shared flows.
 */
package com.torribex.live.presentation.viewmodels.profile.other

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.Restrictions
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.fragments.profile.ProfileIdType

import account.AccountProvider
import app.profile.other.ProfileHeaderItem
import app.profile.other.events.AllHidden
import app.profile.other.events.AllShown
import app.profile.other.events.CommentsHidden
import app.profile.other.events.CommentsShown
import app.profile.other.events.StoriesHidden
import app.profile.other.events.StoriesShown
import chat.dialogs.ReportReasonItem as CommentsActions
import app.stories2.ScreenCallbacks
import app.data.dao.MediaCacheTask
import app.data.dao.RoleDispatcher
import items.UnavailableProfileItem
import app.fragments.ProfileStoriesRemoteMediator
import ui.navargs.ProfileOtherFragmentArgs
import log.Logger as PreferencesRepository
import app.profile2.ProfileOtherBaseViewModel
import app.repository.ProfileRepository as Repository
import app.messaging.MessageRepository as RestrictionRepository
import app.stories5.StoryRepository
import api.ClientHolder as UserProvider

import app.repository.ProfileRepository as M1_2

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ProfileOtherViewModel(
    val dataSource: Repository,
    private val followRepository: Repository,
    storyRepository: Repository,
    private val blockRepository: Repository,
    private val reportRepository: Repository,
    private val userProvider: UserProvider,
    internal val subscriptionRepository: Repository,
    private val fileUploader: Repository,
    private val analytics: M1_2,
    private val postRepository: Repository,
    private val restrictionRepository: RestrictionRepository,
    preferencesRepository: PreferencesRepository,
    accountProvider: AccountProvider,
    private val contactRepository: Repository,
    private val storiesRepository: StoryRepository,
    internal val notificationRepository: Repository,
    profileApi: RoleDispatcher,
    extraRepository: Repository,
    val profileRepository: Repository,
    private val messageRepository: Repository,
    private val currentUserStore: ProfileStoriesRemoteMediator,
    storyObserver: StoryRepository,
    storiesSource: StoryRepository,
    repository: MediaCacheTask,
    savedStateHandle: SavedStateHandle
) : ProfileOtherBaseViewModel(
    profileApi = profileApi,
    repository = repository,
    eventBus = currentUserStore,
    storyApi = storyObserver
), ScreenCallbacks {

    /**
     * The id holds either a uuid or a nickname, and idType tells loadProfile which repository
     * lookup to use.
     */
    private val profileArgs = ProfileOtherFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val idType: ProfileIdType = profileArgs.idType

    /**
     * This is true only while refresh() reloads the profile and its stories.
     */
    internal val loadingState2 = MutableStateFlow(false)
    val loading = loadingState2.asStateFlow()

    /**
     * Because replay is 1, loadStoriesIfNeeded can read the latest subscribe state from
     * replayCache without collecting the flow.
     */
    internal val _subscribeStateEvents = MutableSharedFlow<SubscribeState>(replay = 1)
    val subscribeStateFlow2 = _subscribeStateEvents.asSharedFlow()

    /**
     * Despite its name, this holds the complaint reasons that init loads once from
     * getComplaintReasons, and it is exposed as `state`.
     */
    private val _refreshSignal = MutableStateFlow<List<Any>>(emptyList())
    override val state: StateFlow<List<Any>> = _refreshSignal.asStateFlow()

    private val errorEvents = MutableSharedFlow<Any>()
    val errorFlow = errorEvents.asSharedFlow()

    internal val _navigationEvents2 = MutableSharedFlow<Any>()
    val navigationFlow2 = _navigationEvents2.asSharedFlow()

    /**
     * Gets the restriction-change messages from updateRestrictions.
     */
    private val _blockedEvents = MutableSharedFlow<Any>()
    val blockedFlow = _blockedEvents.asSharedFlow()

    private val _reportEvents = MutableSharedFlow<Any>()
    val reportFlow = _reportEvents.asSharedFlow()

    internal val followingState = MutableStateFlow(false)
    /**
     * Init emits the current posts list here; emptyPostsListFlow takes the List values and
     * shareLinkEvents takes the String values.
     */
    internal val _followingEvents = MutableSharedFlow<Any>()
    val followingFlow = _followingEvents.asSharedFlow()

    /**
     * Init sends each non-null profile info here.
     */
    internal val infoEvents = MutableSharedFlow<Any>()
    val infoFlow = infoEvents.asSharedFlow()

    /** The profile's link from the menu's copy link (infoEvents) and share (_followingEvents). */
    val copyLinkEvents = infoFlow.filterIsInstance<String>()
    val shareLinkEvents = followingFlow.filterIsInstance<String>()

    /**
     * Holds the latest stored posts from observeProfilePosts, and feeds isEmptyFlow and
     * _followingEvents.
     */
    private val itemsState = MutableStateFlow<List<Any>>(emptyList())

    /** Each new value observes the profile's stored posts again (fetchPostsIf after a page load). */
    val postsTrigger = MutableStateFlow(0)
    /**
     * With replay 1, late collectors still get the last content: an empty list while content is
     * hidden, or only UnavailableProfileItem after a failed load.
     */
    val contentItems = MutableSharedFlow<List<Any>>(replay = 1)
    val storiesLoading = MutableStateFlow(false)
    /**
     * The single subscription to getStories24h; loadProfile cancels it before starting a new one.
     */
    private var storiesJob: Job? = null
    val profileAvailable = MutableStateFlow(true)
    val profileError = MutableStateFlow(false)
    /** null until the profile is loaded; then whether its content may be shown. */
    val contentVisible = MutableStateFlow<Boolean?>(null)

    /**
     * When the content may be shown, loads the first page of the user's posts and syncs their 24h
     * stories from the server; then turns the stories (evvoDorFlow, the avatar's ring) on or off
     * for this user (ToggleFlags' steps). The uuid goes to subscribeStateHolder first, so the
     * stories flows never see requestSentState on without it.
     */
    suspend fun fetchPostsIf(appear: Boolean, profileUuid: String) {
        if (appear) {
            // userUuid must be set before refresh() so the mediator loads this profile's first
            // page.
            currentUserStore.userUuid = profileUuid
            currentUserStore.refresh()
            // Incrementing restarts the combine in init, so observeProfilePosts is collected again
            // for the new page.
            postsTrigger.value++
            storyApi.refreshStories(profileUuid)
        }
        subscribeStateHolder.emit(profileUuid)
        requestSentState.emit(appear)
    }

    /** The server's answer to a complaint, for the fragment's toast. */
    val complaintResult = MutableSharedFlow<BaseResult>()

    /** ScreenCallbacks.showDialog: sends the complaint about this user with the chosen reason. */
    private suspend fun handleAction(c: CommentsActions?, reason: String, action: String?) {
        // The dialog item's target comes first, then the loaded profile's uuid; if neither exists,
        // nothing is sent.
        val target = c?.target ?: profileInfoState.value?.profileInfo?.uuid ?: return
        profileRepository.complaintUser(target, reason, action)
        // Success is emitted only after complaintUser returns without throwing.
        complaintResult.emit(BaseResult.Success)
    }

    // toastEvents: a private profile just unfollowed gives its grid back as the header alone (SubscribeStateCollector).
    @Suppress("UNCHECKED_CAST")
    override val emptyPostsListFlow: Flow<List<Any>> = merge(contentItems, toastEvents.map { it - ProfileHeaderItem }, followingFlow.filter { it is List<*> }.map { it as List<Any> })
    override val isNoExistFlow: Flow<Boolean> = profileError
    override val isFollowedFlow: Flow<Boolean> = contentVisible.filterNotNull()
    /**
     * Each time loading turns false, this reads the current profile's uuid. The StateFlow starts
     * at false, so a collector also gets a value at once, which is "" if no profile is loaded yet.
     */
    override val uuid: Flow<String> = loading.filter { !it }.map { profileInfoState.value?.profileInfo?.uuid.orEmpty() }

    /** Whether the user's 24h stories are all seen (the avatar's ring). */
    val isUserSeen: StateFlow<Boolean> = evvoDorFlow.map { it?.isSeen != false }.stateIn(true)
    /** Whether the profile has no posts stored. */
    val isEmptyFlow: StateFlow<Boolean> = itemsState.map { it.isEmpty() }.stateIn(true)

    /**
     * Loads the next page through the mediator, then bumps postsTrigger so the stored posts are
     * observed again with the new page.
     */
    override fun append() {
        launchSafeWithoutLoading {
            currentUserStore.execute()
            postsTrigger.value++
        }
    }

    /** The secondary (true) and footer (false) buttons: follow, or withdraw the follow or its request. */
    suspend fun changeSubscription(subscribe: Boolean) {
        // Does nothing until a profile is loaded.
        val uuid = profileInfoState.value?.profileInfo?.uuid ?: return
        if (subscribe) followRepository.subscribe(uuid) else followRepository.unsubscribe(uuid)
        // The new state is read back from the repository rather than assumed from `subscribe`.
        _subscribeStateEvents.emit(followRepository.getSubscribeState(uuid))
    }

    init {
        profileInfoState.filterNotNull()
            .onEach {
                infoEvents.emit(it)
            }
            .launchIn(viewModelScope)

        // The reasons are loaded once; catchError handles a failure to load them.
        flow { emit(analytics.getComplaintReasons()) }
            .onEach {
                _refreshSignal.value = it
            }
            .catchError()
            .launchIn(viewModelScope)

        // combine emits only after both sources have a value, and it re-emits the current items
        // whenever subscribeState changes, so the grid is pushed again after a follow change even
        // if the posts did not change.
        combine(
            itemsState,
            profileInfoState.filterNotNull().map { it.subscribeState }
        ) { items, _ ->
            items
        }.onEach {
            _followingEvents.emit(it)
        }.launchIn(viewModelScope)

        // flatMapLatest drops the previous observation whenever the profile or postsTrigger
        // changes; distinctUntilChanged skips lists equal to the last one.
        combine(
            profileInfoState.filterNotNull(),
            postsTrigger
        ) { info, _ ->
            info
        }.flatMapLatest { info ->
            postRepository.observeProfilePosts(info.profileInfo.uuid)
        }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                itemsState.value = it
            }
            .launchIn(viewModelScope)

        // loadProfile must finish first: when it fails, profileInfoState stays unset, so
        // checkSubscription returns without loading posts.
        launchSafeWithoutLoading {
            loadProfile(this@ProfileOtherViewModel)
            // Then the posts the profile lets this user see (ProfileLoadSequence's last step).
            checkSubscription(this@ProfileOtherViewModel)
        }
    }

    override fun showDialog(
        c: CommentsActions,
        reason: String,
        action: String?,
    ) {
        launchSafeWithoutLoading {
            handleAction(c, reason, action)
        }
    }

    override fun loadStoriesIfNeeded() {
        val currentProfile = profileInfoState.value ?: return
        // A private profile is skipped unless the last replayed state is Subscribed; an empty
        // replay cache counts as not subscribed.
        if (currentProfile.profileInfo.isPrivate && _subscribeStateEvents.replayCache.firstOrNull() != SubscribeState.Subscribed) {
            return
        }
        super.loadStoriesIfNeeded()
    }

    override fun refresh() {
        launchSafeWithoutLoading {
            loadingState2.value = true
            // Stories are reloaded only when the profile itself loaded.
            if (loadProfile(this@ProfileOtherViewModel)) {
                loadStories(this@ProfileOtherViewModel)
            }
            loadingState2.value = false
        }
    }

    fun updateRestrictions(
        isBlocked: Boolean,
        isReported: Boolean,
        currentRestrictions: Restrictions,
    ) {
        val currentProfile = profileInfoState.value ?: return
        launchSafeWithoutLoading {
            // isBlocked maps to comments and isReported maps to stories.
            val newValue = currentRestrictions.copy(comments = isBlocked, stories = isReported)
            dataSource.updateObject(currentProfile.profileInfo.uuid, newValue)
            // Then a message about what changed: both flags (one per flag when they differ), else comments, else stories.
            val comments = currentRestrictions.comments != isBlocked
            val stories = currentRestrictions.stories != isReported
            when {
                // Example: the current state is comments=false and stories=true, with
                // isBlocked=true and isReported=false. Both flags change and the new values
                // differ, so CommentsHidden and then StoriesShown are emitted. If both changed to
                // true, the single AllHidden is emitted instead.
                comments && stories -> if (isBlocked == isReported) _blockedEvents.emit(if (isBlocked) AllHidden else AllShown) else { _blockedEvents.emit(if (isBlocked) CommentsHidden else CommentsShown); _blockedEvents.emit(if (isReported) StoriesHidden else StoriesShown) }
                comments -> _blockedEvents.emit(if (isBlocked) CommentsHidden else CommentsShown)
                stories -> _blockedEvents.emit(if (isReported) StoriesHidden else StoriesShown)
            }
        }
    }

    fun updateSubscribersCount(
        change: Int,
    ) {
        val currentProfile = profileInfoState.value ?: return
        // Changes only the in-memory profile: for example, with 10 subscribers and change -1, the
        // count becomes 9.
        profileInfoState.value = currentProfile.copy(profileInfo = currentProfile.profileInfo.copy(subscribersNumber = currentProfile.profileInfo.subscribersNumber + change))
    }

    companion object {
        /**
         * When content is hidden (no profile, or a private profile without a subscription), the
         * content is cleared; otherwise the mediator is refreshed with storiesLoading set around
         * the refresh.
         */
        suspend fun loadStories(model: ProfileOtherViewModel) {
            val currentProfile = model.profileInfoState.value
            if (currentProfile == null ||
                currentProfile.profileInfo.isPrivate && currentProfile.subscribeState != SubscribeState.Subscribed
            ) {
                model.emitScoped(model.contentItems, emptyList())
                return
            }
            model.storiesLoading.emit(true)
            model.currentUserStore.refresh()
            model.storiesLoading.emit(false)
        }

        /**
         * Returns true after publishing the profile, and false after switching the screen to the
         * unavailable state.
         */
        suspend fun loadProfile(model: ProfileOtherViewModel): Boolean {
            val result: DataWrapper<OtherProfileInfo?> = when (model.idType) {
                // first() takes only the repository flow's first emission.
                ProfileIdType.UUID -> model.profileRepository.getOtherProfileByUuid(model.profileArgs.id).first()
                else -> model.profileRepository.getOtherProfileByNickname(model.profileArgs.id).first()
            }

            // A blocked profile is handled like a failed load
            if (result.error !is ServerApiException) {
                val data = result.data
                // A profile whose block field equals 1 takes the failure path below, the same as a
                // ServerApiException.
                if (data?.profileInfo?.block != 1L) {
                    model.profileAvailable.emit(true)
                    model.profileInfoState.emit(result.data)
                    result.data?.subscribeState?.let {
                        model._subscribeStateEvents.emit(it)
                    }
                    result.data?.let { info ->
                        model.currentUserStore.userUuid = info.profileInfo.uuid
                        model.contentVisible.emit(
                            !info.profileInfo.isPrivate || info.subscribeState == SubscribeState.Subscribed
                        )
                    }
                    // Cancelling first keeps a single stories subscription across reloads. Each
                    // non-null stories emission runs loadStories again, and catch swallows errors
                    // from the stream.
                    model.storiesJob?.cancel()
                    model.storiesJob = model.storiesRepository.getStories24h(model.currentUserStore.userUuid)
                        .filterNotNull()
                        .onEach {
                            loadStories(model)
                        }
                        .catch { }
                        .launchIn(model.viewModelScope)
                    return true
                }
            }

            // The profile is marked unavailable, the content is replaced by UnavailableProfileItem
            // alone, and profileError feeds isNoExistFlow.
            model.profileAvailable.emit(false)
            model.contentItems.emit(listOf(UnavailableProfileItem))
            model.profileError.emit(true)
            return false
        }

        fun checkSubscription(model: ProfileOtherViewModel) {
            val currentProfile = model.profileInfoState.value ?: return
            // Example: a private profile in any state other than Subscribed gives false, so
            // fetchPostsIf only publishes the uuid and turns the stories off.
            val appear = currentProfile.subscribeState == SubscribeState.Subscribed || !currentProfile.profileInfo.isPrivate
            val profileUuid = currentProfile.profileInfo.uuid
            model.launchSafeWithoutLoading {
                model.fetchPostsIf(appear, profileUuid)
            }
        }
    }
}
