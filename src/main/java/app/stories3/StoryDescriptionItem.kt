/*
 * List item that wraps one media for a diffing adapter. Both identity and content compare only
 * urlPath, so two items with equal paths count as unchanged even if their other media fields
 * differ.
 */
package app.stories3

import com.torribex.live.domain.models.Media
import app.adapters.DiffComparable

data class StoryDescriptionItem(
    val media: Media
):DiffComparable {
    override fun isSame(item: DiffComparable): Boolean {
        return item is StoryDescriptionItem && item.media.urlPath == this.media.urlPath
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is StoryDescriptionItem && item.media.urlPath == this.media.urlPath
    }
}
