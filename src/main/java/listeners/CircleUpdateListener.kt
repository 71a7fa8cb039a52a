package listeners

import android.animation.ValueAnimator
import android.view.View
import recorder.CircleState

/** Kind 2: a record button circle's animation step sets its scale and redraws the button. */
class CircleUpdateListener(
    private val circle: CircleState,
    private val kind: Int,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            2 -> {
                circle.scale = animation.animatedValue as Float
                view.invalidate()
            }
        }
    }
}
