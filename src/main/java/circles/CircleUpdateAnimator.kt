package circles

import android.animation.Animator
import android.view.View
import recorder.CircleState

/**
 * The record button's circles and their animators: [animators] is filled once every circle has
 * its animator; [stop] cancels them and returns the circles to the button's size.
 */
class CircleUpdateAnimator(val view: View, val circles: Array<CircleState>) {
    var animators: List<Animator> = emptyList()

    fun stop() {
        for (animator in animators) animator.cancel()
        for (circle in circles) circle.scale = 1f
        view.invalidate()
    }
}
