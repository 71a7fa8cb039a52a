package app.feed.stories

import app.support.AppUtils
import com.torribex.live.domain.models.OneMediaStory

/**
 * Maps each story to its cached media through AppUtils.toCacheMedia.
 */
internal object MediaListMapper : (OneMediaStory) -> MediaData {

    override fun invoke(story: OneMediaStory): MediaData = AppUtils.toCacheMedia(story.media)
}
