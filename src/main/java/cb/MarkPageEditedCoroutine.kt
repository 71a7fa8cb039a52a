/*
 * Writes the bitmap to the edited page's output file through saveBitmapToFile, then marks the
 * other given page as selected and emits it as the current selection. The save completes before
 * the selection changes.
 */
package cb

import android.graphics.Bitmap

import app.stories.StoryItem
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

import java.io.File

private suspend fun markPageEdited(
        viewModel: StoryPhotoEditorViewModel,
        view: Bitmap,
        editableProfile: StoryItem,
        newProfile: StoryItem
    ) {
        val file = File(editableProfile.storyContext.outputPath)
        StoryPhotoEditorViewModel.saveBitmapToFile(viewModel, view, file)

        val new = newProfile.apply {
            isSelected = true
        }
        viewModel.selectedProfileState.emit(new)
    }
