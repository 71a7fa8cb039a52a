/*
 * Narrows a nullable VisualMedia to VisualMedia.Video; null or any other subtype makes the cast
 * throw.
 */
package flips.picker

import com.torribex.live.domain.models.visualmedia.VisualMedia

class VisualMediaToVideoCoroutine : suspend (VisualMedia?) -> VisualMedia.Video {
    override suspend operator fun invoke(media: VisualMedia?): VisualMedia.Video = media as VisualMedia.Video
}
