/*
 * Long-click handler whose kind picks the behaviour: kind 1 only casts target to AXEmojiImageView
 * and returns false, leaving the click unconsumed. Every other kind casts target to
 * PhotoDescriptionHolder, starts a drag of its tv view and then hides that view.
 */
package app.belsarix

import android.content.ClipData
import android.content.ClipDescription
import android.view.View
import com.aghajari.emojiview.view.AXEmojiImageView
import common.makeInvisible

class LongClickListener(
    val kind: Int,
    val target: Any,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (kind) {
            0 -> {
                val holder = target as PhotoDescriptionHolder
                val tv: View = holder.tv
                val clipData = ClipData(
                    "",
                    arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                    ClipData.Item(""),
                )
                val shadow = View.DragShadowBuilder(tv)
                // Passing tv as local state lets a drag listener read it back from
                // DragEvent.localState, as TagDragListener does.
                tv.startDragAndDrop(clipData, shadow, tv, 0)
                tv.makeInvisible()
                true
            }
            1 -> {
                // Throws ClassCastException if target is not an AXEmojiImageView.
                target as AXEmojiImageView
                false
            }
            else -> {
                val holder = target as PhotoDescriptionHolder
                val tv: View = holder.tv
                val clipData = ClipData(
                    "",
                    arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                    ClipData.Item(""),
                )
                val shadow = View.DragShadowBuilder(tv)
                tv.startDragAndDrop(clipData, shadow, tv, 0)
                tv.makeInvisible()
                true
            }
        }
    }
}
