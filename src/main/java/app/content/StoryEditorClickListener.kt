/*
 * Handles the click buttons of the photo story editor, choosing the action by an integer code
 * fixed at construction. Code 0 hides the keyboard and emits a done event with save disabled, code
 * 1 captures the editor bitmap and launches a save task, and any other code reads the text input
 * and seek bars to launch a task that adds text. All branches reach the fragment's view model.
 */
package app.content

import android.view.View
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import databinding.FragmentStoryPhotoEditorBinding
import photoeditor.AddTextTask
import photoeditor.PhotoEditorDoneEvent
import photoeditor.SaveBitmapTask
import utils.ViewUtils

class StoryEditorClickListener(
    @JvmField val fragment: StoryPhotoEditorFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> with(fragment) {
                // The binding is force-unwrapped, so a click after the fragment's view is gone
                // throws.
                ViewUtils.hideKeyboard((fragment.binding!! as FragmentStoryPhotoEditorBinding).inputText)
                val model = getViewModel()
                model.saveEnabledState.value = false
                model.emitScoped(model.editorEvents, PhotoEditorDoneEvent)
            }
            1 -> with(fragment) {
                val bitmap = captureEditorBitmap()
                val model = getViewModel()
                model.launchSafe(SaveBitmapTask(model, bitmap, null))
            }
            else -> with(fragment) {
                val binding = fragment.binding!! as FragmentStoryPhotoEditorBinding
                val inputText = binding.inputText
                val text = ViewUtils.getEditTextValue(inputText)
                val model = getViewModel()
                val width = inputText.width
                val height = inputText.height
                val fontSize = StoryPhotoEditorFragment.scaleFontSize(binding.fontSizeSeekBar.progress)
                // Seek bar progress becomes a fraction, for example 75 gives 0.75.
                val opacity = binding.opacitySeekBar.progress / 100f
                // `toList` hands the task its own list instead of the view's live collection.
                val sortedColors = inputText.profileItems.toList()
                model.launchSafe(AddTextTask(model, text, width, height, fontSize, opacity, sortedColors, null))
                // The keyboard is hidden only after the text task has been launched.
                ViewUtils.hideKeyboard(inputText)
            }
        }
    }
}
