/*
 * Checks the new password and its confirmation on the recovery screen and reports each field as a
 * PasswordValidationState. onPasswordsChanged judges only the confirmation field, in a fixed
 * order: empty, then allowed characters and length, then equality with the password. refreshState
 * combines the two field states and emits true only when both are Done. Server errors reach the
 * screen as message events.
 */
package com.torribex.live.presentation.viewmodels.auth.recovery

import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.presentation.viewmodels.common.PasswordValidationState
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.auth.EmailVerifier

class RecoveryPasswordViewModel(
    internal val recoveryRepository: EmailVerifier,
) : BaseViewModel() {
    internal val mutablePasswordsMatchEvents = MutableSharedFlow<Boolean>()
    val passwordsMatchEvents = mutablePasswordsMatchEvents.asSharedFlow()

    val mutableNewPasswordState = MutableStateFlow<PasswordValidationState?>(null)
    val newPasswordState = mutableNewPasswordState.asStateFlow()

    private val mutableConfirmPasswordState = MutableStateFlow<PasswordValidationState?>(null)
    val confirmPasswordState = mutableConfirmPasswordState.asStateFlow()

    private val mutablePasswordsMatch = MutableSharedFlow<Boolean>()
    val passwordsMatch = mutablePasswordsMatch.asSharedFlow()

    private val mutableErrorMessageEvents = MutableSharedFlow<String?>()
    val errorMessageEvents = mutableErrorMessageEvents.asSharedFlow()

    fun refreshState() {
        // Returns without emitting while either field has not been checked yet.
        val new = newPasswordState.value ?: return
        val confirm = confirmPasswordState.value ?: return
        // For example, Done with EqualsError gives false.
        val res = listOf(new, confirm).all {
            it == PasswordValidationState.Done
        }
        emitScoped(mutablePasswordsMatch, res)
    }

    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        emitScoped(mutableErrorMessageEvents, serverApiException.message)
        return true
    }

    fun onPasswordsChanged(password: String, confirmPassword: String) {
        if (confirmPassword.isEmpty()) {
            emitScoped(mutableConfirmPasswordState, PasswordValidationState.Empty)
            return
        }
        // Accepts only ASCII letters, digits and the listed symbols. A space or a non-Latin letter
        // fails the match.
        val pattern = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")
        val matcher = pattern.matcher(confirmPassword)
        val isValidRegex = matcher.matches()
        // For example, "ab1" has length 3 and passes, while "ab" gives DataError.
        val hasProperSize = confirmPassword.length >= 3
        if (!isValidRegex || !hasProperSize) {
            emitScoped(mutableConfirmPasswordState, PasswordValidationState.DataError)
            return
        }
        // When the password is still empty, a valid confirmation counts as Done. For example,
        // password "" with confirmation "abc" gives Done.
        if (password.isNotEmpty() && password != confirmPassword) {
            emitScoped(mutableConfirmPasswordState, PasswordValidationState.EqualsError)
            return
        }
        emitScoped(mutableConfirmPasswordState, PasswordValidationState.Done)
    }
}
