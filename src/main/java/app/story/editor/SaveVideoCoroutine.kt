/*
 * Writes the bitmap to the selected story's output path. Then, depending on whether the repository
 * is enabled, it either saves every context as media through the repository or asks for all of
 * them to be shared.
 */
package app.story.editor

import android.graphics.Bitmap
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel
import java.io.File

internal suspend fun saveVideoCoroutine(viewModel: StoryVideoEditorViewModel, bitmap: Bitmap) {
    // With no story selected, no file is written and no event is sent.
    val selectedStory = viewModel.selectedText.value ?: return
    val file = File(selectedStory.b.outputPath)
    viewModel.saveBitmap(bitmap, file)
    if (viewModel.dispatcher.repository.isEnabled()) {
        val list = viewModel.contexts.value.map { it.b }
        viewModel.mediaHelper.repository.saveMedia(list.map { StoryVideoEditorViewModel.toVideoStoryMedia(it, null) })
        viewModel.eventChannel.send(StoryEditorEvent.ShowError)
    } else {
        viewModel.eventChannel.send(
            StoryEditorEvent.ShareVideos(
                viewModel.contexts.value.map {
                    it.b
                }
            )
        )
    }
}
