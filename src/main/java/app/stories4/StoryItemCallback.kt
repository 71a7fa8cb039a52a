package app.stories4

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable

/**
 * The holder of one media page of a story (an image or a player) in MediaListAdapter, which names it
 * ItemHolder: each subclass binds the page's StoryDescriptionItem into its binding.
 */
abstract class StoryItemCallback(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: DiffComparable)
}
