package app.media4

import app.holders.PhotoContentItem
import com.torribex.live.presentation.adapters.content.items.ContentItem

class ContentItemCaster(private val value: PhotoContentItem?) {
    suspend fun cast(): ContentItem {
        // Throws if the value is null or not a ContentItem.
        return this.value as ContentItem
    }
}
