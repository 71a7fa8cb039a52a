/*
 * Shares one ExoPlayer across a multi-type list's video rows and keeps their volume icons on one
 * sound mode, tracking attached video rows in a set. ItemEventListener rows get their current list
 * item on attach. Detach and recycle are forwarded to rows that implement ItemEventListener or
 * ItemActions.
 */
package player

import androidx.media3.exoplayer.ExoPlayer
import app.adapters.ListUpdate as ViewHolder
import app.comment.holder.CommentMarker
import app.feed.post.VideoItemViewHolder
import app.profile.ProfileSelection
import app.publication2.StoryItemCallback
import ui.adapters.AdapterDelegate
import ui.adapters.ItemActions
import ui.adapters.ItemEventListener
import ui.adapters.MultiHolderAdapter

class SetPlayerAdapter(private val player: ExoPlayer, vararg creators: AdapterDelegate) :
    MultiHolderAdapter(*creators) {

    /**
     * Holds only the attached video rows. A LinkedHashSet keeps attach order and ignores a holder
     * that is added twice.
     */
    private val holders: MutableSet<CommentMarker> = LinkedHashSet()
    private var mode: ProfileSelection = ProfileSelection.ON

    override fun bindItem(holder: ViewHolder, position: Int) {
        super.bindItem(holder, position)
        // Rows that are not a CommentMarker stop after the base bind.
        val video = (holder as? CommentMarker ?: return) as VideoItemViewHolder
        video.player = (player)
        video.updateVolumeIcon(mode)
    }

    /** The screen's sound (as MapPlayerAdapter keeps it): the attached video rows' icons follow now, later ones on bind. */
    fun setMode(mode: ProfileSelection) {
        this.mode = mode
        holders.forEach { (it as VideoItemViewHolder).updateVolumeIcon(mode) }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        when (holder) {
            is CommentMarker -> {
                holders += holder
                // A row detached while the mode changed comes back without a bind.
                (holder as VideoItemViewHolder).updateVolumeIcon(mode)
            }

            is ItemEventListener -> {
                // getOrNull yields null when bindingAdapterPosition is NO_POSITION (-1) or past
                // the end of the list, and then no update is sent.
                val item = currentList.getOrNull(holder.bindingAdapterPosition) as StoryItemCallback?
                item?.let { holder.onItemChanged(it) }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        (holder as? CommentMarker)?.let { holders -= it }
        (holder as? ItemEventListener)?.onDetach()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        (holder as? ItemActions)?.onItemRemoved()
    }
}
