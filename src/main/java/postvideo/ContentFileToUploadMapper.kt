/*
 * Turns a ContentFile into a PhotoContentItem with the same path and content type, and face
 * detection turned off.
 */
package postvideo

import app.holders.PhotoContentItem
import com.torribex.live.domain.models.ContentFile

class ContentFileToUploadMapper {
    fun map(contentItem: ContentFile): PhotoContentItem {
        return PhotoContentItem(
            path = contentItem.path,
            contentType = contentItem.contentType,
            faceDetection = false
        )
    }
}
