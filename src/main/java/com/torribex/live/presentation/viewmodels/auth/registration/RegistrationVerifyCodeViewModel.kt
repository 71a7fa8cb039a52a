package com.torribex.live.presentation.viewmodels.auth.registration

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.data.exceptions.ServerApiException
import app.auth.EmailVerifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.common.binding.CountdownTimer
import app.stories2.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import registration.RegistrationVerifyCodeFragmentArgs

class RegistrationVerifyCodeViewModel(
    private val authRepository: EmailVerifier,
    private val codeRepository: EmailVerifier,
    private val sessionRepository: EmailVerifier,
    timerSource: EmailVerifier,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /** What the code screen does next. */
    enum class Navigation { CLEAR, NICKNAME_SCREEN, SERVER_ERROR, SNACKBAR }

    /** The address the code went to, from the navigation arguments. */
    val email: String? = RegistrationVerifyCodeFragmentArgs.fromSavedStateHandle(savedStateHandle).email

    private val mutableEvents = MutableSharedFlow<Navigation>()
    val events = mutableEvents.asSharedFlow()

    private val resendState = MutableSharedFlow<Boolean?>()
    val onVerifCodeCheckLimitReached = resendState.asSharedFlow()

    private val verifyState = MutableSharedFlow<Boolean>()
    val onNextValidation = verifyState.asSharedFlow()

    private val codeErrorState = MutableSharedFlow<Boolean?>()
    val onServerError = codeErrorState.asSharedFlow()

    private val codeErrorMessage = MutableSharedFlow<String?>()
    val codeErrorMessageFlow = codeErrorMessage.asSharedFlow()

    private val timeoutState = MutableSharedFlow<Long>()
    val onResendSeconds = timeoutState.asSharedFlow()

    private var countDownTimer: CountdownTimer

    init {
        // Seconds left of the resend cooldown, counted from the stored timestamp and capped at 59
        val storedTimestamp = timerSource.dataSource.storage.getLastSmsVerifTime()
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
     * Every server error goes to the code error message and marks the code as wrong, and true
     * marks it as handled.
     */
    override fun handleServerError(serverApiException: ServerApiException) = true.apply {
        emitScoped(codeErrorMessage, serverApiException.message)
        emitScoped(codeErrorState, true)
    }

    private fun onEachSecond(seconds: Long) {
        emitScoped(timeoutState, seconds)
    }

    /** Next is enabled for a non-empty, all-digit code while fewer than 5 checks were made. */
    fun checkEmailText(code: String) {
        emitScoped(verifyState, code.isNotEmpty() && TextUtils.isDigitsOnly(code) && codeRepository.attempts < 5)
    }

    /**
     * Sends the code with the address; an accepted one leads to the nickname screen. From the
     * fifth check on nothing is sent: the countdown stops and resend is offered at once.
     */
    fun checkVerifyCode(code: String) {
        if (code.isEmpty() || !TextUtils.isDigitsOnly(code)) return
        if (codeRepository.attempts >= 5) {
            countDownTimer.cancel()
            emitScoped(resendState, true)
            return
        }
        launchSafe {
            codeRepository.verifyEmailCode(code.toInt(), email.orEmpty())
            mutableEvents.emit(Navigation.CLEAR)
            mutableEvents.emit(Navigation.NICKNAME_SCREEN)
        }
    }

    /** Mails a new code once the countdown is over and starts it again. */
    fun resendVerifyCode() {
        if (countDownTimer.running) return
        launchSafe {
            authRepository.requestEmailVerification(email.orEmpty())
            withContext(Dispatchers.Main) {
                countDownTimer = CountdownTimer(59L, ::onEachSecond)
                countDownTimer.start()
            }
        }
    }
}
