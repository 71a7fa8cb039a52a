package app.common.binding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import progress.LayoutItemHolder

/**
 * Animator listener; [kind] fixes the type of [target]. Kind 2: a story progress bar
 * (LayoutItemHolder) whose front view LivesVideoProgressView.startProgress hid shows when its fill
 * animation starts.
 */
class AnimatorCallback(val kind: Int, val target: Any) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> (target as LayoutItemHolder).frontView?.visibility = View.VISIBLE
        }
    }
}
