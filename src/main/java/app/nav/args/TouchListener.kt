package app.nav.args

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torribex.live.presentation.views.SimpleEpandableTextView

/**
 * [kind] 4: a tap on an expandable description ([target]) whose text is cut off shows it whole,
 * up to its largest height, and a tap on a shown one folds it back to its first lines.
 */
class TouchListener(private val kind: Int, private val target: Any) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val text = target as SimpleEpandableTextView
        if (event.action != MotionEvent.ACTION_UP || !(text.expanded || text.measureFullHeight() > text.measureCollapsedHeight())) {
            return false
        }
        text.expanded = !text.expanded
        // A TextView keeps one limit, in lines or in pixels, and the last one set wins.
        if (text.expanded) text.maxHeight = text.maxExpandedHeight else text.maxLines = text.collapsedMaxLines
        return true
    }
}
