/*
 * Hands the system's permission-to-granted map from the launcher straight to the owning
 * PermissionManager's onPermissionsResult.
 */
package app.common.binding

import androidx.activity.result.ActivityResultCallback

class PermissionResultListener(
    private val variant: Int,
    private val permissionManager: PermissionManager
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        permissionManager.onPermissionsResult(result)
    }
}
