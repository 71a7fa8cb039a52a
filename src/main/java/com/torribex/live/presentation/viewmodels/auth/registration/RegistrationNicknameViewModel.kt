/*
 * Checks the nickname typed at the last registration step and, once it passes, creates the account
 * from it and the earlier steps' answers. getNicknames() runs local rules and then a server login
 * check, and publishes the outcome on separate shared flows: the field state, whether Next is
 * enabled, and a toast string resource. registration() sends the stored nickname with the
 * navigation arguments, saves the returned session and sets the auth state before emitting
 * LiveScreen. handleServerError turns a 400 into the already-taken state and any other error into
 * its message.
 */
package com.torribex.live.presentation.viewmodels.auth.registration

import androidx.lifecycle.SavedStateHandle
import app.upload2.SessionStore
import com.torribex.live.R
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.AuthState
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import app.repository.AuthRepository
import app.auth.EmailVerifier
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.stories2.BaseViewModel

class RegistrationNicknameViewModel(
    private val authRepository: AuthRepository,
    private val accountRepository: EmailVerifier,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /** Where the nickname step leads. */
    enum class Navigation { LoginScreen, LiveScreen, PrivacyPolicy, TermsOfUse }

    private val mutableEvents = MutableSharedFlow<Navigation>()
    val events = mutableEvents.asSharedFlow()

    /** String resources naming why a nickname was refused. */
    private val toastMessage = MutableSharedFlow<Int>()
    val onToastMessage = toastMessage.asSharedFlow()

    /** The last name typed, the one registration() sends. */
    private var nickname = ""

    /**
     * Field state: PROGRESS while a check runs, then NEXT or EMPTY, never the specific rule that
     * failed.
     */
    private val nicknameValidation = MutableSharedFlow<NicknameValidationState>()
    val state = nicknameValidation.asSharedFlow()

    private val emailErrorState = MutableSharedFlow<NicknameValidationState?>()
    val emailErrorStateFlow = emailErrorState.asSharedFlow()

    private val nicknameSubmitState = MutableSharedFlow<Boolean>()
    val onNextValidation = nicknameSubmitState.asSharedFlow()

    private val errorMessage = MutableSharedFlow<String?>()
    val onError = errorMessage.asSharedFlow()

    private val nicknameSaveState = MutableSharedFlow<Boolean?>()
    val nicknameSaveStateFlow = nicknameSaveState.asSharedFlow()

    companion object {
        // Rules run in order and the first failing one wins, so the server is asked only about
        // names that pass every local rule: "ab" returns LENGTH_TOO_SHORT without a request, a
        // 31-character name returns LENGTH_TOO_LONG, and 3 to 30 characters pass the length
        // checks.
        suspend fun RegistrationNicknameViewModel.validateNickname(nickname: String): NicknameValidationState {
            when {
                nickname.isEmpty() -> return NicknameValidationState.EMPTY
                nickname.length < 3 -> return NicknameValidationState.LENGTH_TOO_SHORT
                nickname.length > 30 -> return NicknameValidationState.LENGTH_TOO_LONG
                // Allows letters, digits and underscores, with at most one dot between two
                // non-empty runs, and refuses a name made only of underscores: "a_b.c" passes,
                // while "a..b", ".ab" and "___" fail.
                !Pattern.compile("^(?!_+$)[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)?$").matcher(nickname).matches() ->
                    return NicknameValidationState.LETTERS_ERROR
                // A true result from checkLogin is read as the login being taken.
                authRepository.checkLogin(nickname) ->
                    return NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR
                else -> return NicknameValidationState.DONE
            }
        }
    }

    /**
     * Returns true, marking the error handled; a 400 is shown as the name already existing, and
     * any other status is shown by its message.
     */
    override fun handleServerError(serverApiException: ServerApiException) = true.apply {
        if (serverApiException.statusCode == 400) emitScoped(emailErrorState, NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR)
        else emitScoped(errorMessage, serverApiException.message)
    }

    /**
     * Checks the typed name, locally and then against the server's logins. The field shows the
     * check running, then a passed name; a refused one is named in a toast.
     */
    fun getNicknames(nick: String) {
        nickname = nick
        launchSafeWithoutLoading {
            nicknameValidation.emit(NicknameValidationState.PROGRESS)
            val rule = validateNickname(nick)
            // Drops a stale result: if another name was typed while checkLogin ran, nickname no
            // longer equals nick, so only the newer call publishes.
            if (nick != nickname) return@launchSafeWithoutLoading
            nicknameValidation.emit(
                if (rule == NicknameValidationState.DONE) NicknameValidationState.NEXT else NicknameValidationState.EMPTY
            )
            // Next is enabled only for DONE.
            nicknameSubmitState.emit(rule == NicknameValidationState.DONE)
            when (rule) {
                NicknameValidationState.LENGTH_TOO_SHORT -> toastMessage.emit(R.string.error_nickname_too_short)
                NicknameValidationState.LENGTH_TOO_LONG, NicknameValidationState.LETTERS_ERROR ->
                    toastMessage.emit(R.string.error_nickname_invalid)
                NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR -> toastMessage.emit(R.string.error_nickname_taken)
                else -> {}
            }
        }
    }

    /**
     * Creates the account from the earlier steps' answers (the navigation arguments) and this
     * name, keeps the session and opens the signed-in start.
     */
    fun registration() {
        launchSafe {
            // Arguments missing from the saved state are sent as empty strings.
            val session = authRepository.register(
                nickname,
                savedStateHandle.get<String>("password").orEmpty(),
                savedStateHandle.get<String>("name").orEmpty(),
                savedStateHandle.get<String>("surname").orEmpty(),
                savedStateHandle.get<String>("email").orEmpty(),
                savedStateHandle.get<String>("date").orEmpty(),
            )
            // The account provider must be a SessionStore here, or the cast fails; the session is
            // saved before the state turns AUTHORIZED.
            val provider = authRepository.accountProvider as SessionStore
            provider.saveSession(session)
            provider.authState.value = AuthState.AUTHORIZED
            mutableEvents.emit(Navigation.LiveScreen)
        }
    }

    fun openPrivacyPolicy() {
        emitScoped(mutableEvents, Navigation.PrivacyPolicy)
    }

    fun openPlatformUsages() {
        emitScoped(mutableEvents, Navigation.TermsOfUse)
    }
}
