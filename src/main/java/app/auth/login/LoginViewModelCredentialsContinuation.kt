package app.auth.login

import com.torribex.live.presentation.viewmodels.auth.LoginViewModel

/**
 * Submits user credentials for authentication.
 *
 * If login succeeds and the user was already logged in, navigates to profile.
 * If login fails, shows an error.
 *
 * @param login The user's login (username/email).
 * @param password The user's password.
 */
suspend fun LoginViewModel.submitCredentials(login: String, password: String) {
    // Login state is read before the login call. Logging in from a logged-out state therefore
    // emits no event.
    val isAuthenticated = accountProvider.isLoggedIn
    val loginSuccessful = loginRepository.login(login, password, tokenStorage.dataSource)

    when {
        !loginSuccessful -> {
            // String resource id of the login error message
            mutableShowErrorEvents.emit(2132017941)
        }
        // A successful login with no prior session falls through without emitting anything.
        isAuthenticated -> {
            mutableLoginEvents.emit(LoginViewModel.Navigation.Profile)
        }
    }
}
