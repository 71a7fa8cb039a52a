package app.flips.pager

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.FlipListItem
import app.common.adapter.VideoPostViewHolder
import app.flips.actions.FlipsPageCallback
import com.torribex.live.presentation.fragments.flips.viewing.adapter.FlipsViewHolder
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment

/**
 * The flips viewer's page change, run once the pager has laid out the selected page: the page that
 * played lets go of the screen's player, and the selected page becomes the callback's current one
 * and plays its flip from the start. While the screen is stopped (no player) only the page is
 * recorded; the screen's start plays it. (The user's own flips still show on the viewer's own page,
 * FlipsViewHolder's, which plays the same way.)
 */
class DispatchRunnable(
    private val callback: FlipsPageCallback,
    private val fragment: BaseFlipsViewingFragment<*>,
    private val position: Int,
) : Runnable {

    override fun run() {
        callback.player?.release()
        val pages = fragment.pager.getChildAt(0) as RecyclerView
        pages.children.map(pages::getChildViewHolder).filterIsInstance<FlipsViewHolder.Holder>().forEach { it.release() }
        val holder = pages.findViewHolderForAdapterPosition(position)
        callback.currentPosition = position
        callback.player = holder as? VideoPostViewHolder
        val player = fragment.player ?: return
        val item = fragment.adapter.currentList.getOrNull(position) ?: return
        when (holder) {
            is VideoPostViewHolder -> holder.play(player, item as FlipListItem, 0L)
            is FlipsViewHolder.Holder -> holder.play(player, item, 0L)
        }
    }
}
