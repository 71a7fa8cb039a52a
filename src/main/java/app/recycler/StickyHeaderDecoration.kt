/*
 * Draws the image loader's firstImage as a header at x headerX, placing it by the first visible
 * child. The decision looks up that child's adapter position in emojiHelper.currentList and asks
 * the listener whether the position ends a group. An active AudioMessageMarker, a group end, or
 * any other AudioMessageMarker each draw the image, pinned so its bottom meets the list's bottom.
 * At a group end it is held no higher than the child's top. An active marker whose content still
 * fits in the list draws nothing.
 */
package app.recycler

import android.graphics.Canvas
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatMessageHandler
import app.media.seek.AudioMessageMarker
import app.story.StoryItemBinder
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import kotlin.math.max

class StickyHeaderDecoration(
    private val listener: ChatMessageHandler,
    private val headerX: Float
) : RecyclerView.ItemDecoration() {
    override fun onDraw(
        c: Canvas,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Only the first attached child is examined; with no children nothing is drawn.
        val itemView = parent.getChildAt(0) ?: return
        val adapterPosition = parent.getChildAdapterPosition(itemView)
        // A child being removed or not yet bound reports NO_POSITION (-1), which has no list
        // entry.
        if (adapterPosition == -1) {
            return
        }
        val marker = listener.fragment.emojiHelper.currentList.getOrNull(adapterPosition) as? AudioMessageMarker
        // Branches are tried in order: an active marker wins over a group end, and the last branch
        // catches markers that are neither active nor at a group end.
        when {
            marker != null && marker.isActive() -> {
                val firstVmPosition = adapterPosition
                val firstView = ChatFragment.getBinding(listener.fragment).recyclerView.findViewHolderForAdapterPosition(firstVmPosition)
                // When the holder at that position is not a StoryItemBinder, the fit check is
                // skipped and the header is drawn.
                if (firstView is StoryItemBinder) {
                    // The item's bottom minus the gap between its height and contentView's bottom.
                    // For example, bottom 900, height 300 and content bottom 250 give 900 - 50 =
                    // 850.
                    val vmBottom = firstView.itemView.bottom -
                                (firstView.itemView.height - firstView.contentView().bottom)
                    // 4dp converted to pixels with the root view's display metrics; at density 2.5
                    // it is 10px.
                    val offset = TypedValue.applyDimension(
                        android.util.TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        listener.fragment.binding!!.root.resources.displayMetrics
                    )
                    val vmBottomWithId = vmBottom + offset
                    val height = listener.fragment.binding!!.recyclerView.height
                    // The item still fits inside the list, so no header is drawn
                    if (vmBottomWithId <= height) {
                        return
                    }
                }
                val drawable =
                    listener.fragment.imageLoaderLazy.value.firstImage
                // At a group end the header never rises above the child's top. Otherwise its
                // bottom meets the list's bottom. For example, list height 1000, drawable height
                // 60 and child top 970 give 970 rather than 940.
                val headerY =
                    if (listener.isGroupEnd(adapterPosition)) {
                        max(
                            parent.height - drawable.height,
                            itemView.top
                        ).toFloat()
                    } else {
                        (parent.height - drawable.height).toFloat()
                    }
                // save and restore confine the translate to this one draw.
                c.save()
                c.translate(headerX, headerY)
                drawable.draw(c)
                c.restore()
            }
            listener.isGroupEnd(adapterPosition) -> {
                val drawable =
                    listener.fragment.imageLoaderLazy.value.firstImage
                val headerY = max(parent.height - drawable.height, itemView.top).toFloat()
                c.save()
                c.translate(headerX, headerY)
                drawable.draw(c)
                c.restore()
            }
            listener.fragment.emojiHelper.currentList.getOrNull(adapterPosition) is AudioMessageMarker -> {
                val drawable =
                    listener.fragment.imageLoaderLazy.value.firstImage
                val headerY = (parent.height - drawable.height).toFloat()
                c.save()
                c.translate(headerX, headerY)
                drawable.draw(c)
                c.restore()
            }
        }
    }
}
