/*
 * Converts a single-media story's media into cached-media form via toCacheMedia.
 */
package app.profile.work

import com.torribex.live.domain.models.OneMediaStory
import app.support.toCacheMedia

internal object MediaUrlExtractor {
    operator fun invoke(story: OneMediaStory) = story.media.toCacheMedia()
}
