package liveinput

import com.aghajari.emojiview.listener.PopupListener
import com.torribex.live.R
import com.torribex.live.presentation.views.LiveInputTextView
import recorder.IRecordAudioListener

/**
 * The chat input's listener on its record layout and on its emoji popup: the record layout's
 * start, stop and cancel become the input's own (which tell the input's listener), and the emoji
 * button shows as selected while the emoji panel is open.
 */
class InputStateListener(private val view: LiveInputTextView) : IRecordAudioListener, PopupListener {

    override fun onRecordingStarted() {
        view.startRecording()
    }

    override fun onRecordingStopped() {
        view.stopRecording()
    }

    override fun onRecordingCancelled() {
        view.cancelRecording()
    }

    override fun onShow() {
        view.binding.smileButton.isSelected = true
    }

    override fun onDismiss() {
        view.binding.smileButton.isSelected = false
    }
}
