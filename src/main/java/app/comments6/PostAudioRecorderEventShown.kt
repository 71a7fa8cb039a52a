package app.comments6

import app.common.binding.hide
import app.common.binding.makeInvisible
import app.common.binding.show
import app.record.CancelRecording
import app.record.StopRecording
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import renravia.AudioRecorderEvent
import renravia.FinishRecording
import renravia.StartRecording

// CallbackDispatcher's kind 20 (that merged class stays on the pending list): the new post's
// screen follows its recorder's events; a finished recording shows in the audio row, whose player
// is prepared on it (kind 20's audio record helper).

fun BasePublicationContentDescriptionFragment<*, *>.showRecorderEvent(event: AudioRecorderEvent) {
    // True only for StartRecording. While recording, scrolling is locked, the record layout is
    // expanded and continue is disabled. Every other event undoes all three.
    val isVisible = event is StartRecording
    getScrollView().setScrollLocked(isVisible)
    getRecordLayout()?.setCollapsed(!isVisible)
    getContinueButton().isEnabled = !isVisible

    when (event) {
        is StartRecording -> getPlaceholderView()?.hide()
        is FinishRecording -> {
            getAudioRecordView()?.show()
            getRecordLayout()?.makeInvisible()
            getDivider()?.makeInvisible()
            getAudioRecordView()?.let { getAudioRecordHelper().prepare(it, event.audioFile) }
        }
        CancelRecording -> {
            getAudioRecordView()?.hide()
            getRecordLayout()?.show()
            // The player, its view and its timer are reset: progress, timer text and the play
            // toggle go back to zero or off.
            val helper = getAudioRecordHelper()
            helper.recordView?.let {
                it.onSeekProgressChanged = null
                it.seekBarProgress = 0.0F
                it.timerTime = 0L
                it.setPlayChecked(false)
            }
            helper.countdown?.let {
                it.timer?.cancel()
                it.remaining = 0L
            }
            helper.getPlayer().stop()
            helper.getPlayer().reset()
            getPlaceholderView()?.show()
        }
        is StopRecording -> {
            // After stop the placeholder returns. The audio row is shown on FinishRecording.
            getPlaceholderView()?.show()
            getDivider()?.makeInvisible()
        }
    }
}
