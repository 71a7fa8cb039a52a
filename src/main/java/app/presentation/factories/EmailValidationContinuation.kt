/*
 * Checks an email's format and publishes the result on the step state, after clearing any earlier
 * already-exists flag.
 */
package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel

internal suspend fun EmailValidationContinuation(viewModel: RegistrationViewModel, email: String) {
    viewModel.alreadyExistState.emit(false)
    // An empty email emits true, so a blank field is not marked invalid.
    when {
        email.isNotEmpty() -> viewModel.stepState.emit(
            android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        )
        else -> viewModel.stepState.emit(true)
    }
}
