package cb

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext

/**
 * Editor event that carries a single LinkContext as its payload.
 */
class LinkContextEvent(val linkContext: LinkContext) : EditorEvent()
