/*
 * Forwards touches to a GestureDetector. In mode 0 it also calls performClick on every touch event
 * and always consumes it; otherwise the detector's result decides.
 */
package app.comment.holder

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener
    (private val detector: GestureDetector, private val mode: Int) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                v.performClick()
                detector.onTouchEvent(event)
                true
            }
            else -> {
                detector.onTouchEvent(event)
            }
        }
    }
}
