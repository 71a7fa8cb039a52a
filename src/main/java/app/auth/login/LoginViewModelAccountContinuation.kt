package app.auth.login

import com.torribex.live.domain.models.accounts.Account
import com.torribex.live.presentation.viewmodels.auth.LoginViewModel

/**
 * Saves the selected account and navigates to the profile if the user was logged in before saving.
 *
 * @param account The [Account] object to be saved.
 */
suspend fun LoginViewModel.saveAccountAndNavigate(account: Account) {
    // Login state is read before saving. The save always runs, and the Profile event is emitted
    // only after it completes.
    val isAuthenticated = accountProvider.isLoggedIn
    userRepository.saveAccount(account)
    if (isAuthenticated) {
        mutableLoginEvents.emit(LoginViewModel.Navigation.Profile)
    }
}
