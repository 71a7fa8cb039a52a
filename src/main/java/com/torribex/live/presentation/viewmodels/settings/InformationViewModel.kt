/*
 * Starts loading the screen's information once, in init, and exposes the result through a flow
 * that replays the latest value, next to the navigation arguments read from saved state.
 */
package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle
import app.auth.EmailVerifier
import app.settings.actions.Information
import app.settings.actions.loadInformation
import app.settings3.InformationFragmentArgs
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InformationViewModel(
    val accountRepository: EmailVerifier,
    val settingsRepository: EmailVerifier,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val arguments = InformationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * replay = 1 keeps the last Information, so a screen that starts collecting after
     * loadInformation has emitted still receives it.
     */
    private val _navigationEvents = MutableSharedFlow<Information>(replay = 1)
    val navigationFlow = _navigationEvents.asSharedFlow()
    val navigationEvents get() = _navigationEvents
    val information get() = navigationFlow

    init {
        launchSafe { loadInformation(this@InformationViewModel) }
    }
}
