package app.common.binding

import android.content.DialogInterface

/**
 * Variant 0 expects a PermissionManager target. The image-source chooser's variant is
 * ImageSourceClickListener.
 */
class DialogClickListener(
    private val variant: Int,
    private val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> {
                (target as PermissionManager).apply { launcher?.launch(getPermissionStrings()) }
            }
        }
    
    }
}
