/*
 * Converts a VisualMedia.Video into a VideoContentItem tagged ContentType.Video, keeping its path
 * and duration.
 */
package flips.picker

import app.holders.VideoContentItem
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.VisualMedia

class VideoToContentItemCoroutine : suspend (VisualMedia.Video) -> VideoContentItem {
    override suspend operator fun invoke(media: VisualMedia.Video): VideoContentItem =
        VideoContentItem(media.path, ContentType.Video, media.duration)
}
