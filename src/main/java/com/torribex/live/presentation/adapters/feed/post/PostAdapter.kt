package com.torribex.live.presentation.adapters.feed.post

import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingDataAdapter
import app.adapters.ItemDiffCallback
import app.adapters.ListUpdate
import app.feed.post.VideoItemViewHolder
import app.profile.ProfileSelection
import com.torribex.live.presentation.adapters.feed.post.items.PublicationItemType
import ui.adapters.AdapterDelegate

/**
 * The feed's paged list: each item goes to the first delegate that takes it, as in
 * LazyMultiHolderAdapter, with the feed's item type. A video row gets the feed's player on each
 * bind, as in the posts screens' SetPlayerAdapter, and its volume icon shows the mode (as MapPlayerAdapter keeps it).
 */
class PostAdapter(private val player: ExoPlayer, private val delegates: Array<AdapterDelegate>) :
    PagingDataAdapter<PublicationItemType, ListUpdate>(ItemDiffCallback(1)) {

    private val videoRows: MutableSet<VideoItemViewHolder> = LinkedHashSet()
    private var mode: ProfileSelection = ProfileSelection.ON

    fun setMode(mode: ProfileSelection) {
        this.mode = mode
        videoRows.forEach { it.updateVolumeIcon(mode) }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return delegates.firstOrNull { it.isForViewType(item) }?.itemViewType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListUpdate {
        val delegate = delegates.firstOrNull { it.itemViewType == viewType }
            ?: throw IllegalArgumentException("View type not found: $viewType")
        return delegate.createViewHolder(parent) as ListUpdate
    }

    override fun onBindViewHolder(holder: ListUpdate, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
        (holder as? VideoItemViewHolder)?.player = player
        (holder as? VideoItemViewHolder)?.let { videoRows += it; it.updateVolumeIcon(mode) }
    }

    override fun onBindViewHolder(holder: ListUpdate, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position) ?: return
            holder.applyUpdates(item, payloads)
        }
    }
}
