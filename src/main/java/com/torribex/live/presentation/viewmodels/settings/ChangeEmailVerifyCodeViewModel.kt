/*
 * Runs the verify-code step of an e-mail change. It resumes a 59 second resend countdown from the
 * stored last-send time and enables Next only for an all-digit code while fewer than 5 checks were
 * made. Submit, resend and back go to action objects built with this view model. Those actions and
 * the screen use the public flows, several of which are one flow under two names, and server
 * errors end up as a message in errorMessageFlow.
 */
package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle
import app.auth.EmailVerifier
import android.text.TextUtils
import app.common.binding.CountdownTimer
import app.settings.actions.ChangeEmailVerifiedEmitter
import app.settings.actions.EmailChangeEvent
import app.settings.actions.EmailUpdateLoader
import app.settings.actions.EmailVerifyCodeSubmitter
import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import kotlin.math.min
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChangeEmailVerifyCodeViewModel(
    val accountRepository: EmailVerifier,
    val emailRepository: EmailVerifier,
    val apiService: EmailVerifier,
    accountSettingsRepository: EmailVerifier,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val email: String = ChangeEmailVerifyCodeFragmentArgs.fromSavedStateHandle(savedStateHandle).email

    private val _secondsEvents = MutableSharedFlow<EmailChangeEvent>()
    val secondsFlow = _secondsEvents.asSharedFlow()
    val secondsEvents get() = _secondsEvents
    val navigation get() = secondsFlow

    private val _resendEnabledMutable = MutableStateFlow(true)
    val resendEnabledFlow = _resendEnabledMutable.asStateFlow()
    /**
     * isNextEnabled is the same flow as resendEnabledFlow, which onCodeChanged and saveNewEmail
     * write.
     */
    val isNextEnabled get() = resendEnabledFlow

    private val _countdownMutable = MutableStateFlow(0L)
    val countdownFlow = _countdownMutable.asStateFlow()
    val resendSeconds get() = countdownFlow

    private val _errorMessageMutable = MutableStateFlow("")
    val errorMessageFlow = _errorMessageMutable.asStateFlow()
    val serverError get() = errorMessageFlow

    private val _sendingEmailMutable = MutableStateFlow(false)
    val sendingFlow = _sendingEmailMutable.asStateFlow()
    /**
     * isCodeCheckLimitReached is the same flow as sendingFlow. In this class only saveNewEmail
     * sets it, to true, once the check limit is reached.
     */
    val isCodeCheckLimitReached get() = sendingFlow

    var countdownTimer: CountdownTimer

    init {
        // Resume the 59 second resend countdown from the last time a code was sent
        val lastSent = accountSettingsRepository.dataSource.storage.getLastSmsVerifTime()
        val secondsLeft = if (lastSent != null) {
            // Example: a code sent 20.5 s ago gives 59 - 20500 / 1000 = 39 seconds left. After 59
            // s or more the result is zero or negative.
            59L - (System.currentTimeMillis() - lastSent) / 1000
        } else {
            59L
        }

        // min caps the start at 59 when the stored time lies ahead of the clock and the difference
        // above turns negative.
        countdownTimer = CountdownTimer(min(secondsLeft, 59L), ::onEachSecond)
        countdownTimer.start()
    }

    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        // Every server error is stored here, a null message as empty text, and true is returned
        // for all of them.
        _errorMessageMutable.value = serverApiException.message ?: ""
        return true
    }

    fun onEachSecond(seconds: Long) {
        _countdownMutable.value = seconds
    }

    /** Next is offered for a non-empty, all-digit code while fewer than 5 checks were made. */
    fun onCodeChanged(code: String) {
        // Example: "123456" after 4 checks gives true; "12a4", an empty code or a fifth check
        // gives false.
        _resendEnabledMutable.value = code.isNotEmpty() && TextUtils.isDigitsOnly(code) && apiService.attempts < 5
    }

    /** Sends the code; from the fifth check on nothing is sent, the countdown stops and the limit shows. */
    fun saveNewEmail(code: String) {
        if (apiService.attempts < 5) {
            launchSafe { EmailVerifyCodeSubmitter(this@ChangeEmailVerifyCodeViewModel, code) }
        } else {
            _resendEnabledMutable.value = false
            countdownTimer.cancel()
            _sendingEmailMutable.value = true
        }
    }

    fun back() {
        launchSafeWithoutLoading { ChangeEmailVerifiedEmitter(this@ChangeEmailVerifyCodeViewModel) }
    }

    /** A new code goes out only once the countdown is over. */
    fun resendCode() {
        if (!countdownTimer.running) {
            launchSafe { EmailUpdateLoader(this@ChangeEmailVerifyCodeViewModel) }
        }
    }
}
