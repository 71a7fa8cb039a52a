package fling

import android.view.View
import android.widget.OverScroller

/**
 * A fling of the zoomed content: the scroller that computes it, the view whose frames run
 * frameRunnable, and onEnd, called once it stops.
 */
class AlertDialogBuilder(
    val view: View,
    val scroller: OverScroller,
    val frameRunnable: Runnable,
    val onEnd: () -> Unit
)
