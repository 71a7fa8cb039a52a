package app.common.binding

import android.content.DialogInterface
import app.feed.stories.CallbackDispatcher
import app.media.ImageSource

/**
 * Variant 0 expects a PermissionManager target and any other value a CallbackDispatcher. A
 * mismatch fails the cast on click.
 */
class DialogClickListener(
    private val variant: Int,
    private val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // In the chooser branch, index 0 picks the camera and any other index the gallery.
        when (variant) {
            0 -> {
                (target as PermissionManager).apply { launcher?.launch(getPermissionStrings()) }
            }
            else -> {(target as CallbackDispatcher).invoke(
                if (which == 0) ImageSource.CAMERA else ImageSource.GALLERY
            )}
        }
    
    }
}
