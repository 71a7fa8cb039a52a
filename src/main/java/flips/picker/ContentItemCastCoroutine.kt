package flips.picker

import app.holders.VideoContentItem
import com.torribex.live.presentation.adapters.content.items.ContentItem

class ContentItemCastCoroutine : suspend (VideoContentItem?) -> ContentItem {
    /**
     * A null item makes this cast throw; non-null items pass through unchanged.
     */
    override suspend operator fun invoke(item: VideoContentItem?): ContentItem = item as ContentItem
}
