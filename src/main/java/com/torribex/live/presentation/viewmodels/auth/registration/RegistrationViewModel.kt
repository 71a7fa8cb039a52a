package com.torribex.live.presentation.viewmodels.auth.registration

import com.torribex.live.data.exceptions.ServerApiException
import android.util.Patterns
import app.auth.EmailVerifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.stories2.BaseViewModel

class RegistrationViewModel(
    private val authRepository: EmailVerifier
) : BaseViewModel() {

    /** Where the first step leads: the code screen once a code was sent, or a policy page. */
    enum class Navigation { Next, VerifyCode, PrivacyPolicy, TermsOfUse }

    private val mutableEvents = MutableSharedFlow<Navigation>()
    val events = mutableEvents.asSharedFlow()

    private val loadingState = MutableSharedFlow<Boolean>()
    val loadingStateFlow = loadingState.asSharedFlow()

    /**
     * This is a StateFlow starting at null, so a new collector gets the current step at once. The
     * other flows here have no replay, so values emitted with no collector are lost.
     */
    private val stepState = MutableStateFlow<Boolean?>(null)
    val statLiveData = stepState.asStateFlow()

    private val successState = MutableSharedFlow<Boolean>()
    val onEmailState = successState.asSharedFlow()

    private val alreadyExistState = MutableSharedFlow<Boolean>()
    val onAlreadyHasEmail = alreadyExistState.asSharedFlow()

    private val errorMessage = MutableSharedFlow<String?>()
    val onError = errorMessage.asSharedFlow()

    /**
     * A 400 means the account already exists. Other errors are passed on as message text.
     */
    override fun handleServerError(serverApiException: ServerApiException) = true.apply {
        if (serverApiException.statusCode == 400) emitScoped(alreadyExistState, true)
        else emitScoped(errorMessage, serverApiException.message)
    }

    /** Marks the address valid or not as it is typed; a valid one enables the next button. */
    fun checkEmailText(email: String) {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        stepState.value = isValid
        emitScoped(successState, isValid)
    }

    /** Asks the server to mail a registration code to a valid address, then opens the code screen. */
    fun sendVerifyCode(email: String) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            stepState.value = false
            return
        }
        launchSafe {
            authRepository.requestEmailVerification(email)
            mutableEvents.emit(Navigation.VerifyCode)
        }
    }

    fun openPrivacyPolicy() {
        emitScoped(mutableEvents, Navigation.PrivacyPolicy)
    }

    fun openPlatformUsages() {
        emitScoped(mutableEvents, Navigation.TermsOfUse)
    }
}
