/*
 * Shows a paged list of a story media's viewers. PagingDataAdapter diffs each incoming page with
 * the callback given to its constructor. onCreateViewHolder inflates one row binding per holder,
 * and onBindViewHolder fills its avatar and two texts from the item at that position.
 */
package com.torribex.live.presentation.fragments.statistics.belderel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadImageDefault
import app.ui.binding.ItemBeldeRelStatisticBinding
import belderel.StoryViewItemBindingInflater
import belderel.StoryViewStatisticItem

/**
 * The viewers list of a story media: one item_story_view_statistic row per viewer, with the
 * viewer's avatar, login and description. Rows compare as the items' own diff rules say.
 */
class BeldeRelAdapter : PagingDataAdapter<StoryViewStatisticItem, BeldeRelAdapter.ViewerViewHolder>(
    object : DiffUtil.ItemCallback<StoryViewStatisticItem>() {
        override fun areItemsTheSame(oldItem: StoryViewStatisticItem, newItem: StoryViewStatisticItem) = oldItem.isSame(newItem)

        /**
         * DiffUtil asks this only for pairs that isSame already matched, and differing contents
         * rebind that row in place.
         */
        override fun areContentsTheSame(oldItem: StoryViewStatisticItem, newItem: StoryViewStatisticItem) = oldItem.isSameContent(newItem)
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewerViewHolder(StoryViewItemBindingInflater(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewerViewHolder, position: Int) {
        // getItem gives null for a placeholder not yet loaded, and the row then keeps what its
        // holder last showed.
        getItem(position)?.let { item ->
            holder.binding.imageView.loadImageDefault(item.avatar, true)
            holder.binding.textView.text = item.nickname
            holder.binding.secondTextView.text = item.description
        }
    }

    class ViewerViewHolder(val binding: ItemBeldeRelStatisticBinding) : RecyclerView.ViewHolder(binding.root)
}
