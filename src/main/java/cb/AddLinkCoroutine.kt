/*
 * Appends a new link with the given URL and description to the selected page's links and sends it
 * on sizeChannel; nothing happens when no page is selected.
 */
package cb

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

internal suspend fun addLink(viewModel: StoryPhotoEditorViewModel, url: String, description: String) {
        val state = viewModel.selectedProfileState.value ?: return
        val context = LinkContext(url = url, description = description)
        state.storyContext.links.add(context)
        viewModel.sizeChannel.send(context)
    }
