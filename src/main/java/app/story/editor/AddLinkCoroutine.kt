/*
 * Creates a link for the selected story, layers it above the existing links, stores it and
 * announces it on the move channel.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel

internal suspend fun addLinkCoroutine(
    viewModel: StoryVideoEditorViewModel,
    url: String,
    description: String,
) {
    val selectedStory = viewModel.selectedText.value?: return
    val key = LinkContext(url = url, description = description)
    // The new link is layered above the summed z positions of all existing links
    val layersCount = viewModel.contexts.value
        .sumOf { item ->
            item.b.links.sumOf { it.sourceContext.positionInfo.z.toInt() }
        }
    // Each z is truncated before summing, so z values 1.0 and 2.5 give 3 and the new link gets 4.
    key.sourceContext.positionInfo.z = layersCount + 1f
    selectedStory.b.links.add(key)
    viewModel.moveChannel.send(key)
}
