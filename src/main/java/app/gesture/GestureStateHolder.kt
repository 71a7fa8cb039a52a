/*
 * Remembers the focus point and pointer span that a TwoPointerGestureDetector reports when a scale
 * gesture begins; ending a scale leaves that state unchanged.
 */
package app.gesture

import android.view.View

class GestureStateHolder(val touchListener: ZoomRotateTouchListener) {

    val prevPointerDelta: ZeroPoint = ZeroPoint()

    var prevFocusX = 0f
    var prevFocusY = 0f

    fun onScaleBegin(view: View, detector: TwoPointerGestureDetector) {
        prevFocusX = detector.focusX
        prevFocusY = detector.focusY
        prevPointerDelta.set(detector.pointerDelta)
    }

    fun onScaleEnd(view: View, detector: TwoPointerGestureDetector) {}
}
