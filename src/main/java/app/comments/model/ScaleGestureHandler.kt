package app.comments.model

import android.view.ScaleGestureDetector
import preconditions.Preconditions

/**
 * ScaleGestureHandler: handles pinch-to-zoom gestures.
 */
class ScaleGestureHandler(
    private val owner: ZoomGestureOwner
) : ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Called at the start of the scale gesture.
     * Stops the parent from intercepting touch events and returns true to acknowledge the start.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Asks the parent not to intercept touch events, so a scrolling container cannot take over
        // the pinch.
        owner.view.parent.requestDisallowInterceptTouchEvent(true)
        return true
    }

    /**
     * Processes a scale gesture event. Passes the scale factor, the focus point and the focus movement
     * since the last event with the same pointer count to the owner's scale handler.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // A NaN or infinite factor makes onScale return false and forwards nothing.
        val scaleFactor: Float? = detector.scaleFactor.takeIf { !it.isNaN() && !it.isInfinite() }
        return scaleFactor?.let { sf ->
            val pointerCount = owner.pointerCount
            // Single-pointer or negative factors are ignored but still return true. lastFocus is
            // left unchanged in that case.
            if (pointerCount > 1 && sf >= 0f) {
                val lastFocus = owner.lastFocus
                // The stored focus is reused only if it was recorded with the same pointer count.
                // Otherwise the current focus is used and the pan change is zero, so adding or
                // lifting a finger causes no jump.
                val previousFocus = lastFocus?.takeIf { owner.lastFocusPointerCount == pointerCount }
                    ?: Preconditions.packOffset(detector.focusX, detector.focusY)
                val panChange = Preconditions.packOffset(
                    detector.focusX - previousFocus.x,
                    detector.focusY - previousFocus.y
                )

                owner.callbacks.scaleHandler.onScale(
                    sf,
                    Preconditions.packOffset(detector.focusX, detector.focusY),
                    panChange,
                    owner.pointerCount
                )

                // The focus is recorded after forwarding, so the next event's pan is measured from
                // this event.
                owner.lastFocus = Preconditions.packOffset(detector.focusX, detector.focusY)
                owner.lastFocusPointerCount = owner.pointerCount
            }
            true
        } ?: false
    }

    /**
     * Called when the scale gesture ends. No-op.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) = Unit
}
