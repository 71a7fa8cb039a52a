/*
 * Routes one ValueAnimator update listener to one of five effects chosen by dispatcherId, and
 * casts target to the type that effect needs. The effects are an ImageView background alpha, a
 * PlaybackStarter progress with redraw, a fade-view alpha, an indicator alpha plus a stored
 * fraction, or a container's bottom margin with relayout. If the id and target do not match, the
 * first frame fails with a ClassCastException.
 */
package app.common.binding

import android.animation.ValueAnimator
import app.listeners.AlphaFadeHolder
import margin.MarginHolder
import progress.ProgressBarHolder
import widget.PlaybackStarter

class AnimatorUpdateDispatcher(
    val dispatcherId: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (dispatcherId) {
            0 -> {
                val view = target as android.widget.ImageView
                val animatedValue = animation.animatedValue as Int
                view.background.setAlpha(animatedValue)
            }
            1 -> {
                val view = target as PlaybackStarter
                view.progress = animation.animatedValue as Float?
                view.invalidate(view.bounds)
            }
            2 -> {
                val holder = target as AlphaFadeHolder
                val progress = animation.animatedValue as Float
                holder.fadeView.setAlpha(progress)
            }
            3 -> {
                val holder = target as ProgressBarHolder
                val progress = animation.animatedValue as Float
                // Drawable alpha runs from 0 to 255, so the float is scaled and truncated: a
                // progress of 0.5 gives (255 * 0.5).toInt() = 127.
                holder.indicator.setAlpha((255 * progress).toInt())
                holder.alphaFraction = progress
            }
            else -> {
                val holder = target as MarginHolder
                val value = animation.animatedValue ?: return
                holder.marginParams.bottomMargin = value as Int
                holder.container.requestLayout()
            }
        }
    }
}
