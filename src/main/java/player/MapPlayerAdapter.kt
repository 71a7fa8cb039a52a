/*
 * Shares one ExoPlayer across a multi-type list's video rows and keeps their volume icons on one
 * sound mode. Binding hands each video row the player, and attached video rows are tracked by id
 * so setMode reaches them at once. Detach and recycle calls notify holders that implement
 * ItemEventListener or ItemActions.
 */
package player

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.comment.holder.CommentMarker
import app.feed.post.VideoItemViewHolder
import app.profile.ProfileSelection
import app.publication2.StoryItemCallback
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions
import ui.adapters.ItemEventListener
import ui.adapters.LazyMultiHolderAdapter

class MapPlayerAdapter(
    private val player: ExoPlayer,
    vararg creators: AdapterDelegate
) : LazyMultiHolderAdapter(*creators) {

    /**
     * Keyed by holder id in attach order, so an id attached twice keeps the last holder.
     */
    private val holdersById: MutableMap<Any, CommentMarker> = LinkedHashMap()
    private var mode: ProfileSelection = ProfileSelection.ON

    override fun bindItem(holder: ViewHolder, position: Int) {
        super.bindItem(holder, position)
        val video = (holder as? CommentMarker ?: return) as VideoItemViewHolder
        video.player = player
        video.updateVolumeIcon(mode)
    }

    fun setMode(mode: ProfileSelection) {
        this.mode = mode
        holdersById.values.forEach { holder ->
            (holder as VideoItemViewHolder).updateVolumeIcon(mode)
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        when (holder) {
            is CommentMarker -> {
                holdersById[holder.id] = holder
                // A row detached while the mode changed comes back without a bind.
                (holder as VideoItemViewHolder).updateVolumeIcon(mode)
            }
            is ItemEventListener -> {
                val item = findHolder(holder.id) as StoryItemCallback?
                item?.let { holder.onItemChanged(it) }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // remove(key, value) drops the entry only if it still maps to this holder, so detaching a
        // stale holder cannot evict a newer one with the same id.
        if (holder is CommentMarker) holdersById.remove(holder.id, holder)
        (holder as? ItemEventListener)?.onDetach()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        (holder as? ItemActions)?.onItemRemoved()
    }
}
