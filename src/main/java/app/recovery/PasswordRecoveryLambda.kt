package app.recovery

import com.torribex.live.data.models.requests.RecoveryPasswordRequest
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel

private suspend fun RecoveryPasswordViewModel.recoverPassword(email: String, newPassword: String) {
    recoveryRepository.authRepository.authService.passwordRecovery(RecoveryPasswordRequest(email, newPassword ))
    // Save is emitted only after the request returns; an exception skips it.
    mutablePasswordsMatchEvents.emit(PasswordRecoveryEvent.Save)
}
