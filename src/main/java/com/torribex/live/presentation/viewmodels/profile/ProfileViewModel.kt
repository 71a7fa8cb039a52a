package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.stories2.BaseViewModel
import app.upload.UploadUseCases as M1_2
import com.torribex.live.presentation.viewmodels.common.DataState
import app.repository.ProfileRepository
import app.stories5.StoryRepository
import app.fragments.ProfilePostsRemoteMediator
import app.paging4.loadPage
import app.paging4.refreshPage
import app.upload2.PostUploader
import app.upload2.StoryUploadRepository
import androidx.navigation.ActionOnlyNavDirections
import app.profile.ui.ToEditCoverAction
import app.feed.stories.ToSingleEvvoDorAction
import app.profile.ui.ToSubscribersAction
import app.profile.ui.ToSubscriptionsAction
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.args.StoryArg
import com.torribex.live.domain.models.EvvoDor
import app.data.dao.getStoryDaysFlow
import app.repository.syncStories
import app.mappers.ProfileInfoMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    val postUploader: PostUploader,
    val storyUploader: StoryUploadRepository,
    private val storyRepository: StoryRepository,
    val accountProvider: AccountProvider,
    accountEvents: M1_2,
    private val postsMediator: ProfilePostsRemoteMediator,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    var loadJob: Job? = null

    /**
     * An absent key defaults to false. A present key holding null throws at the !!.
     */
    val isOpenedByBottomBar: Boolean =
        if (savedStateHandle.contains("isOppenedByBottomBar")) {
            savedStateHandle.get<Boolean>("isOppenedByBottomBar")!!
        } else {
            false
        }

    private val _profileEvent = MutableSharedFlow<Unit>()
    val profileEvent = _profileEvent.asSharedFlow()

    private val _profileInfo = MutableStateFlow<DataState<Any>>(DataState.Loading())
    val profileInfo = _profileInfo.asStateFlow()

    private val _posts = MutableStateFlow<List<Any>>(emptyList())
    val posts = _posts.asStateFlow()

    /**
     * replay = 1 lets a subscriber that arrives later, such as a recreated view, still receive the
     * last scroll request.
     */
    private val _scrollToTopEvent = MutableSharedFlow<Unit>(replay = 1)
    val scrollToTopEvents = _scrollToTopEvent.asSharedFlow()

    private val _recentOrEpisodes = MutableStateFlow(false)
    val recentOrEpisodes = _recentOrEpisodes.asStateFlow()

    private val _isRefresh = MutableStateFlow(false)
    val isRefreshing = _isRefresh.asStateFlow()

    /**
     * Null profiles are skipped, so profileInfo stays Loading until a first profile arrives.
     * loadProfile mirrors every success into _profileInfo.
     */
    val profileState = profileInfo

    val uploadInfo = merge(accountEvents.b.uploadEvents, accountEvents.c.uploadEvents)

    init {
        val postsAuthorUuid = accountProvider.requireSession().uuid
        profileRepository.observeProfilePosts(postsAuthorUuid)
            .filterNotNull()
            .map { posts -> posts.toList() }
            .onEach { _posts.value = it }
            .launchIn(viewModelScope)
        // The header follows the stored profile, as the first commit's profileState did: a profile
        // loaded elsewhere (another own profile's, after an upload) reaches a profile kept in a tab.
        profileRepository.database.userDao().observeProfile(postsAuthorUuid)
            .filterNotNull()
            .onEach { _profileInfo.value = DataState.Received(ProfileInfoMapper.toProfileInfo(it)) }
            .launchIn(viewModelScope)
        // The grid's pages come from the server into the database that observeProfilePosts reads.
        postsMediator.userUuid = postsAuthorUuid
        viewModelScope.launch {
            postsMediator.refreshPage()
            postsMediator.loadPage()
        }
        loadProfile(true)
    }

    /** The grid scrolled near its end: the next page of posts. */
    fun append() {
        viewModelScope.launch { postsMediator.loadPage() }
    }

    fun loadProfile(force: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // isRefresh is true only for forced loads and returns to false once loadProfile
            // returns.
            _isRefresh.value = force
            // The newest posts come first: page 0 again, so a post published since (an upload's
            // end, a pull to refresh) reaches the grid; the stored pages' count would skip it.
            runCatching { postsMediator.loadPage(0) }
            profileRepository.getProfileByUuid(accountProvider.requireSession().uuid)
                .collect { wrapper ->
                    wrapper.handleErrorAndGetOptionalData()?.let { _profileInfo.value = DataState.Received(it) }
                }
            _isRefresh.value = false
            launchSafeWithoutLoading { refreshStories() }
        }
    }

    /** Screen navigation: NavDirections, PostKey or CalculatedPositionsKey; ProfileFragment.onNavigation handles them. */
    val navigationEvents = MutableSharedFlow<Any>()
    val navigation = navigationEvents.asSharedFlow()

    /** The own story days (newest first), each with its cover, as refreshStories stores them from stories/getStories. */
    val stories = storyRepository.api.database.getStoryDaysFlow(accountProvider.requireSession().uuid)
        .map { days -> DataState.Received(days.map { it.copy(isMine = true) }) }
        .stateIn(DataState.Loading())

    private val storyLoading = MutableStateFlow(false)
    val isStoryLoading = storyLoading.asStateFlow()

    /** The header's counters open their lists only once a profile has arrived. */
    val headerEnabled = profileInfo.map { it is DataState.Received }

    private val uuid get() = accountProvider.requireSession().uuid

    fun onRefresh() = loadProfile(true)

    fun createNewStory() = emitScoped(navigationEvents, ActionOnlyNavDirections(R.id.toChooseStoryContent))

    fun openSubscribers() = emitScoped(navigationEvents, ToSubscribersAction(uuid))

    fun openSubscriptions() = emitScoped(navigationEvents, ToSubscriptionsAction(uuid))

    /**
     * The avatar: the story viewer on the own 24h story, opened at its first media; nothing without
     * one. (The 24h dialog that ToStories24hAction(uuid) opens does not compile yet.)
     */
    fun openStories() {
        val day = (stories.value as? DataState.Received)?.data?.firstOrNull()?.takeIf { it.stories.isNotEmpty() } ?: return
        emitScoped(navigationEvents, ToSingleEvvoDorAction(StoryArg.from(day, day.isSeen), day.uuid, null))
    }

    fun openSettings() = emitScoped(navigationEvents, ActionOnlyNavDirections(R.id.toSettings))

    fun openAccounts() = emitScoped(navigationEvents, ActionOnlyNavDirections(R.id.toAccounts))

    /** The saved posts (the favorites grid): the profile's OpenEarnSubscription event, FlipsViewHolder's kind 6. */
    fun openFavorites() = emitScoped(navigationEvents, ActionOnlyNavDirections(R.id.toMyFavorites))

    /** Syncs the own story days and 24h stories from the server; isStoryLoading shows it in the header. */
    suspend fun refreshStories() {
        storyLoading.value = true
        try {
            storyRepository.api.syncStories(uuid)
            storyRepository.refreshStories(uuid)
        } finally {
            storyLoading.value = false
        }
    }

    fun observeProfileInfo() = loadProfile(false)

    suspend fun syncUserUuid() = refreshStories()

    /** Empties the posts grid; the posts observer fills it again from the database. */
    fun clear(scrollToTop: Boolean) {
        _posts.value = emptyList()
        if (scrollToTop) emitScoped(_scrollToTopEvent, Unit)
    }

    fun onDelete(evvoDor: EvvoDor) = launchSafeWithoutLoading {
        storyRepository.api.deleteStory(evvoDor.uuid)
        refreshStories()
    }

    fun onEdit(evvoDor: EvvoDor) = emitScoped(navigationEvents, ToEditCoverAction(evvoDor.uuid))
}
