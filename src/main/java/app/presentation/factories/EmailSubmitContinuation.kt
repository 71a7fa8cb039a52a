/*
 * Asks the repository to send a code to the email, then emits EmailSubmitted carrying that email
 * on the loading state.
 */
package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel

internal suspend fun EmailSubmitContinuation(viewModel: RegistrationViewModel, email: String) {
    viewModel.authRepository.sendCode(email)
    viewModel.loadingState.emit(EmailSubmitted(email = email))
}
