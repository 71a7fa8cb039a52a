/*
 * Narrows a nullable visual media value to an image, throwing on null or on any other subtype.
 */
package app.media4

import com.torribex.live.domain.models.visualmedia.VisualMedia

class ImageMediaCaster(private val value: VisualMedia?) {
    suspend fun cast(): VisualMedia.Image {
        return this.value as VisualMedia.Image
    }
}
