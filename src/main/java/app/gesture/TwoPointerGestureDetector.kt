/*
 * Follows two pointers by id across MotionEvents. It compares the stored currentEvent with each
 * incoming event to derive the span vector, the focus midpoint and pressure sums. The caller must
 * set currentEvent and both pointer ids before calling updateStateByEvent. When either pointer is
 * missing from either event, the gesture is marked invalid and an active scale is ended on the
 * listener. reset recycles the held event copies and clears the ids.
 */
package app.gesture

import android.view.MotionEvent
import android.view.View

class TwoPointerGestureDetector(val listener: GestureStateHolder) {

    companion object {
        /**
         * primaryIndex is treated as a pointer id and looked up, while secondaryIndex is compared
         * as a raw index. With three pointers, primary at index 0 and secondaryIndex 1, the result
         * is 2. With only those two pointers, the result is -1.
         */
        fun findNewPointerIndex(
            primaryIndex: Int,
            secondaryIndex: Int,
            currentEvent: MotionEvent
        ): Int {
            val count = currentEvent.pointerCount
            val newPrimaryIndex = currentEvent.findPointerIndex(primaryIndex)

            for (i in 0 until count) {
                if (i != secondaryIndex && i != newPrimaryIndex) {
                    return i
                }
            }
            return -1
        }
    }

    var scaling = false

    var currentEvent: MotionEvent? = null
    var previousEvent: MotionEvent? = null

    var focusX = 0f
    var focusY = 0f
    var spanVectorX = 0f
    var spanVectorY = 0f
    var currentSpanX = 0f
    var currentSpanY = 0f
    var prevSpan = 0f
    var prevSpanX = 0f
    var prevSpanY = 0f
    var prevAngle = 0f
    var prevPressure = 0f
    var gestureInvalid = false

    var primaryPointerId = 0
    var secondaryPointerId = 0

    var active = false

    val pointerDelta: ZeroPoint = ZeroPoint()

    fun reset() {
        if (currentEvent != null) {
            currentEvent?.recycle()
            currentEvent = null
        }

        if (previousEvent != null) {
            previousEvent?.recycle()
            previousEvent = null
        }

        scaling = false
        // Ids of -1 match no pointer, so updates stay on the invalid branch until real ids are
        // assigned.
        primaryPointerId = -1
        secondaryPointerId = -1
        gestureInvalid = false
    }

    fun updateStateByEvent(view: View, event: MotionEvent) {
        var spanX: Float
        var spanY: Float
        // The incoming event is copied because the framework may recycle it. The old copy is
        // recycled first so it returns to the pool.
        previousEvent?.recycle()
        previousEvent = MotionEvent.obtain(event)

        //Initialize all the values to invalid
        prevSpan = -1f
        prevSpanX = -1f
        prevSpanY = -1f

        pointerDelta.set(0f, 0f)

        // Throws if currentEvent is unset; the method never reassigns it, so it keeps acting as
        // the earlier sample.
        val evt = currentEvent!!
        val primary = evt.findPointerIndex(primaryPointerId)
        val secondary = evt.findPointerIndex(secondaryPointerId)
        val primary1 = event.findPointerIndex(primaryPointerId)
        val secondary1 = event.findPointerIndex(secondaryPointerId)
        // Both pointers must exist in both the stored event and the new event.
        if (primary >= 0 && secondary >= 0 && primary1 >= 0 && secondary1 >= 0) {
            val prevX0 = evt.getX(primary)
            val prevY0 = evt.getY(primary)
            val prevX1 = evt.getX(secondary)
            val prevY1 = evt.getY(secondary)
            val x0 = event.getX(primary1)
            val y0 = event.getY(primary1)
            val x1 = event.getX(secondary1)
            val y1 = event.getY(secondary1)
            // With the primary pointer at (100,200) and the secondary at (300,260), the span is
            // (200,60) and the focus is (200,230).
            spanX = x1 - x0
            spanY = y1 - y0
            pointerDelta.set(spanX, spanY)

            // The span vector comes from the stored event's positions, not the new ones.
            spanVectorX = prevX1 - prevX0
            spanVectorY = prevY1 - prevY0
            currentSpanX = spanX
            currentSpanY = spanY

            focusX = x0 + spanX * 0.5f
            focusY = y0 + spanY * 0.5f
            val time1: Long = event.eventTime
            val time0: Long = evt.eventTime
            val pressure0 = event.getPressure(primary1)
            val pressure1 = event.getPressure(secondary1)
            // Holds the summed pressure of both pointers in the new event.
            prevAngle = pressure0 + pressure1

            val prepressure0 = evt.getPressure(primary)
            val prepressure1 = evt.getPressure(secondary)
            prevPressure = prepressure0 + prepressure1
        } else {
            gestureInvalid = true
            Throwable()
            if (scaling) {
                this.listener.onScaleEnd(view, this)
            }
        }
    }
}
