package com.torribex.live.presentation.viewmodels.auth.registration

import com.torribex.live.data.exceptions.ServerApiException
import app.auth.EmailVerifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.stories2.BaseViewModel

class RegistrationViewModel(
    private val authRepository: EmailVerifier
) : BaseViewModel() {

    private val loadingState = MutableSharedFlow<Boolean>()
    val loadingStateFlow = loadingState.asSharedFlow()

    /**
     * This is a StateFlow starting at null, so a new collector gets the current step at once. The
     * other flows here have no replay, so values emitted with no collector are lost.
     */
    private val stepState = MutableStateFlow<Any?>(null)
    val stepStateFlow = stepState.asStateFlow()

    private val successState = MutableSharedFlow<Boolean>()
    val successStateFlow = successState.asSharedFlow()

    private val alreadyExistState = MutableSharedFlow<Boolean>()
    val alreadyExistStateFlow = alreadyExistState.asSharedFlow()

    private val errorMessage = MutableSharedFlow<String?>()
    val errorMessageFlow = errorMessage.asSharedFlow()

    /**
     * A 400 means the account already exists. Other errors are passed on as message text.
     */
    override fun handleServerError(serverApiException: ServerApiException) = true.apply {
        if (serverApiException.statusCode == 400) emitScoped(alreadyExistState, true)
        else emitScoped(errorMessage, serverApiException.message)
    }
}
