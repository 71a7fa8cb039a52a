package app.direct

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View

class DotAnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {
    private val dot: View

    // Modes 0 and 1 apply the animated tint colour; any other mode only redraws the view.
    private val mode: Int

    constructor(dot: View, mode: Int) {
        this.mode = mode
        this.dot = dot
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0, 1 -> {
                // Requires an Int animated value, which ArgbEvaluator produces.
                val color = animation.animatedValue as Int
                dot.setBackgroundTintList(ColorStateList.valueOf(color))
            }
            else -> dot.invalidate()
        }
    }
}
