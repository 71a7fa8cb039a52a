/*
 * Copies a content file's path and type into a new photo item, passing false as its third value.
 */
package app.story.editor

import app.holders.PhotoContentItem
import com.torribex.live.domain.models.ContentFile

internal suspend fun mapContentFileCoroutine(contentItem: ContentFile): PhotoContentItem {
    return PhotoContentItem(contentItem.path, contentItem.contentType, false)
}
