package progress

import android.animation.ValueAnimator

/**
 * Grows a progress bar's front view to the animated width. This is AnimatorUpdateDispatcher's
 * kind 4, moved here: its target is the bar (LayoutItemHolder), whose front view is the target view.
 */
class BarWidthUpdater(val holder: LayoutItemHolder) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.frontView?.let { view ->
            val lp = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            lp.width = animation.animatedValue as Int
            // Reassigning the params is what makes the view lay out again at the new
            // width.
            view.layoutParams = lp
        }
    }
}
