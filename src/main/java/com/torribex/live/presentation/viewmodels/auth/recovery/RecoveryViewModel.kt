/*
 * Checks the typed email address on the recovery screen and sends server errors to the screen.
 * validateMail sets emailState and emits on codeEvents whether the address is valid.
 * handleServerError sends a 401 to unauthorizedEvents and the message of any other error to
 * serverErrorEvents.
 */
package com.torribex.live.presentation.viewmodels.auth.recovery

import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import android.util.Patterns
import app.auth.EmailVerifier

class RecoveryViewModel(
    internal val recoveryRepository: EmailVerifier,
) : BaseViewModel() {
    internal val mutableEmailEvents = MutableSharedFlow<String?>()
    val emailEvents = mutableEmailEvents.asSharedFlow()

    private val mutableEmailState = MutableStateFlow<EmailValidationState?>(null)
    val emailState = mutableEmailState.asStateFlow()

    private val mutableCodeEvents = MutableSharedFlow<Boolean>()
    val codeEvents = mutableCodeEvents.asSharedFlow()

    private val mutableUnauthorizedEvents = MutableSharedFlow<Boolean>()
    val unauthorizedEvents = mutableUnauthorizedEvents.asSharedFlow()

    private val mutableServerErrorEvents = MutableSharedFlow<String?>()
    val serverErrorEvents = mutableServerErrorEvents.asSharedFlow()

    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        // A 401 status sends only the unauthorized signal, not the message.
        if (serverApiException.statusCode == 401) {
            emitScoped(mutableUnauthorizedEvents, true)
        } else {
            emitScoped(mutableServerErrorEvents, serverApiException.message)
        }
        return true
    }

    /** Checks the typed address; the next button is enabled only for a valid one. */
    fun validateMail(email: String) {
        val state = when {
            // Empty is checked first, so an empty field shows EMPTY rather than INVALID.
            email.isEmpty() -> EmailValidationState.EMPTY
            Patterns.EMAIL_ADDRESS.matcher(email).matches() -> EmailValidationState.VALID
            else -> EmailValidationState.INVALID
        }
        mutableEmailState.value = state
        emitScoped(mutableCodeEvents, state == EmailValidationState.VALID)
    }
}
