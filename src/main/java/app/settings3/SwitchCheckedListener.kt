/*
 * Dispatches a checked-state change by listenerIndex to a target whose type depends on the index.
 * The change becomes a privacy save, a selection reset in one of two media view models, or a call
 * forwarded to a chip.
 */
package app.settings3

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import app.media4.BaseMediaViewModel
import app.media4.VideoMediaViewModel
import app.settings.actions.SavePrivacy
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment
import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment
import com.torribex.live.presentation.fragments.settings.PrivacyFragment

class SwitchCheckedListener(
    val listenerIndex: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (listenerIndex) {
            0 -> {
                // target must have the type this index expects, or this cast throws
                // ClassCastException.
                val fragment = target as PrivacyFragment
                val vm = fragment.viewModel
                // The new checked state is passed to SavePrivacy together with the view model and
                // null.
                vm.launchSafeWithoutLoading(SavePrivacy(vm, isChecked, null))
            }
            1 -> {
                val fragment = target as BasePhotoContentPickerFragment
                (fragment.viewModel as BaseMediaViewModel).resetSelection(isChecked)
            }
            2 -> {
                val fragment = target as BasePhotoVideoPickerFragment
                (fragment.viewModel as VideoMediaViewModel).resetSelection(isChecked)
            }
            else -> {
                val chip = target as Chip
                // The call is skipped when i is null.
                chip.i?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
