/*
 * Adds a picture at the given path to the selected story and sends it on the cancel channel, doing
 * nothing when no story is selected.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel

internal suspend fun addPictureCoroutine(viewModel: StoryVideoEditorViewModel, path: String) {
    val selectedStory = viewModel.selectedText.value ?: return
    val key = PictureContext(path, sourceContext = SourceContext.empty())
    selectedStory.b.pictureContext.add(key)
    viewModel.cancelChannel.send(key)
}
