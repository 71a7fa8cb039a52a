/*
 * Feeds the profile flips viewer. It reads the start flip and the profile uuid from navigation
 * arguments, keeps the profile's post count in a shared state object in step with the stored user
 * row, and launches a profile refresh. The flips for the screen come from SubscriptionRepository's
 * per-profile list mapped to UI items, and loadFlips triggers a reload of that list. Subscription
 * changes and flip updates go to the same repository.
 */
package com.torribex.live.presentation.fragments.flips.viewing

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.dao.MediaCacheTask
import device.InAppShareAppHelper
import app.flips.actions.FlipsViewingViewModel as BaseFlipsViewingViewModel
import app.common.adapter.FlipListItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.publication.CommentRepository
import app.recommendations.RecommendationsRepository
import app.subscription.SubscriptionRepository
import viewing.ProfileSharedState

@HiltViewModel
internal class ProfileFlipsViewingViewModel @Inject constructor(
    private val repository: SubscriptionRepository,
    private val profileRepository: RecommendationsRepository,
    shared: ProfileSharedState,
    myFlips: RecommendationsRepository,
    recommendations2: RecommendationsRepository,
    recommendations: RecommendationsRepository,
    accountProvider: AccountProvider,
    commentRepository: CommentRepository,
    likeRepository: RecommendationsRepository,
    subscribeRepository: SubscriptionRepository,
    viewHistoryRepository: SubscriptionRepository,
    videoRepository: RecommendationsRepository,
    productStat: RecommendationsRepository,
    inAppHelper: InAppShareAppHelper,
    cacheTask: MediaCacheTask,
    savedStateHandle: SavedStateHandle
) : BaseFlipsViewingViewModel(
    myFlips,
    recommendations2,
    recommendations,
    accountProvider,
    commentRepository,
    likeRepository,
    subscribeRepository,
    viewHistoryRepository,
    videoRepository,
    productStat,
    profileRepository,
    inAppHelper,
    cacheTask
) {

    private val sharedState = shared

    /**
     * Read by the fragment to choose the first page. Both a missing key and a null value throw, as
     * they do for profileUuid below.
     */
    val initialFlipsUuid: String = run {
        if (!savedStateHandle.contains("initialFlipsUuid")) {
            throw IllegalArgumentException("Required argument \"initialFlipsUuid\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<String>("initialFlipsUuid")
            ?: throw IllegalArgumentException("Argument \"initialFlipsUuid\" is marked as non-null but was passed a null value.")
    }

    private val profileUuid: String = run {
        if (!savedStateHandle.contains("profileUuid")) {
            throw IllegalArgumentException("Required argument \"profileUuid\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<String>("profileUuid")
            ?: throw IllegalArgumentException("Argument \"profileUuid\" is marked as non-null but was passed a null value.")
    }

    init {
        // Reaches the user DAO through likeRepository. filterNotNull skips emissions until the
        // profile row exists. After that, each change rewrites postsCount for as long as
        // viewModelScope lives.
        likeRepository.database.database.userDao().observeProfile(profileUuid)
            .filterNotNull()
            .onEach { user ->
                sharedState.postsCount.value = user.postsNumber.coerceAtLeast(0)
            }
            .launchIn(viewModelScope)

        // Set after the observer starts but before the refresh and observeFlips run, so the shared
        // state already names this profile when they do.
        sharedState.profileUuid = profileUuid

        viewModelScope.launch {
            profileRepository.refreshProfile(profileUuid)
        }

        observeFlips()
    }

    override fun loadFlips() {
        viewModelScope.launch {
            repository.loadProfileFlips(profileUuid)
        }
    }

    override fun getFlipsSource(): Flow<List<FlipListItem>> {
        return repository.getProfileFlips(profileUuid)
            .map { flips -> flips.map { it.toUiModel() } }
    }

    override fun setSubscribed(userUuid: String, isSubscribed: Boolean) {
        // Runs on Dispatchers.IO in a new scope with a SupervisorJob rather than in
        // viewModelScope, so the write is not cancelled when the view model is cleared.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            repository.setSubscribed(userUuid, isSubscribed)
        }
    }

    /**
     * Delegates straight to SubscriptionRepository, the same repository that supplies this
     * profile's flips list.
     */
    override fun updateFlip(flip: com.torribex.live.domain.models.Flips) = repository.updateFlip(flip)

}
