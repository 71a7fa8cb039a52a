package zoom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewGroup

/**
 * Ends the zoom once the reset animation stops: the view gets its final place and scale, goes back
 * into its parent in place of the snapshot, and the dialog closes.
 */
class ZoomResetAnimatorListener(
    private val zoom: SharedTagStore,
    private val startScaleY: Float,
    private val startScaleX: Float,
    private val startLeft: Int,
    private val startTop: Int,
    private val targetLeft: Int,
    private val targetTop: Int,
    private val animator: ValueAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        val view = zoom.zoomedView
        if (view != null) {
            view.scaleX = 1f
            view.scaleY = 1f
            (view.parent as? ViewGroup)?.removeView(view)
            val parent = zoom.originalParent
            if (parent != null) {
                zoom.placeholderView?.let(parent::removeView)
                parent.addView(view, zoom.originalIndex, zoom.originalLayoutParams)
            }
        }
        zoom.dialog?.dismiss()
        zoom.dialog = null
        zoom.zoomedView = null
        zoom.placeholderView = null
        zoom.originalParent = null
        zoom.isAnimating = false
    }
}
