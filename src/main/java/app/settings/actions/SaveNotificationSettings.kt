/*
 * Persists notification settings only when they differ from settingsState, then updates
 * settingsState to match.
 */
package app.settings.actions

import com.torribex.live.domain.models.NotificationSettings
import com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel

suspend fun saveNotificationSettings(data: NotificationSettings, viewModel: NotificationSettingsViewModel) {
    with(viewModel) {
        // Equal settings skip the request; settingsState is written only after the call returns,
        // so an exception leaves the old value.
        if(data != settingsState.value) {
            notificationsRepository.profileRepository.setNotificationSettings(data)
            settingsState.value = data
        }
    }
}
