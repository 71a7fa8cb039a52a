/*
 * Applies one switch change to the notification settings. It reads the current settings snapshot
 * from the view model state, copies it with a single flag replaced by the new checked value and
 * hands the copy to updateSettings, so every other flag keeps its snapshot value.
 */
package app.settings3

import com.torribex.live.domain.models.NotificationSettings
import com.torribex.live.presentation.fragments.settings.NotificationSettingsFragment

class NotificationToggleHandler(
    val fragment: NotificationSettingsFragment,
    val switchIndex: Int
) : (Any?) -> Unit {
    override fun invoke(checked: Any?) {
        // The cast throws when the argument is null or is not a Boolean.
        val isChecked = checked as Boolean
        
        // Получаем текущие настройки из состояния
        val currentSettings: NotificationSettings = fragment.viewModel.settingsState.alignmentState.value
        
        // Indexes 0 to 5 each select one flag; any other index, such as 6 or -1, falls through to
        // MatchDiscover.
        when (switchIndex) {
            0 -> fragment.viewModel.updateSettings(
                currentSettings.copy(matchMessage_fragment = isChecked)
            )
            1 -> {
                fragment.viewModel.updateSettings(
                    currentSettings.copy(message = isChecked)
                )
            }
            2 -> fragment.viewModel.updateSettings(
                currentSettings.copy(KiddoLike = isChecked)
            )
            3 -> fragment.viewModel.updateSettings(
                currentSettings.copy(MatchSuperLike = isChecked)
            )
            4 -> fragment.viewModel.updateSettings(
                currentSettings.copy(AdminMessageMedia = isChecked)
            )
            5 -> fragment.viewModel.updateSettings(
                currentSettings.copy(AdminNotify = isChecked)
            )
            else -> fragment.viewModel.updateSettings(
                currentSettings.copy(MatchDiscover = isChecked)
            )
        }
    }
}
