package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle
import app.auth.EmailVerifier
import app.common.binding.CountdownTimer
import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import kotlin.math.min
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChangeEmailVerifyCodeViewModel(
    private val accountRepository: EmailVerifier,
    private val emailRepository: EmailVerifier,
    private val apiService: EmailVerifier,
    accountSettingsRepository: EmailVerifier,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * The email comes from the navigation arguments kept in SavedStateHandle.
     */
    val email: String = ChangeEmailVerifyCodeFragmentArgs.fromSavedStateHandle(savedStateHandle).email

    private val _secondsEvents = MutableSharedFlow<Long>()
    val secondsFlow = _secondsEvents.asSharedFlow()

    private val _resendEnabledMutable = MutableStateFlow(true)
    val resendEnabledFlow = _resendEnabledMutable.asStateFlow()

    private val _countdownMutable = MutableStateFlow(0L)
    val countdownFlow = _countdownMutable.asStateFlow()

    private val _errorMessageMutable = MutableStateFlow("")
    val errorMessageFlow = _errorMessageMutable.asStateFlow()

    private val _sendingEmailMutable = MutableStateFlow(false)
    val sendingFlow = _sendingEmailMutable.asStateFlow()

    private var countdownTimer: CountdownTimer

    init {
        // Resume the 59 second resend countdown from the last time a code was sent
        val lastSent = accountSettingsRepository.state.sendTimer.lastSent()
        // lastSent is in epoch milliseconds. For a code sent 20 s ago, 59 - 20 = 39 seconds
        // remain. Past 59 s the value goes below zero.
        val secondsLeft = if (lastSent != null) {
            59L - (System.currentTimeMillis() - lastSent) / 1000
        } else {
            59L
        }

        // min only caps the upper end. A lastSent ahead of the current clock would otherwise give
        // more than 59.
        countdownTimer = CountdownTimer(min(secondsLeft, 59L), ::onEachSecond)
        countdownTimer.start()
    }

    /**
     * The server message is shown as the error text, or an empty string when there is none.
     * Returning true marks the error as handled here.
     */
    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        _errorMessageMutable.value = serverApiException.message ?: ""
        return true
    }
}
