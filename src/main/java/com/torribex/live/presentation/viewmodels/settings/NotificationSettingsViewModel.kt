package com.torribex.live.presentation.viewmodels.settings

import api.ClientHolder
import app.stories2.BaseViewModel
import app.repository.ProfileRepository
import com.torribex.live.domain.models.NotificationSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationSettingsViewModel(
    private val settingsRepository: ProfileRepository,
    private val notificationsRepository: ClientHolder
) : BaseViewModel() {
    /**
     * The defaults are shown until the stored settings have loaded.
     */
    private val _settingsMutable = MutableStateFlow(NotificationSettings.defaultValue())
    val settingsFlow = _settingsMutable.asStateFlow()
    val settings get() = settingsFlow

    init {
        launchSafe { _settingsMutable.value = settingsRepository.getNotificationSettings() }
    }

    fun updateSettings(settings: NotificationSettings) {
        val previous = _settingsMutable.value
        _settingsMutable.value = settings
        launchSafe {
            // The displayed state changes at once. If the save throws, the screen returns to the
            // previous settings unless a later change has already replaced them.
            try {
                settingsRepository.setNotificationSettings(settings)
            } catch (e: Throwable) {
                _settingsMutable.compareAndSet(settings, previous)
                throw e
            }
        }
    }


    // One setter a switch, in the screen's order: likes, comments, new subscribers, mentions,
    // messages, hidden messages, posts.
    fun setBottomNavNotifications(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushLike = isEnabled))

    fun setBottomNavMessages(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushComm = isEnabled))

    fun setShowAds(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushNewSubs = isEnabled))

    fun setNewPartner(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushMentions = isEnabled))

    fun setBonus(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushMess = isEnabled))

    fun setPromoCode(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushHideMess = isEnabled))

    fun setNewSymbol(isEnabled: Boolean) = updateSettings(settingsFlow.value.copy(pushPost = isEnabled))
}
