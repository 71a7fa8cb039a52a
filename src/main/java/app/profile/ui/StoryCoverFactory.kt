/*
 * Produces one of three objects for StoryCoverDialogFragment, chosen by kind: a VideoCoverAdapter,
 * the fragment's own permission manager configured for media access, or a fresh PermissionManager.
 * The result is typed Any, so callers cast it to the type that matches the kind they passed.
 */
package app.profile.ui

import android.os.Build
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.current.StoryCoverDialogFragment
import app.common.binding.MediaPermission
import app.common.binding.MediaTiramisuPermission
import app.common.binding.PermissionGroup
import app.common.binding.PermissionManager
import java.lang.ref.WeakReference
import app.videocover.VideoCoverAdapter

class StoryCoverFactory(
    private val fragment: StoryCoverDialogFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> VideoCoverAdapter(fragment.requireContext(), fragment)
        1 -> fragment.permissionManager.value.apply {
            permissionGroups.addAll(
                arrayOf<PermissionGroup>(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        MediaTiramisuPermission else MediaPermission
                )
            )
            rationaleMessage = fragment.getString(R.string.choose_profile_upload_cover_text)
        }
        else -> PermissionManager(WeakReference(fragment), null)
    }
}
