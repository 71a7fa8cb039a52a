package viewsupport

import android.view.animation.Animation
import com.torribex.live.presentation.views.ShineView

/**
 * Listens to one shine sweep of [view]. When the sweep ends and [hideAfter] is set, the strip is
 * hidden again; otherwise it stays where the animation left it.
 */
class NewMessageEvent(
    private val hideAfter: Boolean,
    private val view: ShineView,
    private val animation: Animation,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        if (hideAfter && animation === this.animation) {
            view.stopShine()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
