/*
 * Saves the bitmap to the given file, uploads the selected story as media with that file's path,
 * and reports through a tag hint event whether the upload succeeded.
 */
package app.story.editor

import android.graphics.Bitmap
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel
import java.io.File

internal suspend fun uploadCoverCoroutine(
    viewModel: StoryVideoEditorViewModel,
    bitmap: Bitmap,
    outputFile: File,
) {
    viewModel.saveBitmap(bitmap, outputFile)
    val path = outputFile.path
    val result = viewModel.selectedText.value?.b?.let { StoryVideoEditorViewModel.toVideoStoryMedia(it, path) }?.let {
        viewModel.fileStore.repository.uploadMedia(it)
    }
    // With no story selected nothing is uploaded, result stays null and the hint gets false.
    viewModel.eventChannel.send(StoryEditorEvent.ShowTagHint(result == BaseResult.Success))
}
