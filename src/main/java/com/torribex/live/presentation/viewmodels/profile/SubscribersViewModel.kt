package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import usecase.ProfileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SubscribersViewModel(
    private val profileRepository: ProfileUseCase,
    subscriptionsRepository: ProfileUseCase,
    remoteSubscriptionsRepository: ProfileUseCase,
    private val accountProvider: AccountProvider,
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
     * No replay: lists emitted while nothing collects are lost. A null list is allowed as an event
     * value.
     */
    val requestsChangedEvents = MutableSharedFlow<List<String>?>()
    val requestsChanged = requestsChangedEvents.asSharedFlow()

    val unsubscribeEvents = MutableSharedFlow<String>().asSharedFlow()

    val blockEvents = MutableSharedFlow<String>().asSharedFlow()

    val subscribeEvents = MutableSharedFlow<String>().asSharedFlow()
}
