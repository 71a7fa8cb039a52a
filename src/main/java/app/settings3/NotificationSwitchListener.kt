package app.settings3

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.torribex.live.presentation.fragments.settings.NotificationSettingsFragment

/**
 * Passes user switch changes to onChangedCallback. A pending tag on switchView skips one change.
 */
class NotificationSwitchListener(
    val fragment: NotificationSettingsFragment,
    val switchView: SwitchCompat,
    val onChangedCallback: (isChecked: Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A set tag swallows one change: it is cleared and the callback is skipped
        val hasTag = switchView.tag != null
        // The tag is cleared before returning, so only one change is skipped and the next reaches
        // the callback.
        if (hasTag) switchView.tag = null
        if (hasTag) return
        onChangedCallback(isChecked)
    }
}
