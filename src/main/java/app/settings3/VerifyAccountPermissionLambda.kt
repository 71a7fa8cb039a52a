/*
 * Requests permissions through the manager held in the fragment's weakSelf. A non-zero index asks
 * for the media group, chosen by API level, with the media rationale string. Index 0 asks for the
 * camera group with the permissions_weight_description rationale. Both branches pass a
 * VerifyAccountResultHandler tagged 1 or 0 to match the branch, carrying the fragment and the same
 * ResultTarget.
 */
package app.settings3

import android.os.Build
import com.torribex.live.R
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment
import app.common.binding.CameraPermission
import app.common.binding.MediaPermission
import app.common.binding.MediaTiramisuPermission
import app.common.binding.PermissionGroup
import result.ResultTarget

class VerifyAccountPermissionLambda(
    val index: Int,
    val subject: VerifyAccountFragment,
    val receiver: ResultTarget
) : () -> Unit {

    override fun invoke() {
        val resultHandler = this.receiver
        val fragment = this.subject
        if (this.index != 0) {
            // API 33 and above use the dedicated media permission group.
            val groups = arrayOf<PermissionGroup>(
                if (Build.VERSION.SDK_INT >= 33) MediaTiramisuPermission else MediaPermission
            )
            val permissionManager = fragment.weakSelf
            // Groups are added with addAll, not assigned, on the manager read from weakSelf.
            permissionManager.permissionGroups.addAll(groups)
            permissionManager.rationaleMessage =
                fragment.getString(R.string.permissions_media_externel_description)
            permissionManager.request(
                VerifyAccountResultHandler(
                    1,
                    fragment,
                    resultHandler
                )
            )
        } else {
            val groupsC = arrayOf<PermissionGroup>(CameraPermission)
            val permissionManager2 = fragment.weakSelf
            permissionManager2.permissionGroups.addAll(groupsC)
            val description = fragment.getString(R.string.permissions_weight_description)
            permissionManager2.rationaleMessage = description
            // The handler's 0 mirrors this camera branch, as 1 does in the media branch, so the
            // handler can tell which request it answers.
            permissionManager2.request(
                VerifyAccountResultHandler(
                    0,
                    fragment,
                    resultHandler
                )
            )
        }
    }
}
