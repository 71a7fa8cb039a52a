package app.recovery

import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel

internal suspend fun RecoveryViewModel.startRecovery(email: String) {
      recoveryRepository.requestEmailVerification(email)
      // Emitted only after the code was requested; the event carries the email.
      mutableEmailEvents.emit(email)
}
