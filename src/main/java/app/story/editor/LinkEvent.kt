package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.video.PageResultState

/** Opens the link screen over the story video editor: on [linkContext], or empty for a new link. */
class LinkEvent(val linkContext: LinkContext?) : PageResultState
