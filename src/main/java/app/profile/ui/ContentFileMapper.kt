/*
 * Converts a ContentFile into a PhotoContentItem, using its path as the url and keeping its
 * content type, with isVideo always false.
 */
package app.profile.ui

import com.torribex.live.domain.models.ContentFile
import app.holders.PhotoContentItem

object ContentFileMapper : suspend (ContentFile) -> PhotoContentItem {

    override suspend fun invoke(contentItem: ContentFile) = PhotoContentItem(
        url = contentItem.path,
        contentType = contentItem.contentType,
        isVideo = false
    )
}
