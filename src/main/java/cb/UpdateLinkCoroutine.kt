/*
 * Edits an existing link: the context is sent on fontChannel, its URL and description are replaced
 * within the selected page's links, and the updated context is sent on sizeChannel.
 */
package cb

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

internal suspend fun updateLink(viewModel: StoryPhotoEditorViewModel, context: LinkContext, url: String, description: String) {
        // This send runs before the selection check, so it happens even when no page is selected
        // and the update is skipped.
        viewModel.fontChannel.send(context)
        val selected = viewModel.selectedProfileState.value ?: return
        with (selected.storyContext) {
            // Removing before the fields change and re-adding afterwards leaves the edited link
            // last in the list.
            links.remove(context)
            context.url = url
            context.description = description
            links.add(context)
        }
        viewModel.sizeChannel.send(context)
    }
