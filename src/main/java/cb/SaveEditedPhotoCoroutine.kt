/*
 * Saves the bitmap to the given file through saveBitmapToFile, then runs DeleteFileContinuation
 * with the media storage and the file's path. EditorShowMessageEvent is emitted on editorEvents
 * only after that withContext call returns.
 */
package cb

import android.graphics.Bitmap

import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

import java.io.File

import app.repository.DeleteFileContinuation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun saveEditedPhoto(viewModel: StoryPhotoEditorViewModel, bitmap: Bitmap, filePath: File) {
        StoryPhotoEditorViewModel.saveBitmapToFile(viewModel, bitmap, filePath)
        // Storage work runs on the IO dispatcher
        withContext(Dispatchers.IO, DeleteFileContinuation(viewModel.fileStore.mediaStorage, filePath.path))
        viewModel.emitScoped(viewModel.editorEvents, EditorShowMessageEvent)
    }
