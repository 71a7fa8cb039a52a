package app.adapters

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Performs a click when a touch ends, then lets the [GestureDetector] handle the event
 * and falls back to [delegate] when the detector does not consume it.
 */
class TouchListenerWrapper(
    val gestureDetector: GestureDetector
) : View.OnTouchListener {

    val delegate: View.OnTouchListener? = null

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // performClick fires once per gesture, on the up event, before the detector sees it, whether or
        // not the detector consumes it.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            view?.performClick()
        }
        return if (gestureDetector.onTouchEvent(event)) {
            true
        } else {
            delegate?.onTouch(view, event) ?: false
        }
    }
}
