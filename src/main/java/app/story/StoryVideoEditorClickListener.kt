/*
 * Handles clicks on the story video editor controls, with action choosing the behavior: 0 closes
 * text input, 1 saves, 2 toggles playback, and any other value hands the typed text to
 * AddInputCoroutine.
 */
package app.story

import android.view.View
import app.common.binding.getEditTextValue
import app.common.binding.hideKeyboard
import app.story.editor.AddInputCoroutine
import app.story.editor.CloseTextInputEvent
import app.story.editor.SaveVideoCoroutine
import app.ui.binding.StoryVideoEditorBinding
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment

class StoryVideoEditorClickListener(
    val editorFragment: StoryVideoEditorFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // binding!! throws if the fragment's view binding has been cleared.
                val binding = editorFragment.binding!! as StoryVideoEditorBinding
                binding.text.hideKeyboard()
                val vm = editorFragment.viewModel
                // The editing flag is cleared before the close event is sent.
                vm.isEditingText.value = false
                vm.sendSafe(vm.events, CloseTextInputEvent)
            }
            1 -> {
                val result = editorFragment.captureEditorBitmap()
                val vm = editorFragment.viewModel
                vm.launchSafe(SaveVideoCoroutine(vm, result, null))
            }
            2 -> {
                // Clicks before a player exists do nothing.
                val player = editorFragment.player ?: return
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
            else -> {
                val binding = editorFragment.binding!! as StoryVideoEditorBinding
                val text = binding.text
                val input = getEditTextValue(text)
                val vm = editorFragment.viewModel
                val width = text.width
                val height = text.height
                // Size and scale come from the two seek bars; bar1 progress 150 gives a scale of
                // 1.5.
                val textSize = StoryVideoEditorFragment.computeTextSize(binding.bar.progress)
                val textScale = binding.bar1.progress / 100f
                // Copied to a new list so later edits to the text's items do not reach the
                // coroutine.
                val profileItems = text.profileItems.toList()
                val callback = AddInputCoroutine(
                    vm,
                    input,
                    width,
                    height,
                    textSize,
                    textScale,
                    profileItems,
                    null
                )
                vm.launchSafe(callback)
                // Hidden only after every value was read from the field and the coroutine
                // launched.
                text.hideKeyboard()
            }
        }
    }
}
