/*
 * View model for the signed-out list of one author's posts. It reads two required navigation
 * arguments, initialPosition and postsAuthorUuid, and construction fails if either is absent.
 * items is taken from the ProfilePostsRemoteMediator state, and repositoryFlow observes that
 * author's posts. After setup it starts loading and launches a sync coroutine, while refresh
 * launches a collect coroutine. All of this runs in viewModelScope, so it stops when the view
 * model is cleared.
 */
package com.torribex.live.presentation.fragments.unathorized.posts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.batch.BatchRunner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.coroutines.BasePostsViewModel
import app.fragments.ProfilePostsRemoteMediator
import app.repository.ProfileRepository as SubscriptionRepository
import app.navigation.UnauthorizedPostsCollectCoroutine
import app.navigation.UnauthorizedPostsSyncCoroutine
import volume.PostVolumeViewModelHelperImpl

@HiltViewModel
class UnauthorizedPostsViewModel @Inject constructor(
    val subscriptionRepository: SubscriptionRepository,
    secondaryRepository: SubscriptionRepository,
    val dataSource: ProfilePostsRemoteMediator,
    batchRunner: BatchRunner,
    savedStateHandle: SavedStateHandle,
    postVolumeViewModelHelperImpl: PostVolumeViewModelHelperImpl
) : BasePostsViewModel(batchRunner, postVolumeViewModelHelperImpl) {

    val initialPosition: Int

    val postsAuthorUuid: String

    init {
        // Both navigation arguments are required
        if (!savedStateHandle.contains("initialPosition")) {
            throw IllegalArgumentException("Required argument \"initialPosition\" is missing and does not have an android:defaultValue")
        }
        // contains is checked first so that a missing key gets the descriptive message. A key that
        // is present but holds null passes that check and then throws NullPointerException at !!.
        initialPosition = savedStateHandle.get<Int>("initialPosition")!!
        if (!savedStateHandle.contains("postsAuthorUuid")) {
            throw IllegalArgumentException("Required argument \"postsAuthorUuid\" is missing and does not have an android:defaultValue")
        }
        // Unlike initialPosition, a null value here produces an IllegalArgumentException through
        // the elvis branch.
        postsAuthorUuid = savedStateHandle.get<String>("postsAuthorUuid")
            ?: throw IllegalArgumentException("Argument \"postsAuthorUuid\" is marked as non-null but was passed a null value.")
    }

    override val items = dataSource.state

    /**
     * This is a custom getter, so every read calls observeProfilePosts again with postsAuthorUuid
     * instead of keeping one flow.
     */
    override val repositoryFlow
        get() = subscriptionRepository.observeProfilePosts(postsAuthorUuid)

    /**
     * Kotlin runs init blocks and property initializers in declaration order. This block therefore
     * runs after items and initialPosition are assigned. Moving it above them would start
     * work before they are set.
     */
    init {
        startLoading()
        viewModelScope.launch { UnauthorizedPostsSyncCoroutine(this@UnauthorizedPostsViewModel).invoke() }
    }

    override fun refresh() {
        // Every call launches a new coroutine and nothing cancels the earlier ones, so overlapping
        // refreshes run side by side.
        viewModelScope.launch {
            UnauthorizedPostsCollectCoroutine(this@UnauthorizedPostsViewModel).invoke()
        }
    }
}
