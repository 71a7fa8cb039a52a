/*
 * Lazily builds helpers for the photo content picker. Section 0 adds the camera permission group
 * and the rationale text to contentAdapter and returns it. Any other section wraps
 * permissionHandlers in a HolderCreatorAdapter.
 */
package content

import app.callbacks2.HolderCreatorAdapter
import app.common.binding.CameraPermission
import com.torribex.live.R
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment

class ContentPickerLazy(
    private val fragment: BasePhotoContentPickerFragment,
    private val section: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (section) {
            0 -> {
                fragment.contentAdapter.apply {
                    permissionGroups += arrayOf(CameraPermission.camera)
                    // requireContext throws if the fragment is not attached, so this branch must
                    // run after attachment.
                    rationaleMessage = fragment.requireContext().getString(R.string.permission_rationale)
                }
            }

            else -> {
                HolderCreatorAdapter(*fragment.permissionHandlers)
            }
        }
    }
}
