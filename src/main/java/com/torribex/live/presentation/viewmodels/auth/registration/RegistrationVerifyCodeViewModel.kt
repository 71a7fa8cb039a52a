package com.torribex.live.presentation.viewmodels.auth.registration

import com.torribex.live.data.exceptions.ServerApiException
import app.auth.EmailVerifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.common.binding.CountdownTimer
import app.stories2.BaseViewModel

class RegistrationVerifyCodeViewModel(
    private val authRepository: EmailVerifier,
    private val codeRepository: EmailVerifier,
    private val sessionRepository: EmailVerifier,
    timerSource: EmailVerifier
) : BaseViewModel() {

    private val resendState = MutableSharedFlow<Boolean?>()
    val resendStateFlow = resendState.asSharedFlow()

    private val verifyState = MutableSharedFlow<Boolean?>()
    val verifyStateFlow = verifyState.asSharedFlow()

    private val codeErrorState = MutableSharedFlow<Boolean?>()
    val codeErrorStateFlow = codeErrorState.asSharedFlow()

    private val codeErrorMessage = MutableSharedFlow<String?>()
    val codeErrorMessageFlow = codeErrorMessage.asSharedFlow()

    private val timeoutState = MutableSharedFlow<Long>()
    val timeoutStateFlow = timeoutState.asSharedFlow()

    private var countDownTimer: CountdownTimer

    init {
        // Seconds left of the resend cooldown, counted from the stored timestamp and capped at 59
        val storedTimestamp = timerSource.repository.preferences.getAttempts()
        // For example, a timestamp stored 20 999 ms ago gives 59 - 20 = 39 seconds, because
        // integer division drops the partial second.
        val elapsedMinutes = if (storedTimestamp != null) {
            (59L - (System.currentTimeMillis() - storedTimestamp) / 1000)
        } else {
            59L
        }
        countDownTimer = CountdownTimer(
            elapsedMinutes.coerceAtMost(59L),
            ::onEachSecond
        )
        countDownTimer.start()
    }

    /**
     * Every server error goes to the code error message, and true marks it as handled.
     */
    override fun handleServerError(serverApiException: ServerApiException) = true.apply { emitScoped(codeErrorMessage, serverApiException.message) }
}
