/*
 * Backs a followers list for the profile whose uuid arrives as a navigation argument. A row's
 * button calls changeSubscription, which chooses follow or unfollow from the row's current state,
 * calls the repository, and then emits that user's uuid on the matching flow. back only emits Unit
 * on onNavigation for the screen to act on.
 */
package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import usecase.ProfileUseCase
import app.repository.ProfileRepository
import app.subscribers.SubscribeState2
import app.subscribers.SubscriberItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SubscribersViewModel(
    val repository: ProfileUseCase,
    private val subscriptionsRepository: ProfileRepository,
    remoteSubscriptionsRepository: ProfileUseCase,
    internal val accountProvider: AccountProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * A missing key and a null value both fail construction, so uuid is never null.
     */
    val uuid: String = run {
        require(savedStateHandle.contains("uuid")) {
            "Required argument \"uuid\" is missing and does not have an android:defaultValue"
        }
        requireNotNull(savedStateHandle.get<String>("uuid")) {
            "Argument \"uuid\" is marked as non-null but was passed a null value."
        }
    }

    val requestsChangedEvents = MutableSharedFlow<List<String>?>()
    val onRequestSentEvent = requestsChangedEvents.asSharedFlow()

    private val unsubscribeEvents = MutableSharedFlow<String>()
    val onUnSubscribeEvent = unsubscribeEvents.asSharedFlow()

    val blockEvents = MutableSharedFlow<String>().asSharedFlow()

    private val subscribeEvents = MutableSharedFlow<String>()
    val onSubscribeEvent = subscribeEvents.asSharedFlow()

    /** A row's Follow button: withdraws a follow or its request, else follows (back); the screen then reloads its rows. */
    fun changeSubscription(item: SubscriberItem) = launchSafeWithoutLoading {
        // SUBSCRIBED and REQUEST_SENT both lead to unsubscribe, so a pending request is withdrawn
        // the same way as a follow; every other state subscribes.
        when (item.subscribeState) {
            SubscribeState2.SUBSCRIBED, SubscribeState2.REQUEST_SENT -> {
                subscriptionsRepository.unsubscribe(item.userUUID)
                // The event is emitted only after unsubscribe returns, so an exception from the
                // repository skips it.
                unsubscribeEvents.emit(item.userUUID)
            }
            else -> {
                subscriptionsRepository.subscribe(item.userUUID)
                subscribeEvents.emit(item.userUUID)
            }
        }
    }

    private val navigationEvents = MutableSharedFlow<Unit>()
    val onNavigation = navigationEvents.asSharedFlow()

    /** Asks the screen to go back. */
    fun back() = emitScoped(navigationEvents, Unit)
}
