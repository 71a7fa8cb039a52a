/*
 * Interprets gestures on a feed post for a GestureDetector, and only type 0 adds its own
 * behaviour. Other types, and every down and long-press callback, fall back to the default
 * handling. A single tap calls bindSubclass on the holder and logs a tagged-users view when tags
 * are enabled. A double tap likes the post if its checkbox is not yet checked, then shows an
 * animated heart at the touch point.
 */
package app.comment.holder

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.common.binding.PulseAnimator
import app.content.FragmentActionLambda
import app.publication2.PublicationItem
import com.torribex.live.R
import com.torribex.live.domain.models.events.EventType

class PostGestureListener<T>(
    private val target: T,
    private val type: Int,
    private val item: Any,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                // Type 0 requires target to be a FeedItemViewHolder and item a PublicationItem;
                // any other pairing makes these casts throw.
                val host = target as FeedItemViewHolder
                val item = item as PublicationItem
                host.bindSubclass(item)
                if (host.tagsEnabled) {
                    host.eventsHandler.trackEvent(EventType.POST_TAGGED_USERS_VIEW, item.uuid)
                }
                return true
            }
            else -> super.onSingleTapConfirmed(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val host = target as FeedItemViewHolder
                // Only the first double tap sends a like, since it checks the box; later double
                // taps still animate but send nothing.
                if (!host.checkBox.isChecked) {
                    host.checkBox.isChecked = true
                    host.listener.likePost((item as PublicationItem).uuid, false)

                }
                val layout = host.tagsContainer
                val x = e.x
                val y = e.y
                val path = PulseAnimator.startPath
                val heartView = View(layout.context)
                heartView.setBackgroundResource(R.drawable.ic_heart_like)
                val size = layout.context.resources.getDimensionPixelSize(R.dimen.like_heart_size)
                // Drop any heart still shown from an earlier double tap before adding the new one.
                while (true) {
                    // Each pass removes one tagged heart, so the loop ends only when none remain
                    // and the new one is added.
                    val oldView = layout.findViewWithTag<View>("LikeViewTag")
                    if (oldView == null) {
                        heartView.tag = "LikeViewTag"
                        val params = RelativeLayout.LayoutParams(size, size)
                        val half = size / 2
                        // Centres the heart on the touch point. For example, size 100 at (300,
                        // 400) gives left and top margins of 250 and 350.
                        params.setMargins(x.toInt() - half, y.toInt() - half, -size, -size)
                        layout.addView(heartView, params)
                        // When the scale sequence finishes, its callback passes the layout, code
                        // 10 and the heart to FragmentActionLambda.
                        PulseAnimator.animateScaleSequence(heartView, true) { FragmentActionLambda(layout, 10, heartView)() }
                        // Also pulses the like checkbox alongside the heart.
                        with(PulseAnimator) { host.checkBox.animateScale() }
                        return true
                    }
                    layout.removeView(oldView)
                }
                @Suppress("UNREACHABLE_CODE")
                true
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return when (type) {
            else -> super.onDown(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when(type){
            else -> {
                super.onLongPress(e)
            }
        }
    }

}
