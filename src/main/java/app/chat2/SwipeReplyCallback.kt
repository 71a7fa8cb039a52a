/*
 * Lets message rows be swiped left to reveal a reply icon without being swiped away. While
 * swiping, onChildDraw moves the row up to a limit, draws the icon once the row is far enough out,
 * and installs a SwipeTouchListener that fires swipeAction on release; that listener also sets
 * resetPending so the next direction check yields 0.
 */
package app.chat2

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.direct.MessageViewHolder
import app.direct.message.ChatMessageItem
import app.support.AppUtils
import com.torribex.live.R

class SwipeReplyCallback(
    val swipeAction: (ChatMessageItem) -> Unit
) : ItemTouchHelper.Callback() {

    /**
     * Set in getMovementFlags, which runs for a holder before it can be drawn as swiping.
     */
    lateinit var bitmap: Bitmap
    var resetPending: Boolean = false

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // After the touch was released the swipe direction is dropped once
        if (this.resetPending) {
            this.resetPending = false
            return 0
        }
        var flags = flags
        val originalFlags = flags and 3158064
        if (originalFlags != 0) {
            flags = flags and originalFlags.inv()
            if (layoutDirection == 0) {
                flags = flags or (originalFlags shr 2)
            } else {
                flags = flags or ((originalFlags shr 1) and 3158064.inv())
                flags = flags or (((originalFlags shr 1) and 3158064) shr 2)
            }
        }
        return flags
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Rows that are not MessageViewHolder get no flags and cannot be swiped; message rows may
        // only swipe left and never drag.
        if (viewHolder !is MessageViewHolder) return 0
        val drawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.reply_icon)!!
        bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, null)
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A new listener replaces the previous one on every swipe frame, each bound to the
            // holder being drawn.
            recyclerView.setOnTouchListener(
                SwipeTouchListener(
                    this, viewHolder, recyclerView
                )
            )
        }
        val item = viewHolder.itemView
        // The item only follows the finger up to the swipe limit
        if (Math.abs(item.translationX) <= AppUtils.dpToPx(60)) {
            if (isCurrentlyActive && item.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                val oldElevation = ViewCompat.getElevation(item)
                var maxElevation = 0.0f
                val childCount = recyclerView.childCount
                for (i in 0..<childCount) {
                    val view = recyclerView.getChildAt(i)
                    if (view == item) continue
                    val elevation = ViewCompat.getElevation(view)
                    if (elevation > maxElevation) maxElevation = elevation
                }
                ViewCompat.setElevation(item, maxElevation + 1f)
                // The saved elevation under this tag is the one ItemTouchHelper's default
                // clearView restores; the null check keeps the row from being raised again on
                // later frames.
                item.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, oldElevation)
            }
            item.translationX = dX
            item.translationY = dY
        }
        val x = item.translationX
        if (x <= AppUtils.dpToPx(-30)) {
            val holder = viewHolder as MessageViewHolder
            val viewLeft = holder.bubbleView
            // Centres the icon in the revealed strip: right 1000, x -100, paddingEnd 0 and a 40px
            // icon give 1000 + (-140)/2 = 930, so the icon spans 930 to 970 inside 900 to 1000.
            val iconLeft = item.right + (x + recyclerView.paddingEnd - bitmap.width) / 2
            val iconTop = item.top + (viewLeft.height - bitmap.height) / 2f
            canvas.drawBitmap(bitmap, iconLeft, iconTop, null)
        }
    }
}
