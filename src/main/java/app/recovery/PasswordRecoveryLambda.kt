/*
 * Sends the email and new password as a recovery request, then emits true. If the request throws,
 * no event is emitted.
 */
package app.recovery

import com.torribex.live.data.models.requests.RecoveryPasswordRequest
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel

internal suspend fun RecoveryPasswordViewModel.recoverPassword(email: String, newPassword: String) {
    recoveryRepository.dataSource.authService.passwordRecovery(RecoveryPasswordRequest(email, newPassword ))
    mutablePasswordsMatchEvents.emit(true)
}
