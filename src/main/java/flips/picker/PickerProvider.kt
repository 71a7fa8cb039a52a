/*
 * Supplies one of three values on demand, chosen by index: the fragment's fragmentRef set up for
 * the camera permission, an adapter built from two item delegates, or the fragment itself.
 */
package flips.picker

import app.callbacks2.HolderCreatorAdapter
import app.common.binding.CameraPermission
import app.albevik.ItemDelegate
import com.torribex.live.R
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment

class PickerProvider(val fragment: ChooseFlipsContentFragment, val index: Int) :
    () -> Any {
    // The index selects which of the fragment's lazily created values is produced
    override fun invoke(): Any = when (index) {
        // apply returns fragmentRef itself, after adding the camera permission and the rationale
        // text to it.
        0 -> fragment.fragmentRef.apply {
            permissionGroups.addAll(arrayOf(CameraPermission.camera))
            rationaleMessage = fragment.m0().getString(R.string.openCameraForFlipRationale)
        }
        1 -> HolderCreatorAdapter(
            ItemDelegate(fragment.gridAdapterHolder),
            ItemDelegate(fragment.pickerCallback)
        )
        else -> fragment
    }
}
