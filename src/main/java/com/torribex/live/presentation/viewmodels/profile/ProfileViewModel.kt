package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.stories2.BaseViewModel
import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.presentation.viewmodels.common.DataState
import interactor.AccountInteractor
import interactor.ProfileInteractor
import interactor.UserInteractor
import navigation.ProfileNavigator
import observer.UserObserver
import com.torribex.live.data.services.ProfileService
import settings.SettingsStore
import storage.UserStorage
import usecase.ProfileUseCase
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
    private val accountInteractor: AccountInteractor,
    postsUseCase: ProfileUseCase,
    settingsStore: SettingsStore,
    analyticsTracker: AnalyticsTracker,
    private val profileInteractor: ProfileInteractor,
    private val userStorage: UserStorage,
    private val profileService: ProfileService,
    private val userObserver: UserObserver,
    private val accountProvider: AccountProvider,
    private val userInteractor: UserInteractor,
    private val profileNavigator: ProfileNavigator,
    private val statusObserver: UserObserver,
    ownerObserver: UserObserver,
    accountEvents: M1_2,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    var loadJob: Job? = null

    /**
     * An absent key defaults to false. A present key holding null throws at the !!.
     */
    private val isOpenProfileFromBottomBar: Boolean =
        if (savedStateHandle.contains("isOppenedByBottomBar")) {
            savedStateHandle.get<Boolean>("isOppenedByBottomBar")!!
        } else {
            false
        }

    private val _profileEvent = MutableSharedFlow<Unit>()
    val profileEvent = _profileEvent.asSharedFlow()

    private val _profileInfo = MutableStateFlow<DataState<Any>>(DataState.Loading())
    val profileInfo = _profileInfo.asStateFlow()

    /**
     * Starts as true until the observer emits.
     */
    val isOwner = stateIn(ownerObserver.observe(accountProvider.requireSession().uuid), true)

    private val _posts = MutableStateFlow<List<Any>>(emptyList())
    val posts = _posts.asStateFlow()

    /**
     * replay = 1 lets a subscriber that arrives later, such as a recreated view, still receive the
     * last scroll request.
     */
    private val _scrollToTopEvent = MutableSharedFlow<Unit>(replay = 1)
    val scrollToTopEvent = _scrollToTopEvent.asSharedFlow()

    private val _recentOrEpisodes = MutableStateFlow(false)
    val recentOrEpisodes = _recentOrEpisodes.asStateFlow()

    private val _isRefresh = MutableStateFlow(false)
    val isRefresh = _isRefresh.asStateFlow()

    /**
     * Null profiles are skipped, so profileInfo stays Loading until a first profile arrives.
     * onEach mirrors every success into _profileInfo.
     */
    val profileState = stateIn(
        profileInteractor.observeProfile(accountProvider.requireSession().uuid)
            .filterNotNull()
            .map { profile -> DataState.Success(profile) }
            .onEach { _profileInfo.value = it },
        DataState.Loading()
    )

    val profileStatus = stateIn(
        statusObserver.fetch(accountProvider.requireSession().uuid)
            .filterNotNull(),
        null
    )

    val accountUpdates = merge(accountEvents.b.updates, accountEvents.c.updates)

    init {
        val uuid = accountProvider.requireSession().uuid
        profileNavigator.uuid = uuid
        // Any profile change reported by the navigator triggers a forced reload.
        profileNavigator.onProfileChanged = { loadProfile(true) }
        // Collected in viewModelScope, so the status stays fetched even with no UI collector.
        profileStatus.launchIn(viewModelScope)
        val postsAuthorUuid = accountProvider.requireSession().uuid
        postsUseCase.repository.observePosts(postsAuthorUuid)
            .filterNotNull()
            .map { posts -> posts.toList() }
            .onEach { _posts.value = it }
            .launchIn(viewModelScope)
        // Both refreshes are launched independently and run concurrently, not one after the other.
        launchSafeWithoutLoading { accountInteractor.refresh() }
        launchSafeWithoutLoading { userInteractor.refresh() }
        loadProfile(true)
    }

    fun loadProfile(force: Boolean) {
        viewModelScope.launch {
            loadJob?.cancel()
            // isRefresh is true only for forced loads and returns to false once loadProfile
            // returns.
            _isRefresh.value = force
            profileService.loadProfile(accountProvider.requireSession().uuid, isOpenProfileFromBottomBar)
            _isRefresh.value = false
        }
    }
}
