package cb

import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext

/**
 * The edited pages, handed on unpublished so that a cover can be chosen for them.
 */
class EditorStoriesEvent(val stories: List<StoryContext>) : EditorEvent()
