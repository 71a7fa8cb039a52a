package app.comments.model

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import preconditions.Preconditions
import zoomcore.PackedPoint

/**
 * The touch gestures of one zoom view: a pinch (ScaleGestureHandler) scales the content about the
 * fingers' focus and moves it with the focus; a one-finger drag moves it. Each step goes to
 * callbacks.scaleHandler; a drag's step has the scale factor 1.
 */
class ZoomGestureOwner(val view: View, val callbacks: ZoomGestureCallbacks) {
    var pointerCount = 0
    var lastFocus: PackedPoint? = null
    var lastFocusPointerCount = 0

    private val scaleDetector = ScaleGestureDetector(view.context, ScaleGestureHandler(this))

    // The one finger's last position while it drags; null until it moves after a down or a pinch.
    private var lastTouch: PackedPoint? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        pointerCount = event.pointerCount
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouch = Preconditions.packOffset(event.x, event.y)
            MotionEvent.ACTION_MOVE -> if (pointerCount == 1 && !scaleDetector.isInProgress) {
                val touch = Preconditions.packOffset(event.x, event.y)
                lastTouch?.let { last ->
                    callbacks.scaleHandler.onScale(
                        1f, touch, Preconditions.packOffset(touch.x - last.x, touch.y - last.y), 1
                    )
                }
                lastTouch = touch
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> lastTouch = null
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastTouch = null
                lastFocus = null
                lastFocusPointerCount = 0
            }
        }
        return true
    }
}

/** Where a zoom view's gestures report to. */
class ZoomGestureCallbacks(val scaleHandler: ZoomScaleHandler)

/** One step of a gesture: the scale factor about focus, then the move panChange, in view pixels. */
fun interface ZoomScaleHandler {
    fun onScale(scaleFactor: Float, focus: PackedPoint, panChange: PackedPoint, pointerCount: Int)
}

/**
 * A gesture step applied to the engine's user transform (within its scale and offset limits, so the
 * content keeps covering the frame), and the view redrawn with it.
 */
class EngineScaleHandler(private val engine: ZoomableEngine) : ZoomScaleHandler {
    override fun onScale(scaleFactor: Float, focus: PackedPoint, panChange: PackedPoint, pointerCount: Int) {
        engine.scope?.launch(start = CoroutineStart.UNDISPATCHED) {
            engine.animateTransform(focus, panChange, scaleFactor)
        }
        engine.updateLayout()
        engine.view.invalidate()
    }
}
