/*
 * Sets the image view's alpha back to fully opaque when run, for any type value.
 */
package app.chat.viewholder

import android.widget.ImageView

class AlphaResetRunnable(private val view: ImageView, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> view.alpha = 1.0f
            else -> view.alpha = 1.0f
        }
    }
}
