package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel

/**
 * An empty email always disables the button, whatever validity is stored.
 */
internal suspend fun ButtonStateContinuation(viewModel: RegistrationViewModel, email: String) {
    when {
        // Mirrors the current email validity; nothing is emitted while it is still unset
        email.isNotEmpty() -> viewModel.successState.emit(viewModel.stepStateFlow.value ?: return)
        else -> viewModel.successState.emit(false)
    }
}
