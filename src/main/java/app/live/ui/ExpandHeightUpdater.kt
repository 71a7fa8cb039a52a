/*
 * Passes each frame's animated value to textView.setHeight, whatever the type. The animator must
 * produce Int values, since any other value type makes the cast throw.
 */
package app.live.ui

import android.animation.ValueAnimator
import com.torribex.live.presentation.views.ExpandableTextView

class ExpandHeightUpdater(
    private val textView: ExpandableTextView,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type){
            0 -> textView.setHeight(animation.animatedValue as Int)
            else -> textView.setHeight(animation.animatedValue as Int)

        }
    }
}
