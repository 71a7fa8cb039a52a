package app.flips.pager

import androidx.recyclerview.widget.RecyclerView
import app.flips.actions.FlipsPageCallback
import com.torribex.live.presentation.fragments.flips.viewing.adapter.FlipsViewHolder
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment

/**
 * The flips viewer's page change, run once the pager has laid out the selected page: the page that
 * played lets go of the screen's player, and the selected page becomes the callback's current one
 * and plays its flip from the start. While the screen is stopped (no player) only the page is
 * recorded; the screen's start plays it.
 */
class DispatchRunnable(
    private val callback: FlipsPageCallback,
    private val fragment: BaseFlipsViewingFragment<*>,
    private val position: Int,
) : Runnable {

    override fun run() {
        callback.player?.release()
        val holder = (fragment.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as? FlipsViewHolder.Holder
        callback.currentPosition = position
        callback.player = holder
        val player = fragment.player ?: return
        val item = fragment.adapter.currentList.getOrNull(position) ?: return
        holder?.play(player, item, 0L)
    }
}
