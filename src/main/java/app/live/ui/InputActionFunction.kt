/*
 * Runs one LiveInputTextView action chosen by num. 0 and 1 call the record long-click and click
 * callbacks. 2 calls popupLayout.a.f() when emojiToggle is checked and popupLayout.e() otherwise.
 * 3 sends. Any other value hides the audio sample and calls deleteAudioActionListener.
 */
package app.live.ui

import com.torribex.live.presentation.views.LiveInputTextView

class InputActionFunction(
    private val inputView: LiveInputTextView,
    private val num: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (num) {
            0 -> inputView.onRecordLongClicked?.invoke()
            1 -> inputView.onRecordClicked?.invoke()
            2 -> {
                if (inputView.binding.emojiToggle.isChecked) inputView.popupLayout?.a?.f()
                else inputView.popupLayout?.e()
            }
            3 -> {
                inputView.mediaPlayer.start()
                // The callback receives the answer mode before it is reset to Inactive below, so
                // this call must stay before the resets.
                inputView.sendClickActionListener?.invoke(
                    "",
                    inputView.answerToPersonMode.value
                )
                inputView.binding.inputEdit.text?.clear()
                inputView.answerToPersonMode.value = AnswerMode.Inactive
                inputView.attachMediaMode.value = FlipsEvent.Inactive
                inputView.audioSampleVisible.value = false
            }
            else -> {
                inputView.audioSampleVisible.value = false
                inputView.deleteAudioActionListener?.invoke()
            }
        }
    }
}
