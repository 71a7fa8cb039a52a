/*
 * Maps the repository's verification status to a state: SENT gives PlayerListenerRegistry,
 * ACCEPTED gives VerificationAccepted, and every other status gives VerificationPending.
 */
package app.settings.actions

import com.torribex.live.domain.models.VerificationStatus
import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel

internal suspend fun SettingsViewModel.UpdateVerificationState() {
    updateState(
        when (verificationUseCase.repository.getVerificationStatus()) {
            VerificationStatus.SENT -> PlayerListenerRegistry
            VerificationStatus.ACCEPTED -> VerificationAccepted
            else -> VerificationPending
        }
    )
}
