/*
 * Loads notification settings from the settings data source into settingsState, which
 * saveNotificationSettings later compares against before saving.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel

suspend fun loadNotificationSettings(viewModel: NotificationSettingsViewModel) {
    with(viewModel) {
        val data = settingsRepository.dataSource.getNotificationSettings()
        settingsState.value = data
    }
}
