package app.common.binding

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * [AnimatorUpdateDispatcher]'s kind 0, on its own (that merged class does not compile): the
 * animated value is the alpha of the view's background.
 */
class PosterPulseListener(private val view: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        view.background?.setAlpha(animatedValue)
    }
}
