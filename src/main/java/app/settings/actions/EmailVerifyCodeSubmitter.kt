/*
 * Parses the entered code as an Int, verifies it against the view model's email, then emits
 * EmailChangedEvent.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel

public suspend fun EmailVerifyCodeSubmitter(viewModel: ChangeEmailVerifyCodeViewModel, code: String) {
    val email = viewModel.email
    // toInt throws on empty or non-numeric input such as "12a", so nothing is verified or emitted;
    // "0123" becomes 123.
    val parsed = code.toInt()
    viewModel.emailRepository.verifyEmailCode(parsed, email)
    viewModel.secondsEvents.emit(EmailChangedEvent())
}
