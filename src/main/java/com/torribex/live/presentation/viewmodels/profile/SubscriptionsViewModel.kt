/*
 * Backs a following list for the profile given by the uuid argument. Row actions run as task
 * objects (SubscriptionRemover, SubscriptionStateToggler and SubscriptionUpdateContinuation)
 * through the launchSafe overloads. The internal SendChannel views expose for writing the same
 * channels the screen reads as onSubscribeEvent, onUnSubscribeEvent and onRequestSentEvent. Every
 * channel here is created without a capacity, so a send waits until the screen collects it.
 */
package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import usecase.ProfileUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import app.profile.work.SubscribersEvent
import app.profile.work.SubscriptionRemover
import app.profile.work.SubscriptionStateToggler
import app.profile.work.SubscriptionUpdateContinuation
import app.repository.ProfileRepository
import app.subscription2.SubscriptionItem
import usecase.FollowUseCase
import usecase.UnfollowUseCase
import kotlinx.coroutines.flow.receiveAsFlow

class SubscriptionsViewModel(
    private val settingsRepository: ProfileUseCase,
    val repository: ProfileUseCase,
    private val subscriptionsRepository: ProfileUseCase,
    internal val accountProvider: AccountProvider,
    profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Construction throws when the key is absent or holds null.
     */
    val uuid: String = run {
        require(savedStateHandle.contains("uuid")) {
            "Required argument \"uuid\" is missing and does not have an android:defaultValue"
        }
        requireNotNull(savedStateHandle.get<String>("uuid")) {
            "Argument \"uuid\" is marked as non-null but was passed a null value."
        }
    }

    /**
     * With no capacity given, this is a rendezvous channel: a send suspends until the screen's
     * receiveAsFlow collector takes the value, and each value reaches one collector only.
     */
    private val _subscriptionsChanged = Channel<SubscriptionItem>()
    val onSubscribeEvent = _subscriptionsChanged.receiveAsFlow()

    private val _notSubscriptionsChanged = Channel<SubscriptionItem>()
    val onUnSubscribeEvent = _notSubscriptionsChanged.receiveAsFlow()

    private val _requestsChanged = Channel<SubscriptionItem>()
    val onRequestSentEvent = _requestsChanged.receiveAsFlow()

    private val _followRequestsModeChanged = Channel<Unit>()
    val followRequestsModeChanged = _followRequestsModeChanged.receiveAsFlow()

    private val navigationEvents = Channel<Unit>()
    val onNavigation = navigationEvents.receiveAsFlow()

    /** Asks the screen to go back. */
    fun back() = navigationEvents.sendSafe(Unit)

    /** The rows' follow and unfollow (SubscriptionStateToggler, SubscriptionRemover). */
    val followRepository = FollowUseCase(profileRepository)
    val unfollowRepository = UnfollowUseCase(profileRepository)

    /** A row's new state: followed, unfollowed, or a request sent to a private account. */
    internal val followEvents: SendChannel<SubscriptionItem> get() = _subscriptionsChanged
    internal val unfollowEvents: SendChannel<SubscriptionItem> get() = _notSubscriptionsChanged
    /**
     * blockEvents writes to _requestsChanged, so whatever is sent here appears on
     * onRequestSentEvent.
     */
    internal val blockEvents: SendChannel<SubscriptionItem> get() = _requestsChanged

    /** A tapped row opens that profile: ProfileOwnEvent for the signed-in user, else ProfileOtherEvent. */
    val subscriptionsEvents = Channel<SubscribersEvent>()
    val onProfileOpened = subscriptionsEvents.receiveAsFlow()

    /**
     * There are three overloads, one per task type, and each runs task.run() inside the base
     * class's launchSafe.
     */
    internal fun launchSafe(task: SubscriptionRemover) = launchSafe { task.run() }

    internal fun launchSafe(task: SubscriptionStateToggler) = launchSafe { task.run() }

    internal fun launchSafe(task: SubscriptionUpdateContinuation) = launchSafe { task.run() }
}
