package zoom

import android.animation.ValueAnimator

/**
 * Moves the zoomed view back step by step: the scale returns to 1, the margins to the view's place
 * in the window and the shadow fades out.
 */
class ZoomResetUpdateListener(
    private val zoom: SharedTagStore,
    private val startScaleY: Float,
    private val startScaleX: Float,
    private val startLeft: Int,
    private val startTop: Int,
    private val targetLeft: Int,
    private val targetTop: Int,
    private val startAlpha: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val view = zoom.zoomedView ?: return
        view.scaleX = startScaleX + (1f - startScaleX) * fraction
        view.scaleY = startScaleY + (1f - startScaleY) * fraction
        zoom.zoomLayoutParams?.let { params ->
            params.leftMargin = (startLeft + (targetLeft - startLeft) * fraction).toInt()
            params.topMargin = (startTop + (targetTop - startTop) * fraction).toInt()
            view.layoutParams = params
        }
        zoom.shadowView.alpha = startAlpha * (1f - fraction)
    }
}
