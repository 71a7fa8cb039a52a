package app.gestures

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.stories3.EvvoDorViewHolder

/**
 * Touches on a story page's pager go to the page's gesture detector. Lifting the finger after a
 * long press (which paused the story) plays it on.
 */
class StoryTouchListener(val holder: EvvoDorViewHolder) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val handled = holder.gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && holder.paused) {
            holder.paused = false
            holder.setPlaying(true)
            holder.resume()
        }
        return handled
    }
}
