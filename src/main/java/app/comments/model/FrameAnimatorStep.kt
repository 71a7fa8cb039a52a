package app.comments.model

import kotlin.math.max

/**
 * One frame of a FrameAnimator (TaskDispatcher's kind 17 for it): hands onUpdate the value for the
 * time gone since lastFrameTime, the start, and posts the next frame until the end value is reached.
 */
class FrameAnimatorStep(private val animator: FrameAnimator) : Runnable {
    override fun run() {
        with(animator) {
            if (!isRunning) return
            val fraction = if (durationMs <= 0) 1f
            else (max(0L, System.currentTimeMillis() - lastFrameTime).toFloat() / durationMs).coerceIn(0f, 1f)
            onUpdate((toValue - fromValue) * interpolator.getInterpolation(fraction) + fromValue)
            if (fraction < 1f) {
                cancel.postOnAnimation(this@FrameAnimatorStep)
            } else {
                isRunning = false
                onEnd()
            }
        }
    }
}
