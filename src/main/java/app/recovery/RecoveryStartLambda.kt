package app.recovery

import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel

private suspend fun RecoveryViewModel.startRecovery(email: String) {
      recoveryRepository.sendRecoveryCode(email)
      // Emitted only after sendRecoveryCode returns; the wrapper carries the email.
      mutableEmailEvents.emit(DatePickerSelectionWrapper(email))
}
