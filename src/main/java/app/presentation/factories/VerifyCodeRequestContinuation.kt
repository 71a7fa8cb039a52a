/*
 * Sends a verification code to the email, then runs VerifyCodeCollector on the main dispatcher.
 */
package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VerifyCodeRequestContinuation(viewModel: RegistrationVerifyCodeViewModel, email: String) {
    viewModel.authRepository.sendCode(email)
    // Runs only after sendCode returns; if sendCode throws, the collector never starts.
    withContext(Dispatchers.Main) { VerifyCodeCollector(viewModel) }
}
