package liveinput

import androidx.core.view.isVisible
import com.torribex.live.presentation.views.LiveInputTextView
import kotlin.coroutines.Continuation

/**
 * Combines the input's states (in this order: canSend, sendButtonEnabled, attachMediaMode,
 * recordingActive, audioSampleVisible) into which action the input offers: the send button while
 * there is text or media to send (or the owner enables it) and no recording or recorded sample is
 * shown, else the record button (hidden while the recorded sample is shown).
 */
class MediaStateCollector(
    private val view: LiveInputTextView,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Array<Any?>) -> Unit {

    override suspend fun invoke(states: Array<Any?>) {
        val canSend = states[0] as Boolean
        val sendButtonEnabled = states[1] as Boolean
        val hasMedia = states[2] is MediaListState
        val recordingActive = states[3] as Boolean
        val audioSampleVisible = states[4] as Boolean

        val showSend = (canSend || sendButtonEnabled || hasMedia) && !recordingActive && !audioSampleVisible
        view.binding.sendButton.isVisible = showSend
        view.findViewById<android.view.View>(com.torribex.live.R.id.btn_send_label).isVisible = showSend
        view.binding.recordLayout.isVisible = !showSend && !audioSampleVisible
        // A sent or deleted sample (audioSampleVisible back to false) leaves the input.
        view.binding.readyToSend.isVisible = audioSampleVisible
    }
}
