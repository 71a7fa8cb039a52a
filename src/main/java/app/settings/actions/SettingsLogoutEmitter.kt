/*
 * Calls logout on the settings view model's logout use case; no event is emitted afterward.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel

public suspend fun SettingsLogoutEmitter(viewModel: SettingsViewModel) {
    val logoutUseCase = viewModel.logoutUseCase
    logoutUseCase.logout()
}
