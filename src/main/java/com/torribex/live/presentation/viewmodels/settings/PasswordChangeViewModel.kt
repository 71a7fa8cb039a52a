/*
 * Tracks the password-change form: an error type, whether the input allows a submit and whether a
 * submit is running. The last two combine into the public canSubmitFlow. The screen's actions
 * write the states through canSubmitState, isSubmittingState and errorTypeState and emit through
 * passwordEvents. A wrong old password reported by the server becomes BAD_PASSWORD.
 */
package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.viewModelScope
import app.auth.EmailVerifier
import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.settings.actions.PasswordChangeEvent

class PasswordChangeViewModel(
    val passwordRepository: EmailVerifier,
) : BaseViewModel() {

    private val _passwordEvents = MutableSharedFlow<PasswordChangeEvent>()
    val passwordEventsFlow = _passwordEvents.asSharedFlow()
    val passwordEvents get() = _passwordEvents

    private val _errorTypeFlow = MutableStateFlow(PasswordErrorType.NONE)
    val errorTypeFlow = _errorTypeFlow.asStateFlow()
    val errorTypeState get() = _errorTypeFlow

    private val _canSubmitFlow = MutableStateFlow(false)
    private val _submitInProgressFlow = MutableStateFlow(false)
    val canSubmitState get() = _canSubmitFlow
    val isSubmittingState get() = _submitInProgressFlow
    /**
     * The result is false while a submit runs or while canSubmitState is false; for example,
     * canSubmit true with a submit in progress gives false. WhileSubscribed(5000) keeps it
     * computed for 5 s after the last collector leaves, and it starts as false.
     */
    val canSubmitFlow = combine(
        _submitInProgressFlow,
        _canSubmitFlow
    ) { submitInProgress, canSubmit -> !submitInProgress && canSubmit }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        // Only the message BadOldPassword is taken: it shows BAD_PASSWORD and returns true. Any
        // other error returns false and leaves the error type unchanged.
        return if (serverApiException.message == "BadOldPassword") {
            _errorTypeFlow.value = PasswordErrorType.BAD_PASSWORD
            true
        } else {
            false
        }
    }

    enum class PasswordErrorType { NONE, PASSWORD_NOT_MATCHING, BAD_PASSWORD }
}
