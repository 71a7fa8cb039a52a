package progress

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * One bar of LivesVideoProgressView (layout_item): a back track and a front view whose width runs
 * from 0 to the bar's width over [time] ms while the story shows.
 */
class LayoutItemHolder(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    var time = 2000L
    var backView: View? = null
    var frontView: View? = null
    var animator: ObjectAnimator? = null

    fun setDuration(duration: Long) {
        time = duration
    }
}
