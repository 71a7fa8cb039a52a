package app.common.binding

import android.content.DialogInterface
import app.feed.stories.CallbackDispatcher
import app.media.ImageSource

/**
 * The image-source chooser's click role, moved out of DialogClickListener (R8 had merged them).
 * The target must be a CallbackDispatcher.
 */
class ImageSourceClickListener(
    private val target: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // In the chooser branch, index 0 picks the camera and any other index the gallery.
        (target as CallbackDispatcher).invoke(
            if (which == 0) ImageSource.CAMERA else ImageSource.GALLERY
        )
    }
}
