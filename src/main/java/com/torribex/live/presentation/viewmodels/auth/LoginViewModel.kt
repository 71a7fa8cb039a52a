package com.torribex.live.presentation.viewmodels.auth

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import account.AccountProvider
import accountitems.AccountItem
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.auth.login.requestAccounts
import app.auth.login.submitCredentials
import com.torribex.live.R
import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.auth.EmailVerifier as LoginRepository
import app.navigation.actions.ToLoginArgs as LoginArgs
import app.data.dao.SessionRepository
import storage.TokenStorage

class LoginViewModel(
    internal val loginRepository: LoginRepository,
    internal val tokenStorage: TokenStorage,
    internal val userRepository: SessionRepository,
    internal val accountProvider: AccountProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    internal val mutableLoginEvents = MutableSharedFlow<Navigation>()

    val loginEvents = mutableLoginEvents.asSharedFlow()

    /** Whether the last email checked was valid; null until login() checks one. */
    private val mutableEmailState = MutableStateFlow<Boolean?>(null)
    val emailFlow = mutableEmailState.asStateFlow()

    private val mutablePasswordState = MutableStateFlow<Boolean?>(null)
    val passwordFlow = mutablePasswordState.asStateFlow()

    val mutableSignInEnabledFlow = MutableSharedFlow<Boolean>()
    val signInEnabledFlow = mutableSignInEnabledFlow.asSharedFlow()

    /**
     * Read once at construction, so a later login or account switch does not change it or the
     * filtering below.
     */
    val currentUserUuid: String = if (accountProvider.isLoggedIn) {
        accountProvider.requireSession().uuid
    } else {
        ""
    }

    /** Credential failures from the server; the screen marks the password field. */
    private val mutableServerErrorEvents = MutableSharedFlow<String>()
    val credentialsAction = mutableServerErrorEvents.asSharedFlow()

    /** String resource ids of messages shown as toasts. */
    internal val mutableShowErrorEvents = MutableSharedFlow<Int>()
    val toastMessage = mutableShowErrorEvents.asSharedFlow()

    private val mutableNavigationEvents = MutableSharedFlow<Navigation>()
    val navigate = merge(mutableNavigationEvents, mutableLoginEvents)

    // UI State
    internal val mutableUiState = MutableStateFlow(emptyList<AccountItem>())
    /**
     * The signed-in account is dropped so the list offers only other accounts; it is empty until
     * the first accounts arrive.
     */
    val accounts =
        mutableUiState.map { accounts -> accounts.filterNot { it.uuid == currentUserUuid } }.stateIn(
        emptyList(),
    )

    /**
     * Allows only ASCII letters, digits and the listed symbols; the * also accepts an empty
     * string, so length is not checked here.
     */
    private val passwordPattern =
        Pattern.compile("^[a-zA-Z0-9!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")

    private val savedState = LoginArgs()

    init {
        // A present key with a null value throws on !!; an absent key defaults isAddAccount to
        // false.
        if (savedStateHandle.contains("isAddAccount")) {
            savedState.arguments["isAddAccount"] = savedStateHandle.get<Boolean>("isAddAccount")!!
        } else {
            savedState.arguments["isAddAccount"] = false
        }
        // There is no replay, so Continue reaches only collectors already subscribed while this
        // runs.
        viewModelScope.launch {
            emitScoped(mutableNavigationEvents, Navigation.Continue)
        }
        // The stored accounts fill the list under the form (nothing else loads them).
        requestAccounts()
    }

    /**
     * Every server error is shown as a message and true is returned for all of them.
     */
    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        emitScoped(mutableServerErrorEvents, serverApiException.message ?: "")
        return true
    }

    /**
     * Checks both fields (the screen shows the results) and signs in only when both are valid.
     */
    fun login(email: String, password: String) {
        val isEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val isPassword = password.isNotEmpty() && passwordPattern.matcher(password).matches()
        mutableEmailState.value = isEmail
        mutablePasswordState.value = isPassword
        if (isEmail && isPassword) {
            launchSafe { submitCredentials(email, password) }
        }
    }

    /**
     * Checks the fields as they are typed (a field stays unchecked, null, while it is empty), so the
     * screen's sign-in button follows them; login checks them again.
     */
    fun checkFields(email: String, password: String) {
        mutableEmailState.value = email.takeIf { it.isNotEmpty() }?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
        mutablePasswordState.value = password.takeIf { it.isNotEmpty() }?.let { passwordPattern.matcher(it).matches() }
    }

    fun resetPassword() {
        emitScoped(mutableNavigationEvents, Navigation.Recovery)
    }

    fun register() {
        emitScoped(mutableNavigationEvents, Navigation.Registration)
    }

    /** Where the login screen leads. */
    sealed class Navigation(val directions: NavDirections) {
        /** The login screen itself: sent once when the model is made, before anything collects. */
        object Continue : Navigation(ActionOnlyNavDirections(R.id.loginFragment))

        /** To the profile, after an account was added while signed in. */
        object Profile : Navigation(ActionOnlyNavDirections(R.id.toProfile))

        object Recovery : Navigation(ActionOnlyNavDirections(R.id.recoveryFragment))

        object Registration : Navigation(ActionOnlyNavDirections(R.id.toRegistration))
    }
}
