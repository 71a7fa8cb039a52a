/*
 * Adds a picture overlay for the given path, with an empty SourceContext, to the selected page and
 * then sends it on alignChannel. If no page is selected, it returns before creating anything.
 */
package cb

import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

internal suspend fun addPicture(viewModel: StoryPhotoEditorViewModel, waterMarkPath: String) {
        val state = viewModel.selectedProfileState.value ?: return
        val context = PictureContext(
            picturePath = waterMarkPath,
            sourceContext = SourceContext.empty()
        )
        state.storyContext.pictureContext.add(context)
        viewModel.alignChannel.send(context)
    }
