/*
 * Saves the bitmap to one story's output path, then marks another item selected and emits it as
 * the current selection.
 */
package app.story.editor

import android.graphics.Bitmap
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel
import java.io.File
import stories.carousel.EditorItem

internal suspend fun setItemReadyCoroutine(
    viewModel: StoryVideoEditorViewModel,
    bitmap: Bitmap,
    story: EditorItem,
    item: EditorItem,
) {
    val file = File(story.b.outputPath)
    viewModel.saveBitmap(bitmap, file)
    item.selected = true
    viewModel.selectedText.emit(item)
}
