/*
 * Loads the profile through the use case's repository and emits it on profileFlow.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel

internal suspend fun SettingsViewModel.ForwardProfileFlow() {
    profileFlow.emit(profileInfoUseCase.repository.loadProfile())
}
