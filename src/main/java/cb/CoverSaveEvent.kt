package cb

import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext

/**
 * A cover was chosen for the pages in [storyContexts]; the cover file is at [coverPath].
 */
class CoverSaveEvent(val storyContexts: Array<StoryContext>, val coverPath: String)
