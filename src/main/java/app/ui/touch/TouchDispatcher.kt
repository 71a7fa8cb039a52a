package app.ui.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.common.adapter.VideoPostViewHolder

/**
 * A row's touches ([kind] 2: [target] is a flip's row) go to the row's gesture detector: a tap
 * switches the sound, a long press pauses.
 */
class TouchDispatcher(private val kind: Int, private val target: Any) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        (target as VideoPostViewHolder).gestureDetector.detector.onTouchEvent(event)
}
