/*
 * Requests groups of Android runtime permissions for a fragment or activity and reports the
 * outcome once per request. Callers add PermissionGroup entries to permissionGroups, may set
 * rationaleMessage and resultHandler, then call request. The system's answer comes back through
 * PermissionResultListener into onPermissionsResult, which calls callback with the overall verdict
 * and resultHandler with per-group results, then clears all of this setup. Because the launcher is
 * registered while the object is built, the manager must be created before its owner reaches the
 * STARTED state.
 */
package app.common.binding

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torribex.live.R
import java.lang.ref.WeakReference

class PermissionManager(
    fragment: WeakReference<Fragment>?,
    activity: WeakReference<AppCompatActivity>?
) {
    var callback: (Boolean) -> Unit = PermissionCallback.ON_BOOLEAN_FIRST
    private val fragmentRef = fragment
    private val activityRef = activity
    var rationaleMessage: String? = null
    val permissionGroups = mutableListOf<PermissionGroup>()
    var resultHandler: (Map<PermissionGroup, Boolean>) -> Unit = PermissionCallback.ON_MAP_SECOND


    /**
     * The fragment reference wins when both are given. If the referenced object has already been
     * collected, launcher stays null and later launches do nothing.
     */
    val launcher: ActivityResultLauncher<Array<String>>? =
        when {
            fragmentRef != null -> {
                fragmentRef.get()?.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    PermissionResultListener(0, this)
                )
            }

            activityRef != null -> {
                activityRef.get()?.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    PermissionResultListener(1, this)
                )
            }

            else -> throw Exception("PermissionManager is not attached to activity or fragment")
        }

    /**
     * requireContext throws if the fragment is not attached. A cleared weak reference gives null,
     * which makes request and requestDocument return early.
     */
    fun resolveContext(): Context? {
        return when {
            fragmentRef != null -> fragmentRef.get()?.requireContext()
            activityRef != null -> activityRef.get()
            else -> throw Exception("PermissionManager is not attached to activity or fragment")
        }
    }
    /**
     * Groups are flattened in list order, so a group added twice yields its permissions twice.
     */
    fun getPermissionStrings(): Array<String> = permissionGroups.flatMap { it.permissions.toList() }.toTypedArray()
     fun onPermissionsResult(result: Map<String, Boolean>) {
        // An empty result counts as not granted. For example, a request with no groups gives
        // callback(false).
        val allGranted = result.isNotEmpty() && result.values.all { it }
        callback(allGranted)
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO both map to mediaTiramisu, and toMap keeps the
        // last pair. So images true followed by video false reports mediaTiramisu false. An
        // unlisted permission throws after callback has already run, which skips the reset below.
        resultHandler(result.map { (perm, granted) ->
            when (perm) {
                Manifest.permission.CAMERA -> CameraPermission.camera to granted
                Manifest.permission.POST_NOTIFICATIONS -> PostNotificationsPermission.postNotifications to granted
                Manifest.permission.READ_EXTERNAL_STORAGE -> MediaPermission.media to granted
                Manifest.permission.RECORD_AUDIO -> RecordAudioPermission.recordAudio to granted
                Manifest.permission.READ_MEDIA_IMAGES -> MediaTiramisuPermission.mediaTiramisu to granted
                Manifest.permission.READ_MEDIA_VIDEO -> MediaTiramisuPermission.mediaTiramisu to granted
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> MediaPermission.media to granted
                else -> throw IllegalArgumentException("Unknown permission: $perm")
            }
        }.toMap())
        // requestDocument relies on this clear, since it adds the camera group again on every
        // call.
        permissionGroups.clear()
        rationaleMessage = null
        callback = PermissionCallback.ON_BOOLEAN_THIRD
        resultHandler = PermissionCallback.ON_MAP_FIRST

    }


     fun request( callback: (Boolean) -> Unit) {
        // The callback is stored before the context check, so a null context leaves it set but
        // never called.
        this.callback = callback
        val context = resolveContext() ?: return
        val fragment = fragmentRef?.get()
        val activity = activityRef?.get()

        val permissions = getPermissionStrings()
        val needsRequest = permissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

        // When every permission is already held, the result is delivered synchronously with each
        // one marked true, and the launcher is not used.
        if (!needsRequest) {
            onPermissionsResult(permissions.associateWith { true })
            return
        }

        // A rationale dialog is shown only when the system asks for one and a message was set
        if (fragment != null &&
            permissions.any { fragment.shouldShowRequestPermissionRationale(it) } && rationaleMessage != null) {
            showRationaleDialog(context)
        } else if (activity != null &&
            permissions.any { activity.shouldShowRequestPermissionRationale(it) } && rationaleMessage != null) {
            showRationaleDialog(context)
        } else {
            // Without a rationale, the permissions go straight to the system prompt. Its answer
            // arrives later through PermissionResultListener.
            launcher?.launch(permissions)
        }
    }

    fun showRationaleDialog(context: Context) {
        // The dialog cannot be dismissed with back or an outside tap. Allow launches the same
        // permission list through DialogClickListener variant 0.
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.permission_required))
            .setMessage(rationaleMessage ?: context.getString(R.string.default_rationale_message))
            .setCancelable(false)
            .setNegativeButton(context.getString(R.string.cancel), DismissClickListener())
            .setPositiveButton(context.getString(R.string.allow), DialogClickListener(0, this))
            .show()
    }

    /**
     * A document photo: with the camera permission granted, the camera takes it into a new cache
     * file; without it, an image is picked instead.
     */
    fun requestDocument(takePhoto: ActivityResultLauncher<Uri>, selectDocument: ActivityResultLauncher<String>) {
        val context = resolveContext() ?: return
        permissionGroups.add(CameraPermission.camera)
        request { granted ->
            if (granted) {
                // Each photo gets a fresh name such as documents/document_<millis>.jpg under the
                // cache directory, and mkdirs creates the documents folder on first use.
                val file = java.io.File(context.cacheDir, "documents/document_${System.currentTimeMillis()}.jpg")
                file.parentFile?.mkdirs()
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover the cache directory, or getUriForFile throws.
                takePhoto.launch(androidx.core.content.FileProvider.getUriForFile(context, "com.torribex.live.provider", file))
            } else {
                selectDocument.launch("image/*")
            }
        }
    }
}
