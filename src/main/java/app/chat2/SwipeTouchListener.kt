/*
 * Watches touches on the recycler during a swipe. Each event sets the callback's resetPending to
 * whether the finger was lifted or the gesture cancelled; on such an event, a row pulled 60dp or
 * more passes its list item to swipeAction. Returning false leaves the event to the recycler's own
 * handling.
 */
package app.chat2

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.support.AppUtils
import app.direct.message.ChatMessageItem as BaseMessageItem

class SwipeTouchListener(
    val swipeCallback: SwipeReplyCallback,
    val viewHolder: RecyclerView.ViewHolder,
    val recyclerView: RecyclerView
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        val callback = swipeCallback
        val holder = viewHolder
        val list = recyclerView
        with(callback) {
            resetPending = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
        }
        if (swipeCallback.resetPending) {
            if (Math.abs(holder.itemView.translationX) >= AppUtils.dpToPx(60)) {
                val item = (list.adapter as ListAdapter<*, *>).currentList[holder.bindingAdapterPosition]
                try {
                    callback.swipeAction.invoke(item as BaseMessageItem)
                } catch (e: Exception) {
                    // Items that are not messages are ignored
                }
            }
        }
        return false
    }
}
