/*
 * Verifies the entered code for the email, then emits a new VerifyCodeResend on the resend state.
 */
package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel

internal suspend fun VerifyCodeSubmitContinuation(viewModel: RegistrationVerifyCodeViewModel, email: String, code: String) {
    // A non-numeric code makes toInt throw, so neither the verification nor the emit happens.
    viewModel.codeRepository.verifyCode(code.toInt(), email)
    viewModel.resendState.emit(VerifyCodeResend())
}
