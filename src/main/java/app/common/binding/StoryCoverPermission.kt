package app.common.binding

import android.os.Build
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.current.StoryCoverDialogFragment

/**
 * The story cover dialog's photo permission, as StoryCoverFactory's kind 1 builds it (that compiled
 * lambda stays on the pending list): the dialog's permission manager with the media group (the
 * Tiramisu one on API 33 and above) and the cover's rationale.
 */
fun PermissionManager(fragment: StoryCoverDialogFragment<*>): PermissionManager =
    fragment.permissionManager.value.apply {
        permissionGroups.add(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) MediaTiramisuPermission.mediaTiramisu
            else MediaPermission.media
        )
        rationaleMessage = fragment.getString(R.string.choose_profile_upload_cover_text)
    }
