package app.media4

import app.holders.PhotoContentItem
import app.adapters.DiffItem

class ContentItemCaster(private val value: PhotoContentItem?) {
    suspend fun cast(): DiffItem {
        // Throws if the value is null or not a DiffItem.
        return this.value as DiffItem
    }
}
