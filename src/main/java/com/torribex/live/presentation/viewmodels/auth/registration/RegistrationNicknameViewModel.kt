package com.torribex.live.presentation.viewmodels.auth.registration

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import app.repository.AuthRepository
import app.auth.EmailVerifier
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.stories2.BaseViewModel

class RegistrationNicknameViewModel(
    private val authRepository: AuthRepository,
    private val accountRepository: EmailVerifier
) : BaseViewModel() {

    private val nicknameValidation = MutableSharedFlow<NicknameValidationState>()
    val nicknameValidationFlow = nicknameValidation.asSharedFlow()

    private val emailErrorState = MutableSharedFlow<NicknameValidationState?>()
    val emailErrorStateFlow = emailErrorState.asSharedFlow()

    private val nicknameSubmitState = MutableSharedFlow<Boolean?>()
    val nicknameSubmitStateFlow = nicknameSubmitState.asSharedFlow()

    private val errorMessage = MutableSharedFlow<String?>()
    val errorMessageFlow = errorMessage.asSharedFlow()

    private val nicknameSaveState = MutableSharedFlow<Boolean?>()
    val nicknameSaveStateFlow = nicknameSaveState.asSharedFlow()

    companion object {
        // Checks run in this order and the first failure wins. Only a nickname that passes every
        // local check reaches the cached lookup.
        suspend fun RegistrationNicknameViewModel.validateNickname(nickname: String): NicknameValidationState {
            when {
                nickname.isEmpty() -> return NicknameValidationState.EMPTY
                nickname.length < 3 -> return NicknameValidationState.LENGTH_TOO_SHORT
                nickname.length > 30 -> return NicknameValidationState.LENGTH_TOO_LONG
                // The name allows letters, digits and underscores, with at most one dot that has
                // characters on both sides. The lookahead rejects names made only of underscores.
                // For example, "a.b" passes, while "a..b", ".ab" and "___" fail.
                !Pattern.compile("^(?!_+$)[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)?$").matcher(nickname).matches() ->
                    return NicknameValidationState.LETTERS_ERROR
                accountRepository.repository.fetchCachedValue(nickname) ->
                    return NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR
                else -> return NicknameValidationState.DONE
            }
        }
    }

    /**
     * Returning true marks the error as handled. A 400 is shown as the taken-name state, and any
     * other error is shown as message text.
     */
    override fun handleServerError(serverApiException: ServerApiException) = true.apply {
        if (serverApiException.statusCode == 400) emitScoped(emailErrorState, NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR)
        else emitScoped(errorMessage, serverApiException.message)
    }
}
