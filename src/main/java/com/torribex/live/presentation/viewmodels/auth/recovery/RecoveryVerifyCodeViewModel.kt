package com.torribex.live.presentation.viewmodels.auth.recovery

import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import recovery.RecoveryRepository
import app.common.binding.CountdownTimer

class RecoveryVerifyCodeViewModel(
    private val verifyRepository: RecoveryRepository,
    private val resendRepository: RecoveryRepository,
    private val timerRepository: RecoveryRepository,
    countdownTimerRepository: RecoveryRepository,
) : BaseViewModel() {
    private val mutableCodeInputEvents = MutableSharedFlow<CodeInputEvent>()
    val codeInputEvents = mutableCodeInputEvents.asSharedFlow()

    private val mutableResendEvents = MutableSharedFlow<Boolean>()
    val resendEvents = mutableResendEvents.asSharedFlow()

    private val mutableTimerEvents = MutableSharedFlow<Long>()
    val timerEvents = mutableTimerEvents.asSharedFlow()

    private val mutableServerErrorEvents = MutableSharedFlow<String>()
    val serverErrorEvents = mutableServerErrorEvents.asSharedFlow()

    private val mutableVerifiedEvents = MutableSharedFlow<Boolean>()
    val verifiedEvents = mutableVerifiedEvents.asSharedFlow()

    private var countdownTimer: CountdownTimer

    init {
        // Seconds left of the 59 second wait since the last code request
        val lastRequestTimeMs = countdownTimerRepository.storage.settings.getLastCodeRequestTime()
        // Integer division drops partial seconds: a request 20.9 s ago gives 59 - 20 = 39 seconds
        // left.
        val diffInSeconds = if (lastRequestTimeMs != null) {
            59L - (System.currentTimeMillis() - lastRequestTimeMs) / 1000
        } else {
            59L
        }
        // Caps the start at 59, which matters when the stored time is ahead of the current clock.
        val startSeconds =
            if (diffInSeconds < 59L) diffInSeconds else 59L
        // Started at construction, so the countdown runs whether or not the screen collects
        // timerEvents yet.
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
}
