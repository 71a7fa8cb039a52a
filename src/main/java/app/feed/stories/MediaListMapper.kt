/*
 * Turns a single-media story into the CacheMedia form of its media, so it can serve directly as a
 * mapping function.
 */
package app.feed.stories

import app.support.toCacheMedia
import com.torribex.live.domain.models.CacheMedia
import com.torribex.live.domain.models.OneMediaStory

internal object MediaListMapper : (OneMediaStory) -> CacheMedia {

    override fun invoke(story: OneMediaStory): CacheMedia = story.media.toCacheMedia()
}
