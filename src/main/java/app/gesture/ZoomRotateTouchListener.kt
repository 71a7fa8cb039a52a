/*
 * Turns touches on a view into drag, pinch-zoom and rotation applied directly to the view's
 * translation, scale, rotation and pivot, plus a short-tap click. Each event first passes through
 * the two-pointer block, which keeps pointer ids, span values and a copy of the previous event on
 * a TwoPointerGestureDetector and reports begin and end through the detector's listener. It then
 * passes through the single-pointer block, which drags with one pointer only while no two-pointer
 * gesture is scaling and decides on a click at release. Each transform change is followed by
 * onTransform, and onInteraction reports whether a touch is in progress.
 */
package app.gesture

import android.view.MotionEvent
import android.view.View

import java.util.Calendar
import java.util.Date

import app.content2.ContentLambda

/**
 * onClick runs for a tap released within 100 ms of down with no movement. onInteraction gets true
 * on down and move, and false on up, pointer-up and cancel. onTransform runs after the view's
 * transform has been changed.
 */
class ZoomRotateTouchListener(
    private val onClick: () -> Unit,
    private val onInteraction: (Boolean) -> Unit,
    val onTransform: ContentLambda,
) : View.OnTouchListener {

    /**
     * Position of the drag pointer at down or after a pointer switch, in the view's own
     * coordinates; it is not advanced on move (see the drag step).
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Time of the last ACTION_DOWN; set to null once the touch moves or is cancelled, which rules
     * out a click.
     */
    private var downTime: Date? = null

    /**
     * Fixed switches that the two-pointer block reads through scaleListener.touchListener;
     * translationEnabled also gates the single-pointer block.
     */
    val rotationEnabled: Boolean = true
    val translationEnabled: Boolean = true
    val scalingEnabled: Boolean = true
    /**
     * Bounds for the uniform scale after each pinch step, e.g. a scale of 8 times a step factor of
     * 1.5 gives 12, which is stored as 10.
     */
    val minScale: Float = 0.5f
    val maxScale: Float = 10f

    /**
     * Pointer that drives the single-pointer drag; INVALID_POINTER_ID after up or cancel, which is
     * also the state in which a click is checked.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * Holds all two-pointer state. Its listener wraps this listener and keeps the previous focus
     * and pointer delta that each step is measured against.
     */
    private val gestureDetector = TwoPointerGestureDetector(GestureStateHolder(this))

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // two-pointer scale / rotate tracking
        val detector = gestureDetector
        val actionMasked = event.actionMasked
        // ACTION_DOWN starts a new touch sequence, so leftover two-pointer state from the previous
        // sequence is cleared before anything else.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            detector.reset()
        }
        // When the detector has marked the gesture invalid, the two-pointer block is skipped and
        // only the drag and click block runs.
        if (!detector.gestureInvalid) {
            val scaleListener = detector.listener
            if (!detector.scaling) {
                when (actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The first pointer becomes pointer 0 of a future pair and is flagged as
                        // the most recent one.
                        detector.activeId0 = event.getPointerId(0)
                        detector.active0MostRecent = true
                    }
                    MotionEvent.ACTION_UP -> detector.reset()
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // A second pointer starts a gesture. The event is copied with
                        // MotionEvent.obtain, and the older copy recycled, because the passed
                        // event is not kept by the caller. The new pointer becomes pointer 1, and
                        // if pointer 0 is missing or is the one that just went down,
                        // findNewActiveIndex picks another pointer for slot 0.
                        detector.prevEvent?.recycle()
                        detector.prevEvent = MotionEvent.obtain(event)
                        val actionIndex = event.actionIndex
                        val index0 = event.findPointerIndex(detector.activeId0)
                        detector.activeId1 = event.getPointerId(actionIndex)
                        if (index0 < 0 || index0 == actionIndex) {
                            detector.activeId0 = event.getPointerId(
                                TwoPointerGestureDetector.findNewActiveIndex(detector.activeId1, -1, event)
                            )
                        }
                        detector.active0MostRecent = false
                        // setContext(view, event) is called before onScaleBegin, so the begin
                        // callback sees the detector after it has taken in this event; scaling
                        // then sends later events to the branch below.
                        detector.setContext(view, event)
                        scaleListener.onScaleBegin(view, detector)
                        detector.scaling = true
                    }
                }
            } else {
                when (actionMasked) {
                    MotionEvent.ACTION_UP -> detector.reset()
                    MotionEvent.ACTION_MOVE -> {
                        detector.setContext(view, event)
                        // A step is applied only when current pressure is above 67% of the
                        // previous pressure, e.g. 0.3 after 0.6 gives a ratio of 0.5, so no
                        // transform is applied for that event.
                        if (detector.currentPressure / detector.previousPressure > 0.67f) {
                            val touchListener = scaleListener.touchListener

                            // prevSpanY becomes this step's scale factor: the length of
                            // (currentSpanX, currentSpanY) divided by the length of (spanVectorX,
                            // spanVectorY). For example, (30, 40) over (0, 25) gives 50 / 25 = 2.
                            // Each of the three values is computed only while it still holds -1; a
                            // value that is already set is reused.
                            val prevSpanY = when {
                                !touchListener.scalingEnabled -> 1.0f
                                else -> {
                                    if (detector.prevSpanY == -1.0f) {
                                        if (detector.prevSpan == -1.0f) {
                                            detector.prevSpan = Math.sqrt(
                                                (detector.currentSpanY * detector.currentSpanY +
                                                    detector.currentSpanX * detector.currentSpanX).toDouble()
                                            ).toFloat()
                                        }
                                        val prevSpan = detector.prevSpan
                                        if (detector.prevSpanX == -1.0f) {
                                            detector.prevSpanX = Math.sqrt(
                                                (detector.spanVectorY * detector.spanVectorY +
                                                    detector.spanVectorX * detector.spanVectorX).toDouble()
                                            ).toFloat()
                                        }
                                        detector.prevSpanY = prevSpan / detector.prevSpanX
                                    }
                                    detector.prevSpanY
                                }
                            }

                            // The rotation step is the signed angle from the listener's previous
                            // pointer delta to the detector's current one, e.g. (1, 0) to (0, 1)
                            // gives +90 degrees. Normalizing writes the unit lengths back into
                            // both vector objects.
                            val spanDiffRotate = when {
                                !touchListener.rotationEnabled -> 0f
                                else -> {
                                    // both vectors are normalized in place, then the angle between them is taken in degrees
                                    val vector1 = scaleListener.prevPointerDelta
                                    val vector2 = detector.pointerDelta
                                    val length1 = Math.sqrt((vector1.y * vector1.y + vector1.x * vector1.x).toDouble()).toFloat()
                                    vector1.x /= length1
                                    vector1.y /= length1
                                    val length2 = Math.sqrt((vector2.y * vector2.y + vector2.x * vector2.x).toDouble()).toFloat()
                                    vector2.x /= length2
                                    vector2.y /= length2
                                    ((Math.atan2(vector2.y.toDouble(), vector2.x.toDouble()) -
                                        Math.atan2(vector1.y.toDouble(), vector1.x.toDouble())) * 57.29577951308232).toFloat()
                                }
                            }

                            // The translation step is the focus movement since the listener's
                            // previous focus, in the view's local coordinates.
                            val focusDiffX = when {
                                !touchListener.translationEnabled -> 0f
                                else -> detector.focusX - scaleListener.prevFocusX
                            }

                            val focusDiffY = when {
                                !touchListener.translationEnabled -> 0f
                                else -> detector.focusY - scaleListener.prevFocusY
                            }

                            // Scaling and rotation are made about the previous focus point, which
                            // becomes the view's pivot.
                            val pivotX = scaleListener.prevFocusX
                            val pivotY = scaleListener.prevFocusY

                            // fix pivotX
                            if (view.pivotX != pivotX || view.pivotY != pivotY) {
                                val currentTf = floatArrayOf(0f, 0f)
                                view.matrix.mapPoints(currentTf)
                                view.pivotX = pivotX
                                view.pivotY = pivotY
                                val newTf = floatArrayOf(0f, 0f)
                                view.matrix.mapPoints(newTf)
                                val pivotFDx = newTf[0] - currentTf[0]
                                val pivotFDy = newTf[1] - currentTf[1]
                                view.translationX = view.translationX - pivotFDx
                                view.translationY = view.translationY - pivotFDy
                            }

                            // translate
                            val translate = floatArrayOf(focusDiffX, focusDiffY)
                            // Touch coordinates are local to the view, so the view's scale and
                            // rotation turn the local focus delta into a parent-space offset;
                            // mapVectors leaves the translation part out. At scale 2, a local
                            // delta of 5 becomes 10.
                            view.matrix.mapVectors(translate)
                            view.translationX += translate[0]
                            view.translationY += translate[1]

                            // scale
                            val scale = Math.max(touchListener.minScale, Math.min(touchListener.maxScale, view.scaleX * prevSpanY))
                            view.scaleX = scale
                            view.scaleY = scale

                            // rotate
                            var rot = view.rotation + spanDiffRotate
                            // Rotation is kept within -180..180, e.g. 170 plus a 20 degree step
                            // gives 190, which is stored as -170.
                            if (rot > 180f) rot -= 360f
                            else if (rot < -180f) rot += 360f
                            view.rotation = rot

                            touchListener.onTransform.invoke()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // onScaleEnd runs before the reset, so the listener still sees the current
                        // pair when the gesture is cancelled.
                        scaleListener.onScaleEnd(view, detector)
                        detector.reset()
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // A third pointer restarts the gesture. The new pointer becomes pointer 1,
                        // and slot 0 keeps whichever of the old pair was flagged most recent. If
                        // that pointer is missing or equals the new one, findNewActiveIndex picks
                        // another pointer.
                        scaleListener.onScaleEnd(view, detector)
                        val oldActiveId0 = detector.activeId0
                        val oldActiveId1 = detector.activeId1
                        detector.reset()
                        detector.prevEvent = MotionEvent.obtain(event)
                        detector.activeId0 = if (detector.active0MostRecent) oldActiveId0 else oldActiveId1
                        detector.activeId1 = event.getPointerId(event.actionIndex)
                        detector.active0MostRecent = false
                        if (event.findPointerIndex(detector.activeId0) < 0 || detector.activeId0 == detector.activeId1) {
                            detector.activeId0 = event.getPointerId(
                                TwoPointerGestureDetector.findNewActiveIndex(detector.activeId1, -1, event)
                            )
                        }
                        detector.setContext(view, event)
                        scaleListener.onScaleBegin(view, detector)
                        detector.scaling = true
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                        // With more than two pointers down, lifting one of the pair swaps in
                        // another remaining pointer and restarts the gesture. Lifting a pointer
                        // outside the pair changes nothing, and if no replacement is found the
                        // gesture ends. With two pointers, any lift ends the gesture.
                        val pointerCount = event.pointerCount
                        val actionIndex = event.actionIndex
                        val pointerId = event.getPointerId(actionIndex)
                        val gestureEnded: Boolean
                        if (pointerCount > 2) {
                            val activeId0 = detector.activeId0
                            if (pointerId == activeId0) {
                                val newIndex = TwoPointerGestureDetector.findNewActiveIndex(detector.activeId1, actionIndex, event)
                                if (newIndex >= 0) {
                                    scaleListener.onScaleEnd(view, detector)
                                    detector.activeId0 = event.getPointerId(newIndex)
                                    detector.active0MostRecent = true
                                    detector.prevEvent?.recycle()
                                    detector.prevEvent = MotionEvent.obtain(event)
                                    detector.setContext(view, event)
                                    scaleListener.onScaleBegin(view, detector)
                                    detector.scaling = true
                                    gestureEnded = false
                                } else {
                                    gestureEnded = true
                                }
                            } else if (pointerId != detector.activeId1) {
                                gestureEnded = false
                            } else {
                                val newIndex = TwoPointerGestureDetector.findNewActiveIndex(activeId0, actionIndex, event)
                                if (newIndex >= 0) {
                                    scaleListener.onScaleEnd(view, detector)
                                    detector.activeId1 = event.getPointerId(newIndex)
                                    detector.active0MostRecent = false
                                    detector.prevEvent?.recycle()
                                    detector.prevEvent = MotionEvent.obtain(event)
                                    detector.setContext(view, event)
                                    scaleListener.onScaleBegin(view, detector)
                                    detector.scaling = true
                                    gestureEnded = false
                                } else {
                                    gestureEnded = true
                                }
                            }
                            // prevEvent is set at every place that turns scaling on, so it is
                            // present here. The copy is replaced and the context refreshed on
                            // every pointer-up with more than two pointers, including lifts
                            // outside the pair.
                            detector.prevEvent!!.recycle()
                            detector.prevEvent = MotionEvent.obtain(event)
                            detector.setContext(view, event)
                        } else {
                            gestureEnded = true
                        }
                        if (gestureEnded) {
                            // The pair's pointer that stays down becomes the focus before
                            // onScaleEnd. After the reset it is kept as pointer 0, so a later
                            // pointer-down can pair with it.
                            detector.setContext(view, event)
                            var remainingId = detector.activeId0
                            if (pointerId == remainingId) {
                                remainingId = detector.activeId1
                            }
                            val remainingIndex = event.findPointerIndex(remainingId)
                            detector.focusX = event.getX(remainingIndex)
                            detector.focusY = event.getY(remainingIndex)
                            scaleListener.onScaleEnd(view, detector)
                            detector.reset()
                            detector.activeId0 = remainingId
                            detector.active0MostRecent = true
                        }
                    }
                }
            }
        }

        // single-pointer drag and click detection
        if (!translationEnabled) return true
        // Reached only while translationEnabled is set. action and actionMasked equals
        // actionMasked, since every bit of the masked value comes from action.
        val action = event.action
        when (action and event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Start of a click candidate; this timestamp is compared when the touch is
                // released.
                downTime = Calendar.getInstance().time

                lastX = event.x
                lastY = event.y
                activePointerId = event.getPointerId(0)
                onInteraction.invoke(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // findPointerIndex gives -1 when the drag pointer is not in the event; then
                // nothing moves, but interaction is still reported.
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex != -1) {
                    val x = event.getX(pointerIndex)
                    val y = event.getY(pointerIndex)

                    // The single-pointer drag pauses while the two-pointer gesture is scaling, so
                    // only one of them moves the view at a time.
                    if (!gestureDetector.scaling) {
                        // lastX and lastY are not updated. Moving the view by the delta brings the
                        // pointer's local position back to them, so each move again measures only
                        // new movement. mapVectors turns that local delta into parent space, e.g.
                        // at scale 0.5 a local move of 20 becomes 10.
                        val dx = x - lastX
                        val dy = y - lastY

                        // downTime, and with it the click, is cleared by any move with a non-zero
                        // dx or dy.
                        if (dx != 0f || dy != 0f) {
                            downTime = null
                        }

                        val tf = floatArrayOf(dx, dy)
                        view.matrix.mapVectors(tf)
                        view.translationX += tf[0]
                        view.translationY += tf[1]
                        onTransform.invoke()
                    }
                }
                onInteraction.invoke(true)
            }
            MotionEvent.ACTION_UP -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                onInteraction.invoke(false)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The lifted pointer's index is taken from the action bits, the same value as
                // actionIndex.
                val pointerIndex = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                // When the drag pointer is lifted, whichever of indices 0 and 1 was not lifted
                // takes over. lastX and lastY move to that pointer so the next drag step does not
                // jump.
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastX = event.getX(newPointerIndex)
                    lastY = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
                onInteraction.invoke(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                downTime = null
                activePointerId = MotionEvent.INVALID_POINTER_ID
                onInteraction.invoke(false)
            }
        }

        // activePointerId is invalid here after up or cancel, and cancel clears downTime, so in a
        // normal sequence this check acts on the final up. A release under 100 ms after down (e.g.
        // down at 0, up at 80 ms) counts as a click, and the event is then reported as not
        // consumed.
        if (downTime != null && activePointerId == MotionEvent.INVALID_POINTER_ID) {
            val delta = Calendar.getInstance().time.time - downTime!!.time
            if (delta < 100) {
                onClick.invoke()
                return false
            }
        }

        return true // consume event
    }

}
