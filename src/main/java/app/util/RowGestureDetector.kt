package app.util

import android.content.Context
import android.view.GestureDetector
import app.common.adapter.ViewGestureListener
import app.flips.viewing.CompatWrapper

/**
 * A flip's row's gestures: [owner] holds the row, [detector] hands its taps and long presses to
 * [ViewGestureListener] (state 0), and [registered] records that a long press paused the video.
 * (The role that [ComponentHelper]'s kind 4 plays; that merged class does not compile.)
 */
class RowGestureDetector(context: Context, @JvmField val owner: CompatWrapper) {
    @JvmField
    var registered: Boolean = false

    @JvmField
    val detector = GestureDetector(context, ViewGestureListener(0, this))
}
