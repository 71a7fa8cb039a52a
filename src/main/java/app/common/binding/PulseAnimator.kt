/*
 * Plays a scale pulse on a view by chaining ObjectAnimators that move scaleX and scaleY along
 * straight paths, with each path's x driving scaleX and its y driving scaleY. The view grows from
 * 0 to 1.2 and settles at 1.0. When holdOver is set, it then stays at 1.0 and shrinks to 0.
 */
package app.common.binding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import androidx.core.animation.doOnEnd

object PulseAnimator {
    /**
     * The paths live in the object and are reused by every call, so changing one changes all later
     * pulses.
     */
    val startPath = Path()
        .apply {
            moveTo(0.0f, 0.0f)
            lineTo(1.2f, 1.2f)
        }

    val midPath = Path()
        .apply {
            moveTo(1.2f, 1.2f)
            lineTo(1.0f, 1.0f)
        }

    val holdPath = Path()
        .apply {
            moveTo(1.0f, 1.0f)
            lineTo(1.0f, 1.0f)
        }

    val endPath = Path()
        .apply {
            moveTo(1.0f, 1.0f)
            lineTo(0.0f, 0.0f)
        }

    fun View.animateScale(): Unit = animateScaleSequence(this, false, {})

   fun animateScaleSequence(
        view: View,
        holdOver: Boolean,
        callback: () -> Unit
    ) {
        val scaleInAnimator = ObjectAnimator
            .ofFloat(view, "scaleX", "scaleY", startPath)
            .also { it.duration = 200 }

        val scaleOverAnimator = ObjectAnimator
            .ofFloat(view, "scaleX", "scaleY", midPath)
            .also { it.duration = 30 }

        val holdAnimator = ObjectAnimator
            .ofFloat(view, "scaleX", "scaleY", holdPath)
            .also { it.duration = 500 }

        val scaleOutAnimator = ObjectAnimator
            .ofFloat(view, "scaleX", "scaleY", endPath)
            .also { it.duration = 200 }

        AnimatorSet().apply {

            doOnEnd { callback() }

            // With holdOver the pulse lasts 200+30+500+200 = 930 ms and ends at scale 0. Without
            // it, the pulse lasts 230 ms and ends at 1.0. doOnEnd fires after the whole set
            // finishes.
            if (holdOver) {
                playSequentially(scaleInAnimator, scaleOverAnimator, holdAnimator, scaleOutAnimator)
            } else {
                playSequentially(scaleInAnimator, scaleOverAnimator)
            }

            start()
        }
    }
}
