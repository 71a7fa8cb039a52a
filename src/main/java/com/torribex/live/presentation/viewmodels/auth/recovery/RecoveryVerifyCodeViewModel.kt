/*
 * Runs the recovery code screen: a resend countdown, checks on the typed code, and submitting it.
 * init reads when the last code was requested and starts a CountdownTimer whose ticks go out on
 * timerEvents. validateCode and submitCode share a limit of 5 read from resendRepository.attempts.
 * persistSession restarts the countdown at the full 59 seconds.
 */
package com.torribex.live.presentation.viewmodels.auth.recovery

import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import android.text.TextUtils
import app.recovery.verifyCode
import app.auth.EmailVerifier
import app.common.binding.CountdownTimer

class RecoveryVerifyCodeViewModel(
    internal val verifyRepository: EmailVerifier,
    internal val resendRepository: EmailVerifier,
    private val timerRepository: EmailVerifier,
    countdownTimerRepository: EmailVerifier,
) : BaseViewModel() {
    internal val mutableCodeInputEvents = MutableSharedFlow<String>()
    val codeInputEvents = mutableCodeInputEvents.asSharedFlow()

    private val mutableResendEvents = MutableSharedFlow<Boolean>()
    val resendEvents = mutableResendEvents.asSharedFlow()

    private val mutableTimerEvents = MutableSharedFlow<Long>()
    val timerEvents = mutableTimerEvents.asSharedFlow()

    private val mutableServerErrorEvents = MutableSharedFlow<String?>()
    val serverErrorEvents = mutableServerErrorEvents.asSharedFlow()

    private val mutableVerifiedEvents = MutableSharedFlow<Boolean>()
    val verifiedEvents = mutableVerifiedEvents.asSharedFlow()

    internal var countdownTimer: CountdownTimer

    init {
        // Seconds left of the 59 second wait since the last code request
        val lastRequestTimeMs = countdownTimerRepository.dataSource.storage.getLastSmsVerifTime()
        val diffInSeconds = if (lastRequestTimeMs != null) {
            // A request made 20 s ago gives 59 - 20 = 39. One made 70 s ago gives -11, which is
            // passed on as it is.
            59L - (System.currentTimeMillis() - lastRequestTimeMs) / 1000
        } else {
            59L
        }
        // The cap matters only when the stored time lies ahead of the clock. For example, 5 s
        // ahead gives 64, which is capped to 59.
        val startSeconds =
            if (diffInSeconds < 59L) diffInSeconds else 59L
        // Each tick goes through onEachSecond to timerEvents.
        countdownTimer = CountdownTimer(startSeconds, ::onEachSecond)
        countdownTimer.start()
    }

    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        emitScoped(mutableServerErrorEvents, serverApiException.message)
        return true
    }

    private fun onEachSecond(seconds: Long) {
        emitScoped(mutableTimerEvents, seconds)
    }

    /** Next is enabled for a non-empty, all-digit code while fewer than 5 checks were made. */
    fun validateCode(code: String) {
        // For example, "1234" after 4 attempts gives true, while "12a4" gives false.
        emitScoped(mutableResendEvents, code.isNotEmpty() && TextUtils.isDigitsOnly(code) && resendRepository.attempts < 5)
    }

    /** Checks the code; from the fifth check on nothing is sent and the limit is reported. */
    fun submitCode(email: String, code: String) {
        if (resendRepository.attempts >= 5) {
            emitScoped(mutableVerifiedEvents, true)
        } else {
            launchSafe { verifyCode(email, code) }
        }
    }

    /** Starts the resend countdown again once a new code was sent. */
    internal fun persistSession() {
        // Replaces the timer with one at the full 59 s, ignoring the stored request time.
        countdownTimer = CountdownTimer(59L, ::onEachSecond)
        countdownTimer.start()
    }
}
