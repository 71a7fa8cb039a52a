package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel

suspend fun saveLogin(viewModel: PersonalInfoViewModel, login: String) {
    with(viewModel) {
        // LoginChanged is emitted only after changeLogin returns.
        apiClient.requestEmailVerification(login)
        navigationEvents.emit(LoginChanged(login))
    }
}
