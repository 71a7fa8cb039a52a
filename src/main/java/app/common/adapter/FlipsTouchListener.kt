/*
 * Turns a press on a checkbox into a host like call (index 0) or favorite call, made on
 * ACTION_DOWN only. It returns true so that every event is consumed and the view's own handling
 * never runs.
 */
package app.common.adapter

import android.view.MotionEvent
import android.view.View
import app.common.adapter.Other as FlipItem

class FlipsTouchListener(private val holder: FlipsOtherViewHolder, private val item: FlipItem, private val currentPosition: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (this.currentPosition) {
            0 -> {
                if (event.action == 0) {
                    holder.host.onLikeChanged(item.uuid, false)
                }
                return true
            }
            else -> {
                if (event.action == 0) {
                    holder.host.onFavoriteChanged(item.uuid, false)
                }
                return true
            }
        }
    }
}
