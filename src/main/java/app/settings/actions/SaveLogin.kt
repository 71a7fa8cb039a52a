package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel

suspend fun saveLogin(viewModel: PersonalInfoViewModel, login: String) {
    with(viewModel) {
        // LoginChanged (the code screen for this address) is emitted only after the request returns.
        apiClient.requestEmailVerification(login)
        navigationEvents.emit(LoginChanged(login))
    }
}
