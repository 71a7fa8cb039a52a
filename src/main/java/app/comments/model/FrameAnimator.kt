package app.comments.model

import android.view.animation.BaseInterpolator

/**
 * FrameAnimator: animates from [fromValue] to [toValue] with runnables posted to the view.
 * - Stop removes the posted runnable and calls [onEnd]
 */
class FrameAnimator(
    val cancel: ZoomableImageView,
    val fromValue: Float,
    val toValue: Float,
    val durationMs: Int,
    val interpolator: BaseInterpolator,
    val onUpdate: (Float) -> Unit,
    val onEnd: () -> Unit
) {
    var isRunning = false
    var lastFrameTime = 0L
    private val endRunnable = FrameAnimatorStep(this)

    fun stop() {
        // Stop is a no-op when not running, so onEnd runs at most once per run. isRunning is
        // cleared first, so a stop re-entered from onEnd returns early.
        if (!isRunning) return
        isRunning = false
        cancel.removeCallbacks(endRunnable)
        onEnd()
    }
}
