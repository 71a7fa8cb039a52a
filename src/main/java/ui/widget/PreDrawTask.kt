package ui.widget

import android.view.View
import com.torribex.live.presentation.views.ExpandableTextView

/**
 * Runs before the next draw of [view], once the collapsed text has a layout, and puts the label
 * back on [textView]'s collapsed text.
 */
class PreDrawTask(
    private val view: View,
    private val textView: ExpandableTextView
) : Runnable {
    override fun run() {
        ExpandableTextView.refresh(textView)
    }
}
