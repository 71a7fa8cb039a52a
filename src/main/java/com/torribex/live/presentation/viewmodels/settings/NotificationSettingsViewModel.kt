package com.torribex.live.presentation.viewmodels.settings

import api.ClientHolder
import app.stories2.BaseViewModel
import app.subscription.SubscriptionRepository
import com.torribex.live.domain.models.NotificationSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationSettingsViewModel(
    private val settingsRepository: SubscriptionRepository,
    private val notificationsRepository: ClientHolder
) : BaseViewModel() {
    /**
     * The defaults are shown until the stored settings have loaded.
     */
    private val _settingsMutable = MutableStateFlow(NotificationSettings.defaultValue())
    val settingsFlow = _settingsMutable.asStateFlow()

    init {
        launchSafe { _settingsMutable.value = settingsRepository.getNotificationSettings() }
    }

    fun updateSettings(settings: NotificationSettings) {
        launchSafe {
            // The displayed state changes only after the save returns. If the save throws, the
            // screen keeps showing the previous settings.
            settingsRepository.saveNotificationSettings(settings)
            _settingsMutable.value = settings
        }
    }

}
