package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import usecase.ProfileUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SubscriptionsViewModel(
    private val settingsRepository: ProfileUseCase,
    val repository: ProfileUseCase,
    private val subscriptionsRepository: ProfileUseCase,
    internal val accountProvider: AccountProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * A missing key and a null value both fail construction with IllegalArgumentException, so uuid
     * is never null.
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
     * Rendezvous channels: each send suspends until the screen collects. Unlike a shared flow,
     * receiveAsFlow hands each event to one collector only.
     */
    private val _subscriptionsChanged = Channel<Unit>()
    val onSubscribeEvent = _subscriptionsChanged.receiveAsFlow()

    private val _notSubscriptionsChanged = Channel<Unit>()
    val onUnSubscribeEvent = _notSubscriptionsChanged.receiveAsFlow()

    private val _requestsChanged = Channel<Unit>()
    val onRequestSentEvent = _requestsChanged.receiveAsFlow()

    private val _followRequestsModeChanged = Channel<Unit>()
    val followRequestsModeChanged = _followRequestsModeChanged.receiveAsFlow()

    private val navigationEvents = Channel<Unit>()
    val onNavigation = navigationEvents.receiveAsFlow()

    /** Asks the screen to go back. */
    fun back() = navigationEvents.sendSafe(Unit)
}
