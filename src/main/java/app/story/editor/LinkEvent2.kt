/*
 * Story editor event that carries one link context to its handler.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext

class LinkEvent2(val linkContext: LinkContext) : StoryEditorEvent()
