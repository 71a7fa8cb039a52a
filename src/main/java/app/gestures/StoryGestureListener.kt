package app.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import app.stories3.EvvoDorViewHolder

/**
 * Taps and long presses on a story page. This is ViewGestureListener's state 1, moved here.
 */
class StoryGestureListener(val comgggp: EvvoDorViewHolder) : GestureDetector.SimpleOnGestureListener() {

    /**
     * GestureDetector reports later taps and long presses only if onDown returns true.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        if (p0.action == MotionEvent.ACTION_UP) {
            val currentClick = p0.x
            val ec = comgggp
            // A tap on the right half goes forward, on the left half back.
            if (currentClick > ec.getPager().width / 2)
                ec.next()

            else
                ec.previous()
        }
        return true
    }

    override fun onLongPress(
        p0: MotionEvent
    ) {
        val p00 = comgggp
        p00.paused = true
        p00.setPlaying(false)
        p00.pause()
    }
}
