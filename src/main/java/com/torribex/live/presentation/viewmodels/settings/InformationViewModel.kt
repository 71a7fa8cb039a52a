package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle
import app.auth.EmailVerifier
import app.flow.mapping.ProfileNavigationEvent
import app.settings3.InformationFragmentArgs
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InformationViewModel(
    private val accountRepository: EmailVerifier,
    private val settingsRepository: EmailVerifier,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val arguments = InformationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val _navigationEvents = MutableSharedFlow<ProfileNavigationEvent>()
    val navigationFlow = _navigationEvents.asSharedFlow()

    init {
        // Runs once per ViewModel instance. Because the ViewModel outlives configuration changes,
        // the content is not reloaded when the screen is recreated.
        launchSafe { settingsRepository.loadInformation(arguments.infoType) }
    }
}
