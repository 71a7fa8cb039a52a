package viewsupport

import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Scrolls an expanded description. While not [active] (collapsed) it takes no touches, so they go
 * on to the view's own listener.
 */
class ExpandableMovementMethod : ScrollingMovementMethod() {
    var active: Boolean = true

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean =
        active && super.onTouchEvent(widget, buffer, event)
}
