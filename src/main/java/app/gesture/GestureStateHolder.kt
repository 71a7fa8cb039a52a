package app.gesture

import android.view.View

class GestureStateHolder(val listener: ZoomRotateTouchListener) {

    val pointerDelta: ZeroPoint = ZeroPoint()

    var focusX = 0f
    var focusY = 0f

    /**
     * Copies the focus and the pointer delta out of the detector, so the values survive a detector
     * reset.
     */
    fun saveState(view: View, detector: TwoPointerGestureDetector) {
        focusX = detector.focusX
        focusY = detector.focusY
        pointerDelta.set(detector.pointerDelta)
    }

    fun onGestureEnd(view: View, detector: TwoPointerGestureDetector) {}
}
