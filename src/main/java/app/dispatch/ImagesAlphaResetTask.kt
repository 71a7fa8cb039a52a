package app.dispatch

import android.widget.ImageView

/**
 * [SwitchTask]'s kind 26, on its own (that merged class does not compile): puts a highlighted
 * several-photo row's images back to full opacity.
 */
class ImagesAlphaResetTask(private val images: List<ImageView>) : Runnable {
    override fun run() {
        for (iv in images) {
            iv.alpha = 1.0f
        }
    }
}
