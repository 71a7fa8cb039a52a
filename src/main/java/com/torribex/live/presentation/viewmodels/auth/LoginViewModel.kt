package com.torribex.live.presentation.viewmodels.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.AccountProvider
import app.stories2.BaseViewModel
import com.torribex.live.data.exceptions.ServerApiException
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import login.LoginRepository
import navigation.LoginArgs
import app.data.dao.SessionRepository
import storage.TokenStorage

class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val tokenStorage: TokenStorage,
    private val userRepository: SessionRepository,
    private val accountProvider: AccountProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    private val mutableLoginEvents = MutableSharedFlow<LoginStatus>()

    val loginEvents = mutableLoginEvents.asSharedFlow()

    private val mutableEmailState = MutableStateFlow<String?>(null)
    val emailState = mutableEmailState.asStateFlow()

    private val mutablePasswordState = MutableStateFlow<String?>(null)
    val passwordState = mutablePasswordState.asStateFlow()

    /**
     * Read once at construction, so a later login or account switch does not change it or the
     * filtering below.
     */
    val currentUserUuid: String = if (accountProvider.isLoggedIn()) {
        accountProvider.requireSession().uuid
    } else {
        ""
    }

    private val mutableServerErrorEvents = MutableSharedFlow<String>()
    val serverErrorEvents = mutableServerErrorEvents.asSharedFlow()

    private val mutableShowErrorEvents = MutableSharedFlow<String?>()
    val showErrorEvents = mutableShowErrorEvents.asSharedFlow()

    private val mutableNavigationEvents = MutableSharedFlow<LoginNavigationEvent>()
    val navigationEvents = mutableNavigationEvents.asSharedFlow()

    // UI State
    private val mutableUiState = MutableStateFlow(emptyList<AccountItem>())
    /**
     * The signed-in account is dropped so the list offers only other accounts; it is empty until
     * the first accounts arrive.
     */
    val uiState = stateIn(
        mutableUiState.map { accounts -> accounts.filterNot { it.uuid == currentUserUuid } },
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
            emitScoped(mutableNavigationEvents, LoginNavigationEvent.Continue)
        }
    }

    /**
     * Every server error is shown as a message and true is returned for all of them.
     */
    override fun handleServerError(serverApiException: ServerApiException): Boolean {
        emitScoped(mutableShowErrorEvents, serverApiException.message)
        return true
    }
}
