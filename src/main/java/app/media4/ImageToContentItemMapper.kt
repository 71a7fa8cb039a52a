/*
 * Builds a photo content item from an image's path, passing the view model's current
 * selection-mode flag as the third argument.
 */
package app.media4

import app.holders.PhotoContentItem
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.VisualMedia

class ImageToContentItemMapper(
    private val value: VisualMedia.Image,
    private val owner: BaseMediaViewModel
) {
    suspend fun map(): PhotoContentItem {
        // The cast throws if the flag is null or not a Boolean.
        val selected = owner.selectionMode.value as Boolean
        return PhotoContentItem(this.value.path, ContentType.Photo, selected)
    }
}
