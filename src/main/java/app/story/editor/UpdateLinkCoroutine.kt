/*
 * Replaces a link's url and description on the selected story, with a send on the resize channel
 * before the change and one on the move channel after it.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel

internal suspend fun updateLinkCoroutine(
    viewModel: StoryVideoEditorViewModel,
    link: LinkContext,
    url: String,
    description: String,
) {
    // This send happens even when no story is selected and the function returns next.
    viewModel.resizeChannel.send(link)
    val value = viewModel.selectedText.value?: return
    val editorItem = value.b
    editorItem.links.remove(link)
    link.url = url
    link.description = description
    editorItem.links.add(link)
    viewModel.moveChannel.send(link)
}
