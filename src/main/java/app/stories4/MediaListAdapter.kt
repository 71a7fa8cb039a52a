/*
 * List adapter for story description items: images and other media get separate view types,
 * binding skips null items, and attach, detach and recycle are forwarded to holders that implement
 * ItemActions.
 */
package app.stories4

import androidx.recyclerview.widget.ListAdapter
import app.adapters.ItemDiffCallback
import app.stories3.StoryDescriptionItem
import app.stories4.StoryItemCallback as ItemHolder
import com.torribex.live.domain.models.MediaType
import ui.adapters.ItemActions

abstract class MediaListAdapter : ListAdapter<StoryDescriptionItem, ItemHolder>(ItemDiffCallback<StoryDescriptionItem>(0)) {

    override fun getItemViewType(position: Int): Int {

        // A null item and an image both give view type 0; any other media type gives 1.
        val item = getItem(position) ?: return 0
        return when (item.media.mediaType) {
            MediaType.Image -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        holder.bind(getItem(position) ?: return)
    }

    /**
     * Attach maps to onItemLongClicked, detach to onItemClicked and recycling to onItemRemoved;
     * holders without ItemActions are left alone.
     */
    override fun onViewAttachedToWindow(holder: ItemHolder) {
        (holder as? ItemActions)?.onItemLongClicked()
    }


    override fun onViewDetachedFromWindow(holder: ItemHolder) {
        (holder as? ItemActions)?.onItemClicked()
    }

    override fun onViewRecycled(holder: ItemHolder) {
        (holder as? ItemActions)?.onItemRemoved()
    }

}
